/*
 * Builds a TranslateInteractor from a single repository provider. The factory must be obtained
 * through create, since that is the only place the provider field gets set.
 */
package tj.somon.somontj.model.interactor.translate;

import dagger.internal.Factory;

import javax.inject.Provider;

import tj.somon.somontj.model.repository.translate.TranslateRepository;

public final class TranslateInteractor_Factory implements Factory<TranslateInteractor> {
  private Provider<TranslateRepository> repositoryProvider;

  @Override
  public TranslateInteractor get() {
    // Every call resolves the provider again and makes a new interactor.
    return newInstance(repositoryProvider.get());
  }

  public static Factory<TranslateInteractor> create(
      Provider<TranslateRepository> repositoryProvider) {
    TranslateInteractor_Factory factory = new TranslateInteractor_Factory();

    factory.repositoryProvider = repositoryProvider;

    return factory;
  }

  public static TranslateInteractor newInstance(TranslateRepository repository) {
    return new TranslateInteractor(repository);
  }
}
