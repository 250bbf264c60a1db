/*
 * Supplies the CV screen's CvMVP.Model to Dagger by calling CVModule.getModel with a Context and a
 * CommonRepository taken from providers. The get method resolves both providers and passes them
 * through the static getModel, which rejects a null result.
 */
package tj.somon.somontj.di.advert.detail.cv;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import tj.somon.somontj.model.repository.CommonRepository;
import tj.somon.somontj.ui.detail.cv.CvMVP;

public final class CVModule_GetModelFactory implements Factory<CvMVP.Model> {
  private final CVModule module;

  private final Provider<Context> contextProvider;

  private final Provider<CommonRepository> commonRepositoryProvider;

  public CVModule_GetModelFactory(CVModule module, Provider<Context> contextProvider,
      Provider<CommonRepository> commonRepositoryProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
    this.commonRepositoryProvider = commonRepositoryProvider;
  }

  @Override
  public CvMVP.Model get() {
    // The context is resolved before the repository. Both are resolved on every call, and the
    // module is asked again each time, because this class caches nothing.
    return getModel(module, contextProvider.get(), commonRepositoryProvider.get());
  }

  public static CVModule_GetModelFactory create(CVModule module,
      Provider<Context> contextProvider, Provider<CommonRepository> commonRepositoryProvider) {
    return new CVModule_GetModelFactory(module, contextProvider, commonRepositoryProvider);
  }

  public static CvMVP.Model getModel(CVModule instance, Context context,
      CommonRepository commonRepository) {
    // A null model from the module raises a NullPointerException here instead of reaching the
    // consumer.
    return Preconditions.checkNotNullFromProvides(instance.getModel(context, commonRepository));
  }
}
