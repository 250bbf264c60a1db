/*
 * Fills the fragment's router and presenter by asking the given scope for a Router and then an
 * AdPairStepContract.Presenter.
 */
package tj.somon.somontj.ui.createad;

import ru.terrakok.cicerone.Router;

import tj.somon.somontj.presentation.my.advert.create.contracts.AdPairStepContract;

import toothpick.MemberInjector;
import toothpick.Scope;

public final class AdPairStepFragment__MemberInjector implements MemberInjector<AdPairStepFragment> {
  @Override
  public void inject(AdPairStepFragment target, Scope scope) {
    target.router = scope.getInstance(Router.class);
    target.presenter = scope.getInstance(AdPairStepContract.Presenter.class);
  }
}
