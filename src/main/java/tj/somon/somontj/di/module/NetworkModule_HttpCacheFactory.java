/*
 * Supplies an OkHttp Cache by passing the FileManager from fileManagerProvider to
 * NetworkModule.httpCache. The FileManager is resolved each time get() runs. The static httpCache
 * lets a caller that already has one skip the provider. Nothing is cached here, so each get()
 * calls the module again.
 */
package tj.somon.somontj.di.module;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import okhttp3.Cache;

import tj.somon.somontj.model.system.FileManager;

public final class NetworkModule_HttpCacheFactory implements Factory<Cache> {
  private final NetworkModule module;

  private final Provider<FileManager> fileManagerProvider;

  public NetworkModule_HttpCacheFactory(
      NetworkModule module, Provider<FileManager> fileManagerProvider) {
    this.module = module;
    this.fileManagerProvider = fileManagerProvider;
  }

  @Override
  public Cache get() {
    // fileManagerProvider is queried on every call.
    return httpCache(module, fileManagerProvider.get());
  }

  public static NetworkModule_HttpCacheFactory create(
      NetworkModule module, Provider<FileManager> fileManagerProvider) {
    return new NetworkModule_HttpCacheFactory(module, fileManagerProvider);
  }

  public static Cache httpCache(NetworkModule instance, FileManager fileManager) {
    // A null Cache from the module method is rejected with a NullPointerException.
    return Preconditions.checkNotNullFromProvides(instance.httpCache(fileManager));
  }
}
