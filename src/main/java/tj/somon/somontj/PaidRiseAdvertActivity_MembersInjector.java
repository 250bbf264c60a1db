/*
 * Writes each collaborator of a PaidRiseAdvertActivity straight into its matching package-visible
 * field, with one static setter per field. The setters share no state and don't depend on one
 * another, so they may run in any order, but all of them must run before the activity first reads
 * those fields.
 */
package tj.somon.somontj;

import tj.somon.somontj.domain.payments.interactor.PaymentInteractor;
import tj.somon.somontj.domain.profile.ProfileInteractor;
import tj.somon.somontj.domain.settings.interactor.SettingsInteractor;
import tj.somon.somontj.model.interactor.category.CategoryInteractor;
import tj.somon.somontj.model.interactor.currency.CurrencyInteractor;
import tj.somon.somontj.model.system.SchedulersProvider;
import tj.somon.somontj.statistic.EventTracker;

/**
 * Static setters that write each dependency into a PaidRiseAdvertActivity field; the fields are
 * package-visible, so this class lives in the activity's package.
 */
public final class PaidRiseAdvertActivity_MembersInjector {
  /**
   * Stores the reference exactly as given, with no null check; a second call replaces the first
   * value.
   */
  public static void injectMProfileInteractor(PaidRiseAdvertActivity instance,
      ProfileInteractor mProfileInteractor) {
    instance.mProfileInteractor = mProfileInteractor;
  }

  public static void injectPaymentInteractor(PaidRiseAdvertActivity instance,
      PaymentInteractor paymentInteractor) {
    instance.paymentInteractor = paymentInteractor;
  }

  public static void injectMCategoryInteractor(PaidRiseAdvertActivity instance,
      CategoryInteractor mCategoryInteractor) {
    instance.mCategoryInteractor = mCategoryInteractor;
  }

  public static void injectMCurrencyInteractor(PaidRiseAdvertActivity instance,
      CurrencyInteractor mCurrencyInteractor) {
    instance.mCurrencyInteractor = mCurrencyInteractor;
  }

  public static void injectSettingsInteractor(PaidRiseAdvertActivity instance,
      SettingsInteractor settingsInteractor) {
    instance.settingsInteractor = settingsInteractor;
  }

  public static void injectSchedulers(PaidRiseAdvertActivity instance,
      SchedulersProvider schedulers) {
    instance.schedulers = schedulers;
  }

  /**
   * Like the other setters, it assigns without any check, so a null argument is stored as is.
   */
  public static void injectEventTracker(PaidRiseAdvertActivity instance,
      EventTracker eventTracker) {
    instance.eventTracker = eventTracker;
  }
}
