/*
 * Fills AdCategoryFragment's presenter and router by asking the given Toothpick scope for an
 * AdCategoryContract.Presenter and a Router, assigning each result directly to the field.
 */
package tj.somon.somontj.ui.createad;

import ru.terrakok.cicerone.Router;

import tj.somon.somontj.presentation.my.advert.create.contracts.AdCategoryContract;

import toothpick.MemberInjector;
import toothpick.Scope;

public final class AdCategoryFragment__MemberInjector implements MemberInjector<AdCategoryFragment> {
    @Override
    public void inject(AdCategoryFragment target, Scope scope) {
        target.presenter = scope
                .getInstance(AdCategoryContract.Presenter.class);
        target.router = scope.getInstance(Router.class);
    }
}
