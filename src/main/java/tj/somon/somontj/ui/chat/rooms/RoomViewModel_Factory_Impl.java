/*
 * Adapts RoomViewModel_Factory to the RoomViewModel.Factory interface, so that create() returns a
 * new view model through the delegate's get().
 */
package tj.somon.somontj.ui.chat.rooms;

import dagger.internal.InstanceFactory;

import javax.inject.Provider;

public final class RoomViewModel_Factory_Impl implements RoomViewModel.Factory {
  private final RoomViewModel_Factory delegateFactory;

  RoomViewModel_Factory_Impl(RoomViewModel_Factory delegateFactory) {
    this.delegateFactory = delegateFactory;
  }

  @Override
  public RoomViewModel create() {
    return delegateFactory.get();
  }

  public static Provider<RoomViewModel.Factory> create(RoomViewModel_Factory delegateFactory) {
    // Wraps the single adapter in a provider that hands back that same adapter on every call.
    return InstanceFactory.create(new RoomViewModel_Factory_Impl(delegateFactory));
  }
}
