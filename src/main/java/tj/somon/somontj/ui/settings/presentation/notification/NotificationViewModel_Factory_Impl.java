/*
 * Serves the NotificationViewModel.Factory interface through the plain delegate factory. create()
 * needs no arguments and forwards to delegateFactory.get(), so each call builds a fresh view model
 * with the repository the provider supplies.
 */
package tj.somon.somontj.ui.settings.presentation.notification;

import dagger.internal.InstanceFactory;

import javax.inject.Provider;

/**
 * Adapts the delegate to the NotificationViewModel.Factory interface that callers request.
 */
public final class NotificationViewModel_Factory_Impl implements NotificationViewModel.Factory {
  private final NotificationViewModel_Factory delegateFactory;

  NotificationViewModel_Factory_Impl(NotificationViewModel_Factory delegateFactory) {
    this.delegateFactory = delegateFactory;
  }

  @Override
  public NotificationViewModel create() {
    return delegateFactory.get();
  }

  public static Provider<NotificationViewModel.Factory> create(NotificationViewModel_Factory delegateFactory) {
    // InstanceFactory keeps this one adapter, so every get() on the Provider returns the same
    // Factory.
    return InstanceFactory.create(new NotificationViewModel_Factory_Impl(delegateFactory));
  }
}
