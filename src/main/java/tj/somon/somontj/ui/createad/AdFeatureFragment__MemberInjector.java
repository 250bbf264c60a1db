/*
 * Fills AdFeatureFragment's presenter and router by asking the given Toothpick scope for an
 * AdFeatureContract.Presenter and a Router, assigning each result directly to the field.
 */
package tj.somon.somontj.ui.createad;

import ru.terrakok.cicerone.Router;

import tj.somon.somontj.presentation.my.advert.create.contracts.AdFeatureContract;

import toothpick.MemberInjector;
import toothpick.Scope;

public final class AdFeatureFragment__MemberInjector implements MemberInjector<AdFeatureFragment> {
    @Override
    public void inject(AdFeatureFragment target, Scope scope) {
        target.presenter = scope
                .getInstance(AdFeatureContract.Presenter.class);
        target.router = scope.getInstance(Router.class);
    }
}
