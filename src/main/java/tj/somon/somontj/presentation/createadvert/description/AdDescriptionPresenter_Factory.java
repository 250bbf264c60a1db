/*
 * Builds AdDescriptionPresenter objects for Dagger from four dependencies: the constructor stores
 * their providers, get() resolves each one per call and newInstance runs the presenter
 * constructor. A new presenter is made on every get(), with no caching here.
 */
package tj.somon.somontj.presentation.createadvert.description;

import dagger.internal.Factory;

import javax.inject.Provider;

import tj.somon.somontj.model.interactor.category.CategoryInteractor;
import tj.somon.somontj.model.repository.CommonRepository;
import tj.somon.somontj.model.system.SchedulersProvider;
import tj.somon.somontj.statistic.EventTracker;

public final class AdDescriptionPresenter_Factory implements Factory<AdDescriptionPresenter> {
  private Provider<CategoryInteractor> categoryInteractorProvider;

  private Provider<CommonRepository> commonRepositoryProvider;

  private Provider<SchedulersProvider> schedulersProvider;

  private Provider<EventTracker> eventTrackerProvider;

  public AdDescriptionPresenter_Factory(Provider<CategoryInteractor> categoryInteractorProvider,
      Provider<CommonRepository> commonRepositoryProvider,
      Provider<SchedulersProvider> schedulersProvider,
      Provider<EventTracker> eventTrackerProvider) {
    this.categoryInteractorProvider = categoryInteractorProvider;
    this.commonRepositoryProvider = commonRepositoryProvider;
    this.schedulersProvider = schedulersProvider;
    this.eventTrackerProvider = eventTrackerProvider;
  }

  @Override
  public AdDescriptionPresenter get() {
    // One value per provider per call, in the order of newInstance's parameters; because the four
    // types differ, a mismatch after changing the presenter constructor shows up as a compile
    // error.
    return newInstance(categoryInteractorProvider.get(), commonRepositoryProvider.get(), schedulersProvider.get(), eventTrackerProvider.get());
  }

  public static AdDescriptionPresenter newInstance(CategoryInteractor categoryInteractor,
      CommonRepository commonRepository, SchedulersProvider schedulers, EventTracker eventTracker) {
    return new AdDescriptionPresenter(categoryInteractor, commonRepository, schedulers, eventTracker);
  }
}
