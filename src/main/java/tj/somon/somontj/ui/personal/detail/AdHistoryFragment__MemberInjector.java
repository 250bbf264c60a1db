/*
 * Sets the HistoryPresenter field of an already constructed AdHistoryFragment by looking it up in
 * the given Toothpick scope.
 */
package tj.somon.somontj.ui.personal.detail;

import tj.somon.somontj.presentation.my.advert.history.HistoryPresenter;

import toothpick.MemberInjector;
import toothpick.Scope;

public final class AdHistoryFragment__MemberInjector implements MemberInjector<AdHistoryFragment> {

  @Override
  public void inject(AdHistoryFragment target, Scope scope) {
    target.mHistoryPresenter = scope.getInstance(HistoryPresenter.class);
  }
}
