/*
 * Fills the sub-category fragment's presenter and router fields from the given Toothpick scope,
 * presenter first, each looked up by its type through getInstance.
 */
package tj.somon.somontj.ui.createad;

import ru.terrakok.cicerone.Router;

import tj.somon.somontj.presentation.my.advert.create.contracts.AdSubCategoryContract;

import toothpick.MemberInjector;
import toothpick.Scope;

public final class AdSubCategoryFragment__MemberInjector implements MemberInjector<AdSubCategoryFragment> {
  @Override public void inject(AdSubCategoryFragment target, Scope scope) {
    target.presenter = scope.getInstance(AdSubCategoryContract.Presenter.class);
    target.router = scope.getInstance(Router.class);
  }
}
