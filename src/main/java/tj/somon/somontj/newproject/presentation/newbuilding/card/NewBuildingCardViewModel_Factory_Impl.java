/*
 * Adapts the card view-model factory to the NewBuildingCardViewModel.Factory interface, and create
 * passes its two arguments unchanged to the delegate's get. The static create wraps a single
 * adapter in a Dagger InstanceFactory, so every get on that provider returns the same adapter
 * object.
 */
package tj.somon.somontj.newproject.presentation.newbuilding.card;

import dagger.internal.InstanceFactory;

import javax.inject.Provider;

import tj.somon.somontj.helper.GlideLarixon;
import tj.somon.somontj.newproject.domain.newbuilding.NewBuilding;

public final class NewBuildingCardViewModel_Factory_Impl implements NewBuildingCardViewModel.Factory {
  private final NewBuildingCardViewModel_Factory delegateFactory;

  NewBuildingCardViewModel_Factory_Impl(NewBuildingCardViewModel_Factory delegateFactory) {
    this.delegateFactory = delegateFactory;
  }

  @Override
  public NewBuildingCardViewModel create(GlideLarixon glide, NewBuilding newBuilding) {
    return delegateFactory.get(glide, newBuilding);
  }

  public static Provider<NewBuildingCardViewModel.Factory> create(
      NewBuildingCardViewModel_Factory delegateFactory) {
    return InstanceFactory.create(new NewBuildingCardViewModel_Factory_Impl(delegateFactory));
  }
}
