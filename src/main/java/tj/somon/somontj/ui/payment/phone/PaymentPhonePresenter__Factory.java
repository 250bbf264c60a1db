/*
 * Creates PaymentPhonePresenter through its three-argument constructor, first looking up the
 * preference manager, the payment interactor and the settings interactor in the scope. The false
 * flags report no scope or singleton annotation, so nothing here ties the presenter to one scope.
 */
package tj.somon.somontj.ui.payment.phone;

import toothpick.Factory;
import toothpick.Scope;

public final class PaymentPhonePresenter__Factory implements Factory<PaymentPhonePresenter> {
  @Override
  public PaymentPhonePresenter createInstance(Scope scope) {
    // Preferences, payments and settings all resolve from the caller's scope, since
    // getTargetScope returns it unchanged.
    Scope targetScope = getTargetScope(scope);
    tj.somon.somontj.model.system.PrefManager prefManager = targetScope.getInstance(tj.somon.somontj.model.system.PrefManager.class);
    tj.somon.somontj.domain.payments.interactor.PaymentInteractor paymentInteractor = targetScope.getInstance(tj.somon.somontj.domain.payments.interactor.PaymentInteractor.class);
    tj.somon.somontj.domain.settings.interactor.SettingsInteractor settingsInteractor = targetScope.getInstance(tj.somon.somontj.domain.settings.interactor.SettingsInteractor.class);
    // Arguments go in the constructor's order; each has a distinct type, so swapping two would
    // fail to compile.
    return new PaymentPhonePresenter(prefManager, paymentInteractor, settingsInteractor);
  }

  @Override
  public Scope getTargetScope(Scope scope) {
    return scope;
  }

  @Override
  public boolean hasProvidesSingletonInScopeAnnotation() {
    return false;
    }

  @Override
  public boolean hasScopeAnnotation() {
    return false;
    }

}
