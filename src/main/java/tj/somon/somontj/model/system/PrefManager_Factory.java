/*
 * Builds PrefManager for Dagger from a Context and a Gson. On each get call the Context is fetched
 * first, then the Gson, and both go to newInstance, so every call gives a new manager. create
 * wraps the two providers, and newInstance serves callers that already hold both values.
 */
package tj.somon.somontj.model.system;

import android.content.Context;
import com.google.gson.Gson;
import dagger.internal.Factory;
import javax.inject.Provider;

public final class PrefManager_Factory implements Factory<PrefManager> {
  private final Provider<Context> contextProvider;

  private final Provider<Gson> gsonProvider;

  public PrefManager_Factory(Provider<Context> contextProvider, Provider<Gson> gsonProvider) {
    this.contextProvider = contextProvider;
    this.gsonProvider = gsonProvider;
  }

  @Override
  public PrefManager get() {
    return newInstance(contextProvider.get(), gsonProvider.get());
  }

  public static PrefManager_Factory create(Provider<Context> contextProvider, Provider<Gson> gsonProvider) {
    return new PrefManager_Factory(contextProvider, gsonProvider);
  }

  public static PrefManager newInstance(Context context, Gson gson) {
    return new PrefManager(context, gson);
  }
}
