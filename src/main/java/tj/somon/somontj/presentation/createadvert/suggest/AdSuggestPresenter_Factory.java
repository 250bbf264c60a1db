/*
 * Creates AdSuggestPresenter instances for Dagger from three providers kept by the constructor.
 * Each get call reads the repository, event tracker and schedulers providers once, in that order,
 * and passes the values to newInstance, which simply calls the presenter constructor. newInstance
 * can also be used on its own when the three values are already at hand.
 */
package tj.somon.somontj.presentation.createadvert.suggest;

import dagger.internal.Factory;

import javax.inject.Provider;

import tj.somon.somontj.model.repository.CommonRepository;
import tj.somon.somontj.model.system.SchedulersProvider;
import tj.somon.somontj.statistic.EventTracker;

public final class AdSuggestPresenter_Factory implements Factory<AdSuggestPresenter> {
  private Provider<CommonRepository> commonRepositoryProvider;

  private Provider<EventTracker> eventTrackerProvider;

  private Provider<SchedulersProvider> schedulersProvider;

  public AdSuggestPresenter_Factory(Provider<CommonRepository> commonRepositoryProvider,
      Provider<EventTracker> eventTrackerProvider, Provider<SchedulersProvider> schedulersProvider) {
    this.commonRepositoryProvider = commonRepositoryProvider;
    this.eventTrackerProvider = eventTrackerProvider;
    this.schedulersProvider = schedulersProvider;
  }

  @Override
  public AdSuggestPresenter get() {
    return newInstance(commonRepositoryProvider.get(), eventTrackerProvider.get(), schedulersProvider.get());
  }

  public static AdSuggestPresenter newInstance(CommonRepository commonRepository,
      EventTracker eventTracker, SchedulersProvider schedulers) {
    return new AdSuggestPresenter(commonRepository, eventTracker, schedulers);
  }
}
