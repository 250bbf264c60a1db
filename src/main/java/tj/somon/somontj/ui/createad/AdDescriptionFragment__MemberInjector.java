/*
 * Fills AdDescriptionFragment's presenter and router by asking the given Toothpick scope for an
 * AdDescriptionContract.Presenter and a Router, assigning each result directly to the field.
 */
package tj.somon.somontj.ui.createad;

import ru.terrakok.cicerone.Router;

import tj.somon.somontj.presentation.my.advert.create.contracts.AdDescriptionContract;

import toothpick.MemberInjector;
import toothpick.Scope;

public final class AdDescriptionFragment__MemberInjector implements MemberInjector<AdDescriptionFragment> {
    @Override
    public void inject(AdDescriptionFragment target, Scope scope) {
        target.presenter = scope
                .getInstance(AdDescriptionContract.Presenter.class);
        target.router = scope.getInstance(Router.class);
    }
}
