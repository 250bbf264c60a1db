/*
 * Fills the two injected fields of an existing GeneralAdDetailFragment from one Toothpick scope.
 * These are the presenter and the LocalCiceroneHolder, so both come from the same scope the caller
 * supplies.
 */
package tj.somon.somontj.ui.personal.detail;

import tj.somon.somontj.di.LocalCiceroneHolder;
import tj.somon.somontj.presentation.createadvert.base.CommonAdDetailPresenter;

import toothpick.MemberInjector;
import toothpick.Scope;

public final class GeneralAdDetailFragment__MemberInjector implements MemberInjector<GeneralAdDetailFragment> {

  @Override
  public void inject(GeneralAdDetailFragment target, Scope scope) {
    target.mPresenter = scope.getInstance(CommonAdDetailPresenter.class);
    target.ciceroneHolder = scope.getInstance(LocalCiceroneHolder.class);
  }
}
