/*
 * Fills the four injected fields of PaidTopActivity from a Toothpick scope, each looked up by its
 * class; the Toothpick.inject call in onCreate runs it. The profile and payment interactors that
 * the activity builds for itself are left untouched.
 */
package tj.somon.somontj;

import tj.somon.somontj.domain.payments.interactor.PaymentInteractor;
import tj.somon.somontj.model.interactor.category.CategoryInteractor;
import tj.somon.somontj.model.interactor.currency.CurrencyInteractor;
import tj.somon.somontj.model.system.SchedulersProvider;

import toothpick.MemberInjector;
import toothpick.Scope;

@SuppressWarnings("unchecked")
public final class PaidTopActivity__MemberInjector implements MemberInjector<PaidTopActivity> {
  @Override
  public void inject(PaidTopActivity target , Scope scope) {
    target.mCategoryInteractor = scope.getInstance(CategoryInteractor.class);
    target.paymentInteractor = scope.getInstance(PaymentInteractor.class);
    target.mCurrencyInteractor = scope.getInstance(CurrencyInteractor.class);
    target.schedulers = scope.getInstance(SchedulersProvider.class);
  }
}
