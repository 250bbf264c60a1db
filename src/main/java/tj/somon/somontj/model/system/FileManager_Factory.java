/*
 * Builds FileManager for Dagger. get takes the current Context from its provider and passes it to
 * newInstance, so every call gives a new manager. newInstance also serves callers that already
 * hold a Context.
 */
package tj.somon.somontj.model.system;

import android.content.Context;
import dagger.internal.Factory;
import javax.inject.Provider;

public final class FileManager_Factory implements Factory<FileManager> {
  private final Provider<Context> contextProvider;

  public FileManager_Factory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public FileManager get() {
    return newInstance(contextProvider.get());
  }

  public static FileManager_Factory create(Provider<Context> contextProvider) {
    return new FileManager_Factory(contextProvider);
  }

  public static FileManager newInstance(Context context) {
    return new FileManager(context);
  }
}
