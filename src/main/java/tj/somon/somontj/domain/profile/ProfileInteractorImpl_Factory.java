/*
 * Dagger factory for ProfileInteractorImpl: it keeps providers for the ProfileRepository, the
 * PrefManager and the SchedulersProvider, and on each get builds a new interactor from the values
 * they return. create wraps the three providers, and newInstance passes ready dependencies
 * straight to the constructor in the order repository, preferences, schedulers.
 */
package tj.somon.somontj.domain.profile;

import dagger.internal.Factory;
import javax.inject.Provider;
import tj.somon.somontj.model.system.PrefManager;
import tj.somon.somontj.model.system.SchedulersProvider;

public final class ProfileInteractorImpl_Factory implements Factory<ProfileInteractorImpl> {
  private final Provider<ProfileRepository> repositoryProvider;

  private final Provider<PrefManager> preferenceProvider;

  private final Provider<SchedulersProvider> schedulersProvider;

  public ProfileInteractorImpl_Factory(Provider<ProfileRepository> repositoryProvider, Provider<PrefManager> preferenceProvider, Provider<SchedulersProvider> schedulersProvider) {
    this.repositoryProvider = repositoryProvider;
    this.preferenceProvider = preferenceProvider;
    this.schedulersProvider = schedulersProvider;
  }

  @Override
  public ProfileInteractorImpl get() {
    // Each call asks all three providers afresh, so whether interactors share the same
    // dependencies depends on how those providers are scoped.
    return newInstance(repositoryProvider.get(), preferenceProvider.get(), schedulersProvider.get());
  }

  public static ProfileInteractorImpl_Factory create(Provider<ProfileRepository> repositoryProvider, Provider<PrefManager> preferenceProvider, Provider<SchedulersProvider> schedulersProvider) {
    return new ProfileInteractorImpl_Factory(repositoryProvider, preferenceProvider, schedulersProvider);
  }

  public static ProfileInteractorImpl newInstance(ProfileRepository repository, PrefManager preference, SchedulersProvider schedulers) {
    return new ProfileInteractorImpl(repository, preference, schedulers);
  }
}
