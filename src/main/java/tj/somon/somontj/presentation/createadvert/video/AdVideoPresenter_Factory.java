/*
 * Creates AdVideoPresenter instances for Dagger from nine providers, including the Android
 * ContentResolver. The constructor only stores the providers. Each get call reads every provider
 * once, in constructor order, and forwards the values to newInstance, which calls the presenter
 * constructor and returns a new presenter each time. Whether the injected objects are shared
 * between presenters depends on how each provider is bound.
 */
package tj.somon.somontj.presentation.createadvert.video;

import android.content.ContentResolver;

import dagger.internal.Factory;

import javax.inject.Provider;

import tj.somon.somontj.domain.my.advert.interactor.AdvertInteractor;
import tj.somon.somontj.domain.profile.ProfileInteractor;
import tj.somon.somontj.domain.settings.interactor.SettingsInteractor;
import tj.somon.somontj.model.interactor.category.CategoryInteractor;
import tj.somon.somontj.model.repository.CommonRepository;
import tj.somon.somontj.model.system.ResourceManager;
import tj.somon.somontj.model.system.SchedulersProvider;
import tj.somon.somontj.statistic.EventTracker;

public final class AdVideoPresenter_Factory implements Factory<AdVideoPresenter> {
  /**
   * The nine provider fields are assigned only in the constructor and read only in get.
   */
  private Provider<ContentResolver> contentResolverProvider;

  private Provider<ResourceManager> resourcesProvider;

  private Provider<AdvertInteractor> adInteractorProvider;

  private Provider<CategoryInteractor> categoryInteractorProvider;

  private Provider<SettingsInteractor> settingsInteractorProvider;

  private Provider<ProfileInteractor> profileInteractorProvider;

  private Provider<CommonRepository> commonRepositoryProvider;

  private Provider<SchedulersProvider> schedulersProvider;

  private Provider<EventTracker> eventTrackerProvider;

  public AdVideoPresenter_Factory(
      Provider<ContentResolver> contentResolverProvider,
      Provider<ResourceManager> resourcesProvider,
      Provider<AdvertInteractor> adInteractorProvider,
      Provider<CategoryInteractor> categoryInteractorProvider,
      Provider<SettingsInteractor> settingsInteractorProvider,
      Provider<ProfileInteractor> profileInteractorProvider,
      Provider<CommonRepository> commonRepositoryProvider,
      Provider<SchedulersProvider> schedulersProvider,
      Provider<EventTracker> eventTrackerProvider) {
    this.contentResolverProvider = contentResolverProvider;
    this.resourcesProvider = resourcesProvider;
    this.adInteractorProvider = adInteractorProvider;
    this.categoryInteractorProvider = categoryInteractorProvider;
    this.settingsInteractorProvider = settingsInteractorProvider;
    this.profileInteractorProvider = profileInteractorProvider;
    this.commonRepositoryProvider = commonRepositoryProvider;
    this.schedulersProvider = schedulersProvider;
    this.eventTrackerProvider = eventTrackerProvider;
  }

  @Override
  public AdVideoPresenter get() {
    // The order here must match newInstance's parameters. All nine types differ, so a swap would
    // not compile, but a new parameter must be added to the constructor, the fields, get and
    // newInstance alike.
    return newInstance(contentResolverProvider.get(), resourcesProvider.get(), adInteractorProvider.get(), categoryInteractorProvider.get(), settingsInteractorProvider.get(), profileInteractorProvider.get(), commonRepositoryProvider.get(), schedulersProvider.get(), eventTrackerProvider.get());
  }

  /**
   * Usable without providers when all nine values are already at hand, for example to build a
   * presenter directly with chosen dependencies.
   */
  public static AdVideoPresenter newInstance(ContentResolver contentResolver,
      ResourceManager resources, AdvertInteractor adInteractor,
      CategoryInteractor categoryInteractor, SettingsInteractor settingsInteractor,
      ProfileInteractor profileInteractor, CommonRepository commonRepository,
      SchedulersProvider schedulers, EventTracker eventTracker) {
    return new AdVideoPresenter(contentResolver, resources, adInteractor, categoryInteractor, settingsInteractor, profileInteractor, commonRepository, schedulers, eventTracker);
  }
}
