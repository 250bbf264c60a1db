/*
 * Adapts NewBuildingListViewModel_Factory to the NewBuildingListViewModel.Factory interface,
 * forwarding each create call's GlideLarixon to the delegate's get, which adds the injected
 * repository and resources.
 */
package tj.somon.somontj.newproject.presentation.newbuilding;

import dagger.internal.InstanceFactory;

import javax.inject.Provider;

import tj.somon.somontj.helper.GlideLarixon;

public final class NewBuildingListViewModel_Factory_Impl implements NewBuildingListViewModel.Factory {
  private final NewBuildingListViewModel_Factory delegateFactory;

  NewBuildingListViewModel_Factory_Impl(NewBuildingListViewModel_Factory delegateFactory) {
    this.delegateFactory = delegateFactory;
  }

  @Override
  public NewBuildingListViewModel create(GlideLarixon data) {
    return delegateFactory.get(data);
  }

  public static Provider<NewBuildingListViewModel.Factory> create(NewBuildingListViewModel_Factory delegateFactory) {
    // Wraps one adapter in an InstanceFactory, so the returned provider hands out that same
    // adapter on every get.
    return InstanceFactory.create(new NewBuildingListViewModel_Factory_Impl(delegateFactory));
  }
}
