/*
 * Builds a RoomItemFactory around Android Resources. Each get() asks the provider for Resources
 * and returns a new RoomItemFactory, so instances are never shared by this class.
 */
package tj.somon.somontj.ui.chat.common;

import android.content.res.Resources;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class RoomItemFactory_Factory implements Factory<RoomItemFactory> {
  private final Provider<Resources> resourcesProvider;

  /**
   * Holds the provider so that lookup is deferred until get().
   */
  public RoomItemFactory_Factory(Provider<Resources> resourcesProvider) {
    this.resourcesProvider = resourcesProvider;
  }

  @Override
  public RoomItemFactory get() {
    return newInstance(resourcesProvider.get());
  }

  public static RoomItemFactory_Factory create(Provider<Resources> resourcesProvider) {
    return new RoomItemFactory_Factory(resourcesProvider);
  }

  public static RoomItemFactory newInstance(Resources resources) {
    return new RoomItemFactory(resources);
  }
}
