/*
 * Fills three fields of an existing AdActivity, looking each type up in the given Toothpick scope.
 * The activity must already be constructed when this runs, and the scope must be able to supply
 * all three types.
 */
package tj.somon.somontj.ui.detail;

import tj.somon.somontj.domain.my.advert.interactor.AdvertInteractor;
import tj.somon.somontj.domain.profile.ProfileInteractor;
import tj.somon.somontj.model.repository.categories.CategoryRepository;

import toothpick.MemberInjector;
import toothpick.Scope;

public final class AdActivity__MemberInjector implements MemberInjector<AdActivity> {
  @Override public void inject(AdActivity target, Scope scope) {
    target.mAdvertInteractor = scope.getInstance(AdvertInteractor.class);
    target.profileInteractor = scope.getInstance(ProfileInteractor.class);
    target.categoryRepository = scope.getInstance(CategoryRepository.class);
  }

}
