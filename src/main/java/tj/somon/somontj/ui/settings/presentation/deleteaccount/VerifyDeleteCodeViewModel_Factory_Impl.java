/*
 * Serves the VerifyDeleteCodeViewModel.Factory interface through the plain delegate factory.
 * create() has no call-time values, so it forwards to delegateFactory.get(), which asks the
 * repository provider and builds a new view model each time.
 */
package tj.somon.somontj.ui.settings.presentation.deleteaccount;

import dagger.internal.InstanceFactory;

import javax.inject.Provider;

/**
 * Adapts the delegate to the VerifyDeleteCodeViewModel.Factory interface that callers request.
 */
public final class VerifyDeleteCodeViewModel_Factory_Impl implements VerifyDeleteCodeViewModel.Factory {
  private final VerifyDeleteCodeViewModel_Factory delegateFactory;

  VerifyDeleteCodeViewModel_Factory_Impl(VerifyDeleteCodeViewModel_Factory delegateFactory) {
    this.delegateFactory = delegateFactory;
  }

  @Override
  public VerifyDeleteCodeViewModel create() {
    return delegateFactory.get();
  }

  public static Provider<VerifyDeleteCodeViewModel.Factory> create(VerifyDeleteCodeViewModel_Factory delegateFactory) {
    // The Provider returned here holds this single adapter instance and gives it back on every
    // get().
    return InstanceFactory.create(new VerifyDeleteCodeViewModel_Factory_Impl(delegateFactory));
  }
}
