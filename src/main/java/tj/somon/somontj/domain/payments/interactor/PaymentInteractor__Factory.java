/*
 * Creates a PaymentInteractor for Toothpick from RemotePaymentRepositoryImpl and
 * SchedulersProvider instances looked up in the supplied scope, using RemotePaymentRepositoryImpl
 * itself as the lookup key. getTargetScope returns the given scope, and both annotation flags
 * report false.
 */
package tj.somon.somontj.domain.payments.interactor;

import tj.somon.somontj.domain.payments.repository.RemotePaymentRepositoryImpl;
import tj.somon.somontj.model.system.SchedulersProvider;

import toothpick.Factory;
import toothpick.Scope;

public final class PaymentInteractor__Factory implements Factory<PaymentInteractor> {

  @SuppressWarnings("unchecked")
  @Override public PaymentInteractor createInstance(Scope scope) {
    return new PaymentInteractor(
          getTargetScope(scope).getInstance(RemotePaymentRepositoryImpl.class),
          getTargetScope(scope).getInstance(SchedulersProvider.class)
        );
  }

  @Override public Scope getTargetScope(Scope scope) {
    return scope;
  }

  @Override public boolean hasProvidesSingletonInScopeAnnotation() {
    return false;
  }

  @Override public boolean hasScopeAnnotation() {
    return false;
  }

}
