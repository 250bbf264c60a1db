/*
 * Forwards each create() call to the wrapped factory. Every call therefore builds a new
 * AddNewPhoneViewModel from the settings repository provider's current value.
 */
package tj.somon.somontj.ui.settings.presentation.addnewphone.add;

import dagger.internal.InstanceFactory;

import javax.inject.Provider;

/**
 * Adapts the delegate to the AddNewPhoneViewModel.Factory interface that callers request.
 */
public final class AddNewPhoneViewModel_Factory_Impl implements AddNewPhoneViewModel.Factory {
  private final AddNewPhoneViewModel_Factory delegateFactory;

  AddNewPhoneViewModel_Factory_Impl(AddNewPhoneViewModel_Factory delegateFactory) {
    this.delegateFactory = delegateFactory;
  }

  @Override
  public AddNewPhoneViewModel create() {
    return delegateFactory.get();
  }

  /**
   * Wraps a single adapter in a provider that returns that same adapter on every get.
   */
  public static Provider<AddNewPhoneViewModel.Factory> create(AddNewPhoneViewModel_Factory delegateFactory) {
    return InstanceFactory.create(new AddNewPhoneViewModel_Factory_Impl(delegateFactory));
  }
}
