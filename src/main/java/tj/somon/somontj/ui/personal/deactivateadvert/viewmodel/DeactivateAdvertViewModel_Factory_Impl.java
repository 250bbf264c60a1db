/*
 * Adapts DeactivateAdvertViewModel_Factory to the DeactivateAdvertViewModel.Factory interface:
 * create(advertId, removeType) forwards straight to the delegate's get. The static create wraps
 * one adapter in an InstanceFactory, so the returned Provider hands out that same factory object
 * on every call.
 */
package tj.somon.somontj.ui.personal.deactivateadvert.viewmodel;

import dagger.internal.InstanceFactory;

import javax.inject.Provider;

public final class DeactivateAdvertViewModel_Factory_Impl implements DeactivateAdvertViewModel.Factory {
  private final DeactivateAdvertViewModel_Factory delegateFactory;

  DeactivateAdvertViewModel_Factory_Impl(DeactivateAdvertViewModel_Factory delegateFactory) {
    this.delegateFactory = delegateFactory;
  }

  @Override
  public DeactivateAdvertViewModel create(int advertId, String removeType) {
    return delegateFactory.get(advertId, removeType);
  }

  public static Provider<DeactivateAdvertViewModel.Factory> create(
      DeactivateAdvertViewModel_Factory delegateFactory) {
    return InstanceFactory.create(new DeactivateAdvertViewModel_Factory_Impl(delegateFactory));
  }
}
