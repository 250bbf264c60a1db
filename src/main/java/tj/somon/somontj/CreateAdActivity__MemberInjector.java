/*
 * Injects the profile and category interactors of a CreateAdActivity by looking each type up in
 * the given Toothpick scope, in that order.
 */
package tj.somon.somontj;

import tj.somon.somontj.domain.profile.ProfileInteractor;
import tj.somon.somontj.model.interactor.category.CategoryInteractor;

import toothpick.MemberInjector;
import toothpick.Scope;

public final class CreateAdActivity__MemberInjector implements MemberInjector<CreateAdActivity> {
  @Override public void inject(CreateAdActivity target, Scope scope) {
    target.mProfileInteractor = scope.getInstance(ProfileInteractor.class);
    target.mCategoryInteractor = scope.getInstance(CategoryInteractor.class);
  }
}
