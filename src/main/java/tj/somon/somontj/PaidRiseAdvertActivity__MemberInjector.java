/*
 * Fills six dependency fields of a PaidRiseAdvertActivity from a Toothpick scope, resolving each
 * by its class: the profile, payment, category, currency and settings interactors, plus a
 * schedulers provider.
 */
package tj.somon.somontj;

import tj.somon.somontj.domain.payments.interactor.PaymentInteractor;
import tj.somon.somontj.domain.profile.ProfileInteractor;
import tj.somon.somontj.domain.settings.interactor.SettingsInteractor;
import tj.somon.somontj.model.interactor.category.CategoryInteractor;
import tj.somon.somontj.model.interactor.currency.CurrencyInteractor;
import tj.somon.somontj.model.system.SchedulersProvider;

import toothpick.MemberInjector;
import toothpick.Scope;

public final class PaidRiseAdvertActivity__MemberInjector implements MemberInjector<PaidRiseAdvertActivity> {
  /**
   * The lookups run in field order. If one throws, the activity keeps the values already assigned
   * and the remaining fields stay at their defaults.
   */
  @Override public void inject(PaidRiseAdvertActivity target, Scope scope) {
    target.mProfileInteractor = scope.getInstance(ProfileInteractor.class);
    target.paymentInteractor = scope.getInstance(PaymentInteractor.class);
    target.mCategoryInteractor = scope.getInstance(CategoryInteractor.class);
    target.mCurrencyInteractor = scope.getInstance(CurrencyInteractor.class);
    target.settingsInteractor = scope.getInstance(SettingsInteractor.class);
    target.schedulers = scope.getInstance(SchedulersProvider.class);
  }
}
