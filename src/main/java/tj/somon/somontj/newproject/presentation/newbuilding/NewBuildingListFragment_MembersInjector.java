package tj.somon.somontj.newproject.presentation.newbuilding;

public final class NewBuildingListFragment_MembersInjector {
  /**
   * Injects a given instance.
   *
   * @param factory needs to be injected.
   */
  public static void injectFactory(NewBuildingListFragment instance,
      NewBuildingListViewModel.Factory factory) {
    // Writes the field directly, so factory must stay non-private and non-final.
    instance.factory = factory;
  }
}
