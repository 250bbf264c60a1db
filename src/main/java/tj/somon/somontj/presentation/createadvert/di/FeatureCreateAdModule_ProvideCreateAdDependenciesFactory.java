/*
 * Supplies CreateAdDependencies for Dagger by calling
 * FeatureCreateAdModule.provideCreateAdDependencies with fourteen dependencies drawn from
 * providers. The module instance and the providers are fixed at construction, either directly or
 * through create; each get() then resolves all fourteen providers and passes the results to the
 * module method. The result goes through Preconditions.checkNotNullFromProvides, so a null return
 * from the module method fails at once with a NullPointerException instead of spreading into the
 * create-ad feature. The static provideCreateAdDependencies does the same for a caller that
 * already holds the module and all fourteen objects.
 */
package tj.somon.somontj.presentation.createadvert.di;

import android.content.ContentResolver;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import ru.terrakok.cicerone.NavigatorHolder;
import ru.terrakok.cicerone.Router;

import tj.somon.somontj.domain.my.advert.interactor.AdvertInteractor;
import tj.somon.somontj.domain.profile.ProfileInteractor;
import tj.somon.somontj.domain.settings.interactor.SettingsInteractor;
import tj.somon.somontj.model.interactor.category.CategoryInteractor;
import tj.somon.somontj.model.interactor.city.CityInteractor;
import tj.somon.somontj.model.interactor.currency.CurrencyInteractor;
import tj.somon.somontj.model.repository.CommonRepository;
import tj.somon.somontj.model.repository.PermissionsRepository;
import tj.somon.somontj.model.system.ResourceManager;
import tj.somon.somontj.model.system.SchedulersProvider;
import tj.somon.somontj.statistic.EventTracker;

public final class FeatureCreateAdModule_ProvideCreateAdDependenciesFactory implements Factory<CreateAdDependencies> {
  /**
   * The module whose method builds the dependencies object; it is used as given, so its own state
   * decides how the result is made.
   */
  private final FeatureCreateAdModule module;

  /**
   * Fourteen providers, held as final and set only in the constructor, one for each parameter of
   * the module method and kept in that parameter order.
   */
  private final Provider<ProfileInteractor> profileInteractorProvider;

  private final Provider<CurrencyInteractor> currencyInteractorProvider;

  private final Provider<CategoryInteractor> categoryInteractorProvider;

  private final Provider<SettingsInteractor> settingsInteractorProvider;

  private final Provider<AdvertInteractor> advertInteractorProvider;

  private final Provider<CityInteractor> cityInteractorProvider;

  private final Provider<PermissionsRepository> permissionsRepositoryProvider;

  private final Provider<SchedulersProvider> schedulersProvider;

  private final Provider<ResourceManager> resourceManagerProvider;

  private final Provider<ContentResolver> contentResolverProvider;

  private final Provider<Router> routerProvider;

  private final Provider<NavigatorHolder> navigatorHolderProvider;

  private final Provider<CommonRepository> commonRepositoryProvider;

  private final Provider<EventTracker> eventTrackerProvider;

  public FeatureCreateAdModule_ProvideCreateAdDependenciesFactory(FeatureCreateAdModule module,
      Provider<ProfileInteractor> profileInteractorProvider,
      Provider<CurrencyInteractor> currencyInteractorProvider,
      Provider<CategoryInteractor> categoryInteractorProvider,
      Provider<SettingsInteractor> settingsInteractorProvider,
      Provider<AdvertInteractor> advertInteractorProvider,
      Provider<CityInteractor> cityInteractorProvider,
      Provider<PermissionsRepository> permissionsRepositoryProvider,
      Provider<SchedulersProvider> schedulersProvider,
      Provider<ResourceManager> resourceManagerProvider,
      Provider<ContentResolver> contentResolverProvider, Provider<Router> routerProvider,
      Provider<NavigatorHolder> navigatorHolderProvider,
      Provider<CommonRepository> commonRepositoryProvider,
      Provider<EventTracker> eventTrackerProvider) {
    this.module = module;
    this.profileInteractorProvider = profileInteractorProvider;
    this.currencyInteractorProvider = currencyInteractorProvider;
    this.categoryInteractorProvider = categoryInteractorProvider;
    this.settingsInteractorProvider = settingsInteractorProvider;
    this.advertInteractorProvider = advertInteractorProvider;
    this.cityInteractorProvider = cityInteractorProvider;
    this.permissionsRepositoryProvider = permissionsRepositoryProvider;
    this.schedulersProvider = schedulersProvider;
    this.resourceManagerProvider = resourceManagerProvider;
    this.contentResolverProvider = contentResolverProvider;
    this.routerProvider = routerProvider;
    this.navigatorHolderProvider = navigatorHolderProvider;
    this.commonRepositoryProvider = commonRepositoryProvider;
    this.eventTrackerProvider = eventTrackerProvider;
  }

  @Override
  public CreateAdDependencies get() {
    // Every provider is resolved on each call, left to right in argument order, before the module
    // method runs, so a provider that throws stops the call before the module is reached. All
    // fourteen types differ, so a reordering of the module method's parameters shows up as a
    // compile error here. Whether repeated get() calls return the same CreateAdDependencies
    // depends on the module method and on any scoping wrapped around this factory, not on this
    // class.
    return Preconditions.checkNotNullFromProvides(module.provideCreateAdDependencies(profileInteractorProvider.get(), currencyInteractorProvider.get(), categoryInteractorProvider.get(), settingsInteractorProvider.get(), advertInteractorProvider.get(), cityInteractorProvider.get(), permissionsRepositoryProvider.get(), schedulersProvider.get(), resourceManagerProvider.get(), contentResolverProvider.get(), routerProvider.get(), navigatorHolderProvider.get(), commonRepositoryProvider.get(), eventTrackerProvider.get()));
  }

  /**
   * Forwards the module and the fourteen providers to the constructor unchanged and in the same
   * order; no argument is checked here.
   */
  public static FeatureCreateAdModule_ProvideCreateAdDependenciesFactory create(FeatureCreateAdModule module,
      Provider<ProfileInteractor> profileInteractorProvider,
      Provider<CurrencyInteractor> currencyInteractorProvider,
      Provider<CategoryInteractor> categoryInteractorProvider,
      Provider<SettingsInteractor> settingsInteractorProvider,
      Provider<AdvertInteractor> advertInteractorProvider,
      Provider<CityInteractor> cityInteractorProvider,
      Provider<PermissionsRepository> permissionsRepositoryProvider,
      Provider<SchedulersProvider> schedulersProvider,
      Provider<ResourceManager> resourceManagerProvider,
      Provider<ContentResolver> contentResolverProvider, Provider<Router> routerProvider,
      Provider<NavigatorHolder> navigatorHolderProvider,
      Provider<CommonRepository> commonRepositoryProvider,
      Provider<EventTracker> eventTrackerProvider) {
    return new FeatureCreateAdModule_ProvideCreateAdDependenciesFactory(module, profileInteractorProvider, currencyInteractorProvider, categoryInteractorProvider, settingsInteractorProvider, advertInteractorProvider, cityInteractorProvider, permissionsRepositoryProvider, schedulersProvider, resourceManagerProvider, contentResolverProvider, routerProvider, navigatorHolderProvider, commonRepositoryProvider, eventTrackerProvider);
  }

  /**
   * Proxies {@link FeatureCreateAdModule#provideCreateAdDependencies(ProfileInteractor,
   * CurrencyInteractor, CategoryInteractor, SettingsInteractor, AdvertInteractor, CityInteractor,
   * PermissionsRepository, SchedulersProvider, ResourceManager, ContentResolver, Router,
   * NavigatorHolder, CommonRepository, EventTracker)}.
   */
  public static CreateAdDependencies provideCreateAdDependencies(FeatureCreateAdModule instance,
      ProfileInteractor profileInteractor, CurrencyInteractor currencyInteractor,
      CategoryInteractor categoryInteractor, SettingsInteractor settingsInteractor,
      AdvertInteractor advertInteractor, CityInteractor cityInteractor,
      PermissionsRepository permissionsRepository, SchedulersProvider schedulers,
      ResourceManager resourceManager, ContentResolver contentResolver, Router router,
      NavigatorHolder navigatorHolder, CommonRepository commonRepository,
      EventTracker eventTracker) {
    // Unlike newInstance in the presenter factories, this path still applies the non-null check on
    // the module's return value, so both routes reject null the same way.
    return Preconditions.checkNotNullFromProvides(instance.provideCreateAdDependencies(profileInteractor, currencyInteractor, categoryInteractor, settingsInteractor, advertInteractor, cityInteractor, permissionsRepository, schedulers, resourceManager, contentResolver, router, navigatorHolder, commonRepository, eventTracker));
  }
}
