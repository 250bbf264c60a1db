/*
 * Writes the given view-model factory into the fragment's factory field and touches nothing else.
 */
package tj.somon.somontj.newproject.presentation.newbuilding.card;

public final class NewBuildingCardFragment_MembersInjector {
  public static void injectFactory(NewBuildingCardFragment instance,
      NewBuildingCardViewModel.Factory factory) {
    instance.factory = factory;
  }
}
