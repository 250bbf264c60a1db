/*
 * Adapts ComplainViewModel_Factory to the ComplainViewModel.Factory interface, so code that holds
 * only that interface can create a view model from a ChatScam while the delegate supplies the
 * repository and resources.
 */
package tj.somon.somontj.ui.chat.user.complain;

import dagger.internal.InstanceFactory;

import javax.inject.Provider;

import tj.somon.somontj.model.chat.ChatScam;

public final class ComplainViewModel_Factory_Impl implements ComplainViewModel.Factory {
  private final ComplainViewModel_Factory delegateFactory;

  ComplainViewModel_Factory_Impl(ComplainViewModel_Factory delegateFactory) {
    this.delegateFactory = delegateFactory;
  }

  @Override
  public ComplainViewModel create(ChatScam data) {
    return delegateFactory.get(data);
  }

  /**
   * Wraps a single adapter in a Dagger InstanceFactory, so every get on the returned provider
   * hands back that same adapter.
   */
  public static Provider<ComplainViewModel.Factory> create(
      ComplainViewModel_Factory delegateFactory) {
    return InstanceFactory.create(new ComplainViewModel_Factory_Impl(delegateFactory));
  }
}
