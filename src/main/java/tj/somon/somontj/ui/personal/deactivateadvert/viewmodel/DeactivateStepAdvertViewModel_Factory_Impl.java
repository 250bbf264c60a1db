/*
 * Adapts DeactivateStepAdvertViewModel_Factory to DeactivateStepAdvertViewModel.Factory,
 * forwarding create(path) to the delegate's get(path). The static create wraps a single adapter in
 * an InstanceFactory, so the Provider it returns always yields that same object.
 */
package tj.somon.somontj.ui.personal.deactivateadvert.viewmodel;

import dagger.internal.InstanceFactory;

import javax.inject.Provider;

public final class DeactivateStepAdvertViewModel_Factory_Impl implements DeactivateStepAdvertViewModel.Factory {
  private final DeactivateStepAdvertViewModel_Factory delegateFactory;

  DeactivateStepAdvertViewModel_Factory_Impl(DeactivateStepAdvertViewModel_Factory delegateFactory) {
    this.delegateFactory = delegateFactory;
  }

  @Override
  public DeactivateStepAdvertViewModel create(String path) {
    return delegateFactory.get(path);
  }

  public static Provider<DeactivateStepAdvertViewModel.Factory> create(
      DeactivateStepAdvertViewModel_Factory delegateFactory) {
    return InstanceFactory.create(new DeactivateStepAdvertViewModel_Factory_Impl(delegateFactory));
  }
}
