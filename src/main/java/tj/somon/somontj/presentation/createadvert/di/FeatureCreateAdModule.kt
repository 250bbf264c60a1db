/*
 * Connects the app's main graph to the advert-creation feature. It wraps objects from that graph
 * in a CreateAdDependencies adapter. It hands out FeatureApiCreateAd by initializing
 * CreateAdComponentHolder with that adapter. The component that includes this module therefore
 * builds the feature component lazily, the first time FeatureApiCreateAd is requested.
 */
package tj.somon.somontj.presentation.createadvert.di

import android.content.ContentResolver
import dagger.Module
import dagger.Provides
import javax.inject.Singleton
import ru.terrakok.cicerone.NavigatorHolder
import ru.terrakok.cicerone.Router
import tj.somon.somontj.domain.my.advert.interactor.AdvertInteractor
import tj.somon.somontj.domain.profile.ProfileInteractor
import tj.somon.somontj.domain.settings.interactor.SettingsInteractor
import tj.somon.somontj.model.interactor.category.CategoryInteractor
import tj.somon.somontj.model.interactor.city.CityInteractor
import tj.somon.somontj.model.interactor.currency.CurrencyInteractor
import tj.somon.somontj.model.repository.CommonRepository
import tj.somon.somontj.model.repository.PermissionsRepository
import tj.somon.somontj.model.system.ResourceManager
import tj.somon.somontj.model.system.SchedulersProvider
import tj.somon.somontj.statistic.EventTracker

@Module
class FeatureCreateAdModule {

    /**
     * Singleton keeps one adapter per including component, so every feature request passes the
     * same object to the holder.
     */
    @Provides
    @Singleton
    fun provideCreateAdDependencies(
        profileInteractor: ProfileInteractor,
        currencyInteractor: CurrencyInteractor,
        categoryInteractor: CategoryInteractor,
        settingsInteractor: SettingsInteractor,
        advertInteractor: AdvertInteractor,
        cityInteractor: CityInteractor,
        permissionsRepository: PermissionsRepository,
        schedulers: SchedulersProvider,
        resourceManager: ResourceManager,
        contentResolver: ContentResolver,
        router: Router,
        navigatorHolder: NavigatorHolder,
        commonRepository: CommonRepository,
        eventTracker: EventTracker
    ): CreateAdDependencies = object : CreateAdDependencies {
        // Each method returns the captured provider argument unchanged, so the feature component
        // sees the same instances the main graph supplied when this adapter was built.
        override fun permissionsRepository(): PermissionsRepository = permissionsRepository

        override fun profileInteractor(): ProfileInteractor = profileInteractor

        override fun currencyInteractor(): CurrencyInteractor = currencyInteractor

        override fun categoryInteractor(): CategoryInteractor = categoryInteractor

        override fun settingsInteractor(): SettingsInteractor = settingsInteractor

        override fun advertInteractor(): AdvertInteractor = advertInteractor

        override fun cityInteractor(): CityInteractor = cityInteractor

        override fun schedulers(): SchedulersProvider = schedulers

        override fun resourceManager(): ResourceManager = resourceManager

        override fun router(): Router = router

        override fun navigatorHolder(): NavigatorHolder = navigatorHolder

        override fun contentResolver(): ContentResolver = contentResolver

        override fun commonRepository(): CommonRepository = commonRepository

        override fun eventTracker(): EventTracker = eventTracker
    }

    /**
     * Unscoped, so each request runs this body. The holder builds only on the first call after
     * start or after reset, so repeated requests return the same component.
     */
    @Provides
    fun provideCreateAdFeature(dependencies: CreateAdDependencies): FeatureApiCreateAd {
        // init must run before get, because get throws while the holder is empty.
        CreateAdComponentHolder.init(dependencies)
        return CreateAdComponentHolder.get()
    }

}
