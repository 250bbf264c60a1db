/*
 * Dagger factory for the CvPresenter binding: the module and the model provider are fixed at
 * construction, and each get asks that provider for a model and hands it to the module again,
 * caching nothing. The static providePresenter does the same work for arguments passed in, and a
 * null returned by the module throws at once in checkNotNullFromProvides instead of reaching the
 * caller.
 */
package tj.somon.somontj.di.advert.detail.cv;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import tj.somon.somontj.ui.detail.cv.CvMVP;
import tj.somon.somontj.ui.detail.cv.CvPresenter;

/**
 * Supplies CvPresenter by delegating to CVModule.providePresenter with the model from its
 * provider.
 */
public final class CVModule_ProvidePresenterFactory implements Factory<CvPresenter> {
  private final CVModule module;

  private final Provider<CvMVP.Model> aModelProvider;

  public CVModule_ProvidePresenterFactory(CVModule module, Provider<CvMVP.Model> aModelProvider) {
    this.module = module;
    this.aModelProvider = aModelProvider;
  }

  @Override
  public CvPresenter get() {
    return providePresenter(module, aModelProvider.get());
  }

  public static CVModule_ProvidePresenterFactory create(CVModule module,
      Provider<CvMVP.Model> aModelProvider) {
    return new CVModule_ProvidePresenterFactory(module, aModelProvider);
  }

  public static CvPresenter providePresenter(CVModule instance, CvMVP.Model aModel) {
    return Preconditions.checkNotNullFromProvides(instance.providePresenter(aModel));
  }
}
