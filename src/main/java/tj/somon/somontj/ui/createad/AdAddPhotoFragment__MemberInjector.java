/*
 * Assigns AdAddPhotoFragment's presenter and router from a Toothpick scope, looking each up by its
 * interface or class; unlike the flow-fragment injectors, it has no superclass injector to run
 * first.
 */
package tj.somon.somontj.ui.createad;

import toothpick.MemberInjector;
import toothpick.Scope;

@SuppressWarnings({"unchecked", "rawtypes"})
public final class AdAddPhotoFragment__MemberInjector implements MemberInjector<AdAddPhotoFragment> {
  @Override public void inject(AdAddPhotoFragment target, Scope scope) {
    target.presenter = (tj.somon.somontj.presentation.my.advert.create.contracts.AdAddPhotoContract.Presenter) scope.getInstance(tj.somon.somontj.presentation.my.advert.create.contracts.AdAddPhotoContract.Presenter.class);
    target.router = (ru.terrakok.cicerone.Router) scope.getInstance(ru.terrakok.cicerone.Router.class);
  }
}
