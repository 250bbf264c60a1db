package tj.somon.somontj.newproject.presentation.newbuilding.bottomsheets;

import tj.somon.somontj.newproject.core.providers.SystemProvider;

public final class DeveloperContactsBottomSheetFragment_MembersInjector {
  /**
   * Injects a given instance.
   *
   * @param systemProvider needs to be injected.
   */
  public static void injectSystemProvider(DeveloperContactsBottomSheetFragment instance,
      SystemProvider systemProvider) {
    // Direct assignment, so systemProvider must remain package-visible and non-final here too.
    instance.systemProvider = systemProvider;
  }
}
