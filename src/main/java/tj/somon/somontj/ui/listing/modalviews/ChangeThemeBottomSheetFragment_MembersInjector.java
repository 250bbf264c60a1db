package tj.somon.somontj.ui.listing.modalviews;

import tj.somon.somontj.model.system.PrefManager;

/**
 * Static setters that fill ChangeThemeBottomSheetFragment's injected fields, one field each.
 */
public final class ChangeThemeBottomSheetFragment_MembersInjector {
  public static void injectPrefManager(ChangeThemeBottomSheetFragment instance, PrefManager prefManager) {
    instance.prefManager = prefManager;
  }
}
