/*
 * Creates AdRubricPresenter instances for Dagger from six stored providers. The constructor only
 * keeps the providers. get asks each one for a value in the order resources, advert interactor,
 * event tracker, profile interactor, schedulers and common repository, then passes them to
 * newInstance, which runs the presenter constructor.
 */
package tj.somon.somontj.presentation.createadvert.rubric;

import dagger.internal.Factory;

import javax.inject.Provider;

import tj.somon.somontj.domain.my.advert.interactor.AdvertInteractor;
import tj.somon.somontj.domain.profile.ProfileInteractor;
import tj.somon.somontj.model.repository.CommonRepository;
import tj.somon.somontj.model.system.ResourceManager;
import tj.somon.somontj.model.system.SchedulersProvider;
import tj.somon.somontj.statistic.EventTracker;

public final class AdRubricPresenter_Factory implements Factory<AdRubricPresenter> {
  private Provider<ResourceManager> resourcesProvider;

  private Provider<AdvertInteractor> adInteractorProvider;

  private Provider<EventTracker> eventTrackerProvider;

  private Provider<ProfileInteractor> profileInteractorProvider;

  private Provider<SchedulersProvider> schedulersProvider;

  private Provider<CommonRepository> commonRepositoryProvider;

  public AdRubricPresenter_Factory(Provider<ResourceManager> resourcesProvider,
      Provider<AdvertInteractor> adInteractorProvider, Provider<EventTracker> eventTrackerProvider,
      Provider<ProfileInteractor> profileInteractorProvider,
      Provider<SchedulersProvider> schedulersProvider,
      Provider<CommonRepository> commonRepositoryProvider) {
    this.resourcesProvider = resourcesProvider;
    this.adInteractorProvider = adInteractorProvider;
    this.eventTrackerProvider = eventTrackerProvider;
    this.profileInteractorProvider = profileInteractorProvider;
    this.schedulersProvider = schedulersProvider;
    this.commonRepositoryProvider = commonRepositoryProvider;
  }

  @Override
  public AdRubricPresenter get() {
    // A fresh presenter comes back from every call, while its dependencies are only as shared as
    // their providers make them.
    return newInstance(resourcesProvider.get(), adInteractorProvider.get(), eventTrackerProvider.get(), profileInteractorProvider.get(), schedulersProvider.get(), commonRepositoryProvider.get());
  }

  /**
   * Builds a presenter from values already in hand, skipping the providers. The parameter order
   * mirrors the AdRubricPresenter constructor, so a change there must be made here and in get
   * together.
   */
  public static AdRubricPresenter newInstance(ResourceManager resources,
      AdvertInteractor adInteractor, EventTracker eventTracker,
      ProfileInteractor profileInteractor, SchedulersProvider schedulers,
      CommonRepository commonRepository) {
    return new AdRubricPresenter(resources, adInteractor, eventTracker, profileInteractor, schedulers, commonRepository);
  }
}
