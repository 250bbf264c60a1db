/*
 * Exposes the features view-model factory through the NewBuildingFeaturesViewModel.Factory
 * interface by forwarding create's two arguments unchanged to the delegate's get.
 */
package tj.somon.somontj.newproject.presentation.newbuilding.features;

import dagger.internal.InstanceFactory;

import javax.inject.Provider;

import tj.somon.somontj.helper.GlideLarixon;
import tj.somon.somontj.newproject.domain.newbuilding.card.NewBuildingBlock;

public final class NewBuildingFeaturesViewModel_Factory_Impl implements NewBuildingFeaturesViewModel.Factory {
  private final NewBuildingFeaturesViewModel_Factory delegateFactory;

  NewBuildingFeaturesViewModel_Factory_Impl(NewBuildingFeaturesViewModel_Factory delegateFactory) {
    this.delegateFactory = delegateFactory;
  }

  @Override
  public NewBuildingFeaturesViewModel create(GlideLarixon glide, NewBuildingBlock block) {
    return delegateFactory.get(glide, block);
  }

  /**
   * Wraps a single adapter in an InstanceFactory, so each get on the returned provider yields that
   * same adapter instead of building a new one.
   */
  public static Provider<NewBuildingFeaturesViewModel.Factory> create(
      NewBuildingFeaturesViewModel_Factory delegateFactory) {
    return InstanceFactory.create(new NewBuildingFeaturesViewModel_Factory_Impl(delegateFactory));
  }
}
