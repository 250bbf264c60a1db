/*
 * Returns a new GsonProvider on each get call. It needs no dependencies, so provideInstance takes
 * no arguments.
 */
package tj.somon.somontj.toothpick.provider;

import dagger.internal.Factory;

public final class GsonProvider_Factory implements Factory<GsonProvider> {
  private static final GsonProvider_Factory INSTANCE = new GsonProvider_Factory();

  @Override
  public GsonProvider get() {
    return provideInstance();
  }

  public static GsonProvider provideInstance() {
    return new GsonProvider();
  }
}
