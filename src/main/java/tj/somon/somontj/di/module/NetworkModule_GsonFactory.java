/*
 * Dagger factory for the Gson binding: each get calls NetworkModule.gson again without caching. A
 * null return throws at once from checkNotNullFromProvides; the static gson method does the same
 * for a given module.
 */
package tj.somon.somontj.di.module;

import com.google.gson.Gson;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class NetworkModule_GsonFactory implements Factory<Gson> {
  private final NetworkModule module;

  public NetworkModule_GsonFactory(NetworkModule module) {
    this.module = module;
  }

  @Override
  public Gson get() {
    return gson(module);
  }

  public static NetworkModule_GsonFactory create(NetworkModule module) {
    return new NetworkModule_GsonFactory(module);
  }

  public static Gson gson(NetworkModule instance) {
    return Preconditions.checkNotNullFromProvides(instance.gson());
  }
}
