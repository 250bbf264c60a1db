/*
 * Lists the objects the advert-creation component takes from the surrounding app graph. Dagger
 * exposes the return type of each method as a binding inside CreateAdComponent, so feature classes
 * can inject these types.
 */
package tj.somon.somontj.presentation.createadvert.di

import android.content.ContentResolver
import ru.terrakok.cicerone.NavigatorHolder
import ru.terrakok.cicerone.Router
import tj.somon.somontj.di.BaseDependencies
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

/**
 * Any method added here must also be implemented by the adapter in FeatureCreateAdModule. An
 * injected type that has no binding here, in BaseDependencies or in CreateAdModule fails at
 * compile time.
 */
interface CreateAdDependencies : BaseDependencies {
    fun permissionsRepository(): PermissionsRepository

    fun profileInteractor(): ProfileInteractor

    fun currencyInteractor(): CurrencyInteractor

    fun categoryInteractor(): CategoryInteractor

    fun settingsInteractor(): SettingsInteractor

    fun advertInteractor(): AdvertInteractor

    fun cityInteractor(): CityInteractor

    fun schedulers(): SchedulersProvider

    fun resourceManager(): ResourceManager

    fun router(): Router

    fun navigatorHolder(): NavigatorHolder

    fun contentResolver(): ContentResolver

    fun commonRepository(): CommonRepository

    fun eventTracker(): EventTracker
}
