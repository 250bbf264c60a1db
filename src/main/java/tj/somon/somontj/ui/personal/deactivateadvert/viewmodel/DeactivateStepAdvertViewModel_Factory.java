/*
 * Builds DeactivateStepAdvertViewModel objects from a provided DeactivateAdvertRepository plus a
 * path string chosen by the caller on each get(). The repository provider is queried on each call
 * and nothing is cached. DeactivateStepAdvertViewModel_Factory_Impl exposes this class through
 * DeactivateStepAdvertViewModel.Factory.
 */
package tj.somon.somontj.ui.personal.deactivateadvert.viewmodel;

import javax.inject.Provider;

import tj.somon.somontj.ui.personal.deactivateadvert.repository.DeactivateAdvertRepository;

public final class DeactivateStepAdvertViewModel_Factory {
  private final Provider<DeactivateAdvertRepository> repositoryProvider;

  public DeactivateStepAdvertViewModel_Factory(
      Provider<DeactivateAdvertRepository> repositoryProvider) {
    this.repositoryProvider = repositoryProvider;
  }

  public DeactivateStepAdvertViewModel get(String path) {
    return newInstance(repositoryProvider.get(), path);
  }

  public static DeactivateStepAdvertViewModel_Factory create(
      Provider<DeactivateAdvertRepository> repositoryProvider) {
    return new DeactivateStepAdvertViewModel_Factory(repositoryProvider);
  }

  public static DeactivateStepAdvertViewModel newInstance(DeactivateAdvertRepository repository,
      String path) {
    return new DeactivateStepAdvertViewModel(repository, path);
  }
}
