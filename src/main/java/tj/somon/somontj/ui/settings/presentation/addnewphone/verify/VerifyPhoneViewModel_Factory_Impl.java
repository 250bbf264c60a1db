/*
 * Serves the VerifyPhoneViewModel.Factory interface through the plain delegate factory. create()
 * takes no values, so it only forwards to delegateFactory.get(), which builds a new view model
 * from the repository provider on each call.
 */
package tj.somon.somontj.ui.settings.presentation.addnewphone.verify;

import dagger.internal.InstanceFactory;

import javax.inject.Provider;

/**
 * Adapts the delegate to the VerifyPhoneViewModel.Factory interface that callers request.
 */
public final class VerifyPhoneViewModel_Factory_Impl implements VerifyPhoneViewModel.Factory {
  private final VerifyPhoneViewModel_Factory delegateFactory;

  VerifyPhoneViewModel_Factory_Impl(VerifyPhoneViewModel_Factory delegateFactory) {
    this.delegateFactory = delegateFactory;
  }

  @Override
  public VerifyPhoneViewModel create() {
    return delegateFactory.get();
  }

  public static Provider<VerifyPhoneViewModel.Factory> create(VerifyPhoneViewModel_Factory delegateFactory) {
    // InstanceFactory wraps this one adapter, so every get() on the returned Provider gives the
    // same Factory object.
    return InstanceFactory.create(new VerifyPhoneViewModel_Factory_Impl(delegateFactory));
  }
}
