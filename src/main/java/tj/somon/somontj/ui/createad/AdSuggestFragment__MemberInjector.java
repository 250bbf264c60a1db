/*
 * Fills an AdSuggestFragment's router and presenter from the given Toothpick scope, router first,
 * each looked up by its type through getInstance.
 */
package tj.somon.somontj.ui.createad;

import ru.terrakok.cicerone.Router;

import tj.somon.somontj.presentation.my.advert.create.contracts.AdSuggestContract;

import toothpick.MemberInjector;
import toothpick.Scope;

public final class AdSuggestFragment__MemberInjector implements MemberInjector<AdSuggestFragment> {
  @Override public void inject(AdSuggestFragment target, Scope scope) {
    target.router = scope.getInstance(Router.class);
    target.presenter = scope.getInstance(AdSuggestContract.Presenter.class);
  }
}
