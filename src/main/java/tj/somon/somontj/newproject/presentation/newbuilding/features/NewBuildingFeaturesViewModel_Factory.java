/*
 * Creates features view models from only the per-call image loader and block. It holds no
 * providers or state, so get and newInstance give the same result, and create returns a new
 * stateless instance.
 */
package tj.somon.somontj.newproject.presentation.newbuilding.features;

import tj.somon.somontj.helper.GlideLarixon;
import tj.somon.somontj.newproject.domain.newbuilding.card.NewBuildingBlock;

public final class NewBuildingFeaturesViewModel_Factory {
  public NewBuildingFeaturesViewModel get(GlideLarixon glide, NewBuildingBlock block) {
    return newInstance(glide, block);
  }

  public static NewBuildingFeaturesViewModel_Factory create() {
    return new NewBuildingFeaturesViewModel_Factory();
  }

  public static NewBuildingFeaturesViewModel newInstance(GlideLarixon glide,
      NewBuildingBlock block) {
    return new NewBuildingFeaturesViewModel(glide, block);
  }
}
