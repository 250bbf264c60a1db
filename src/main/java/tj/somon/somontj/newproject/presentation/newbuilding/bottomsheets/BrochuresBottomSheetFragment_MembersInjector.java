package tj.somon.somontj.newproject.presentation.newbuilding.bottomsheets;

import tj.somon.somontj.newproject.core.providers.SystemProvider;

public final class BrochuresBottomSheetFragment_MembersInjector {
  /**
   * Injects a given instance.
   *
   * @param systemProvider needs to be injected.
   */
  public static void injectSystemProvider(BrochuresBottomSheetFragment instance,
      SystemProvider systemProvider) {
    // Plain field write, so systemProvider must stay visible to this package and non-final.
    instance.systemProvider = systemProvider;
  }
}
