/*
 * Sets the fragment's factory field to the given features view-model factory and does nothing
 * else.
 */
package tj.somon.somontj.newproject.presentation.newbuilding.features;

public final class NewBuildingFeaturesFragment_MembersInjector {
  public static void injectFactory(NewBuildingFeaturesFragment instance,
      NewBuildingFeaturesViewModel.Factory factory) {
    instance.factory = factory;
  }
}
