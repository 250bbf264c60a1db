/*
 * Fills an AdRubricFragment's presenter and router by asking the Toothpick scope for an
 * AdRubricContract.Presenter and a Router, in that order.
 */
package tj.somon.somontj.ui.createad;

import ru.terrakok.cicerone.Router;

import tj.somon.somontj.presentation.my.advert.create.contracts.AdRubricContract;

import toothpick.MemberInjector;
import toothpick.Scope;

public final class AdRubricFragment__MemberInjector implements MemberInjector<AdRubricFragment> {
  @Override public void inject(AdRubricFragment target, Scope scope) {
    target.presenter = scope.getInstance(AdRubricContract.Presenter.class);
    target.router = scope.getInstance(Router.class);
  }
}
