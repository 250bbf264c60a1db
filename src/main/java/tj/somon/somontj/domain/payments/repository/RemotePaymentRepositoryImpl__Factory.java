/*
 * Builds a RemotePaymentRepositoryImpl for Toothpick, taking its PaymentApiService from the scope
 * that asked. Both annotation checks return false, so the repository is neither tied to a scope
 * nor cached as a singleton, and each request builds a new one.
 */
package tj.somon.somontj.domain.payments.repository;

import tj.somon.somontj.retrofit.PaymentApiService;

import toothpick.Factory;
import toothpick.Scope;

// This class is generated. Do not modify.
@SuppressWarnings("unchecked")
public final class RemotePaymentRepositoryImpl__Factory implements Factory<RemotePaymentRepositoryImpl> {
  @Override public RemotePaymentRepositoryImpl createInstance(Scope scope) {
    Scope targetScope = getTargetScope(scope);
    PaymentApiService paymentApiService = targetScope.getInstance(PaymentApiService.class);
    return new RemotePaymentRepositoryImpl(paymentApiService);
  }

  /**
   * Returning the given scope unchanged means dependencies are looked up where the request came
   * from.
   */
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
