/*
 * Fills an AdPriceFragment's router and presenter by asking the Toothpick scope for a Router and
 * an AdPriceContract.Presenter, in that order.
 */
package tj.somon.somontj.ui.createad;

import ru.terrakok.cicerone.Router;

import tj.somon.somontj.presentation.my.advert.create.contracts.AdPriceContract;

import toothpick.MemberInjector;
import toothpick.Scope;

public final class AdPriceFragment__MemberInjector implements MemberInjector<AdPriceFragment> {
  @Override public void inject(AdPriceFragment target, Scope scope) {
    target.router = scope.getInstance(Router.class);
    target.presenter = scope.getInstance(AdPriceContract.Presenter.class);
  }
}
