/*
 * Adapts AdminChatViewModel_Factory to the AdminChatViewModel.Factory interface: create() simply
 * forwards to the delegate's get(). The static create wraps one adapter in a Provider that always
 * returns that same adapter.
 */
package tj.somon.somontj.ui.chat;

import dagger.internal.InstanceFactory;

import javax.inject.Provider;

public final class AdminChatViewModel_Factory_Impl implements AdminChatViewModel.Factory {
  private final AdminChatViewModel_Factory delegateFactory;

  AdminChatViewModel_Factory_Impl(AdminChatViewModel_Factory delegateFactory) {
    this.delegateFactory = delegateFactory;
  }

  @Override
  public AdminChatViewModel create() {
    return delegateFactory.get();
  }

  public static Provider<AdminChatViewModel.Factory> create(
      AdminChatViewModel_Factory delegateFactory) {
    return InstanceFactory.create(new AdminChatViewModel_Factory_Impl(delegateFactory));
  }
}
