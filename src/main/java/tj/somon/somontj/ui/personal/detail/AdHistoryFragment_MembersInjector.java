/*
 * Injects a HistoryPresenter into AdHistoryFragment by assigning it directly to the fragment's
 * mHistoryPresenter field.
 */
package tj.somon.somontj.ui.personal.detail;

import tj.somon.somontj.presentation.my.advert.history.HistoryPresenter;

public final class AdHistoryFragment_MembersInjector {
  public static void injectMHistoryPresenter(AdHistoryFragment instance,
      HistoryPresenter mHistoryPresenter) {
    instance.mHistoryPresenter = mHistoryPresenter;
  }
}
