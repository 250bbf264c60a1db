/*
 * Supplies TranslateRepository instances to Dagger from six providers: schedulers, a
 * TranslateApiService, a general ApiService, a ResourceManager, a FileManager and a Context. The
 * providers are fixed when the factory is built, either directly or through create. They are
 * resolved only inside get, which passes the six values in that order to newInstance and so to the
 * repository constructor. Each get call therefore builds a new repository.
 */
package tj.somon.somontj.model.repository.translate;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

import tj.somon.somontj.model.system.FileManager;
import tj.somon.somontj.model.system.ResourceManager;
import tj.somon.somontj.model.system.SchedulersProvider;
import tj.somon.somontj.retrofit.ApiService;
import tj.somon.somontj.retrofit.TranslateApiService;

public final class TranslateRepository_Factory implements Factory<TranslateRepository> {
  private final Provider<SchedulersProvider> schedulersProvider;

  /**
   * The TranslateApiService and the ApiService are separate dependencies with separate providers;
   * get passes the translation one second and the general one third.
   */
  private final Provider<TranslateApiService> apiProvider;

  private final Provider<ApiService> apiServiceProvider;

  private final Provider<ResourceManager> resourceManagerProvider;

  private final Provider<FileManager> fileManagerProvider;

  private final Provider<Context> contextProvider;

  public TranslateRepository_Factory(
      Provider<SchedulersProvider> schedulersProvider,
      Provider<TranslateApiService> apiProvider,
      Provider<ApiService> apiServiceProvider,
      Provider<ResourceManager> resourceManagerProvider,
      Provider<FileManager> fileManagerProvider,
      Provider<Context> contextProvider) {
    this.schedulersProvider = schedulersProvider;
    this.apiProvider = apiProvider;
    this.apiServiceProvider = apiServiceProvider;
    this.resourceManagerProvider = resourceManagerProvider;
    this.fileManagerProvider = fileManagerProvider;
    this.contextProvider = contextProvider;
  }

  @Override
  public TranslateRepository get() {
    // Resolves every provider in one pass; if any provider throws, the exception propagates and no
    // repository is created.
    return newInstance(
        schedulersProvider.get(),
        apiProvider.get(),
        apiServiceProvider.get(),
        resourceManagerProvider.get(),
        fileManagerProvider.get(),
        contextProvider.get());
  }

  /**
   * Static entry point for wiring code; it only wraps the providers and resolves none of them.
   */
  public static TranslateRepository_Factory create(
      Provider<SchedulersProvider> schedulersProvider,
      Provider<TranslateApiService> apiProvider,
      Provider<ApiService> apiServiceProvider,
      Provider<ResourceManager> resourceManagerProvider,
      Provider<FileManager> fileManagerProvider,
      Provider<Context> contextProvider) {
    return new TranslateRepository_Factory(
        schedulersProvider,
        apiProvider,
        apiServiceProvider,
        resourceManagerProvider,
        fileManagerProvider,
        contextProvider);
  }

  /**
   * Builds a repository directly from ready values, bypassing the providers.
   */
  public static TranslateRepository newInstance(
      SchedulersProvider schedulers,
      TranslateApiService api,
      ApiService apiService,
      ResourceManager resourceManager,
      FileManager fileManager,
      Context context) {
    return new TranslateRepository(
        schedulers, api, apiService, resourceManager, fileManager, context);
  }
}
