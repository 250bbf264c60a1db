/*
 * Sets the activity's one injected field, mCategoryInteractor, from the given Toothpick scope.
 * onCreate triggers this through Toothpick.inject with success_ad_scope.
 */
package tj.somon.somontj;

import tj.somon.somontj.model.interactor.category.CategoryInteractor;

import toothpick.MemberInjector;
import toothpick.Scope;

public final class SuccessAdvertActivity__MemberInjector implements MemberInjector<SuccessAdvertActivity> {

  @SuppressWarnings("UnusedAssignment")
  @Override
  public void inject(SuccessAdvertActivity target, Scope scope) {
    target.mCategoryInteractor = scope.getInstance(CategoryInteractor.class);
  }

}
