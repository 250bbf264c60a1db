/*
 * Configures the network layer for a scope. Three URL strings and an AuthHolder are fixed from
 * AppCustomization and PrefManager when the module is built. The OkHttpClient and the three
 * Retrofit services come from providers, one each per scope, and all three services share that
 * client. Repositories and interactors are bound so that Toothpick creates them on demand, with
 * some interfaces mapped to their implementations.
 */
package tj.somon.somontj.toothpick.module

import okhttp3.OkHttpClient

import tj.somon.somontj.domain.favorites.searches.RemoteSearchRepository
import tj.somon.somontj.domain.favorites.searches.SavedSearchInteractor
import tj.somon.somontj.domain.favorites.searches.SearchRepository
import tj.somon.somontj.domain.my.advert.interactor.AdvertInteractor
import tj.somon.somontj.domain.my.advert.repository.AdvertRepository
import tj.somon.somontj.domain.my.advert.repository.AdvertRepositoryImpl
import tj.somon.somontj.domain.my.advert.repository.RemoteAdvertRepository
import tj.somon.somontj.domain.my.advert.repository.RemoteAdvertRepositoryImpl
import tj.somon.somontj.domain.profile.ProfileInteractor
import tj.somon.somontj.domain.profile.ProfileRepository
import tj.somon.somontj.domain.profile.ProfileRepositoryImpl
import tj.somon.somontj.entity.AuthHolder
import tj.somon.somontj.model.AppCustomization
import tj.somon.somontj.model.interactor.category.CategoryInteractor
import tj.somon.somontj.model.interactor.city.CityInteractor
import tj.somon.somontj.model.interactor.currency.CurrencyInteractor
import tj.somon.somontj.model.interactor.launch.DeviceInteractor
import tj.somon.somontj.model.interactor.menu.MenuInteractor
import tj.somon.somontj.model.interactor.push.PushInteractor
import tj.somon.somontj.model.interactor.settings.SettingsInteractor
import tj.somon.somontj.model.interactor.translate.TranslateInteractor
import tj.somon.somontj.model.repository.categories.CategoryRepository
import tj.somon.somontj.model.repository.categories.RemoteCategoryRepository
import tj.somon.somontj.model.repository.city.CityRepository
import tj.somon.somontj.model.repository.currency.CurrencyRepository
import tj.somon.somontj.model.repository.device.DeviceRepository
import tj.somon.somontj.model.repository.setting.SettingRepository
import tj.somon.somontj.model.repository.translate.TranslateRepository
import tj.somon.somontj.model.system.PrefManager
import tj.somon.somontj.retrofit.ApiService
import tj.somon.somontj.retrofit.PaymentApiService
import tj.somon.somontj.retrofit.TranslateService
import tj.somon.somontj.toothpick.provider.ApiProvider
import tj.somon.somontj.toothpick.provider.OkHttpClientProvider
import tj.somon.somontj.toothpick.provider.PaymentApiProvider
import tj.somon.somontj.toothpick.provider.TranslateApiProvider
import tj.somon.somontj.toothpick.qualifier.BaseApiUrl
import tj.somon.somontj.toothpick.qualifier.PaymentApiUrl
import tj.somon.somontj.toothpick.qualifier.ServerPath

import toothpick.config.Module

class ServerModule(prefManager: PrefManager) : Module() {
    init {

        bind(String::class.java)
            .withName(ServerPath::class.java)
            .toInstance(AppCustomization.getServerAddress())

        bind(String::class.java)
            .withName(BaseApiUrl::class.java)
            .toInstance(AppCustomization.getBaseUrl())

        bind(String::class.java)
            .withName(PaymentApiUrl::class.java)
            .toInstance(AppCustomization.getPaymentsBaseUrl())


        // Sign-in state, token and device id are read only here, so a later sign-in or sign-out
        // does not change the AuthHolder already bound.
        if(prefManager.isSingIn()) {
            bind(AuthHolder::class.java).toInstance(AuthHolder(prefManager.token(), prefManager.getDeviceInfo().id))
        } else {
            // When not signed in, the holder carries a null token but still has the device id.
            bind(AuthHolder::class.java).toInstance(AuthHolder(null, prefManager.getDeviceInfo().id))
        }


        // This single client is injected into ApiProvider, PaymentApiProvider and
        // TranslateApiProvider, so all three APIs share its cache, timeouts and interceptors.
        bind(OkHttpClient::class.java).toProvider(OkHttpClientProvider::class.java).providesSingletonInScope()
        // ApiService and TranslateService are both built on BaseApiUrl; only PaymentApiService
        // uses PaymentApiUrl.
        bind(ApiService::class.java).toProvider(ApiProvider::class.java).providesSingletonInScope()
        bind(PaymentApiService::class.java).toProvider(PaymentApiProvider::class.java).providesSingletonInScope()
        bind(TranslateService::class.java).toProvider(TranslateApiProvider::class.java).providesSingletonInScope()

        // A bare bind(X) makes Toothpick build X through its injectable constructor. It gives a
        // new instance on each injection unless X itself carries a scope annotation.
        bind(DeviceRepository::class.java)
        bind(DeviceInteractor::class.java)
        bind(RemoteCategoryRepository::class.java)
        bind(CategoryRepository::class.java)
        bind(CategoryInteractor::class.java)
        bind(MenuInteractor::class.java)

        bind(DeviceRepository::class.java)

        // Code that asks for SearchRepository receives a RemoteSearchRepository, built by
        // Toothpick with its own dependencies.
        bind(SearchRepository::class.java).to(RemoteSearchRepository::class.java)
        bind(SavedSearchInteractor::class.java)


        bind(SettingRepository::class.java)
        bind(SettingsInteractor::class.java)

        bind(ProfileRepository::class.java).to(ProfileRepositoryImpl::class.java)
        bind(ProfileInteractor::class.java)
        bind(CurrencyRepository::class.java)
        bind(CurrencyInteractor::class.java)

        bind(TranslateRepository::class.java)
        bind(TranslateInteractor::class.java)

        bind(CityRepository::class.java)
        bind(CityInteractor::class.java)

        bind(PushInteractor::class.java)

        // Two interface-to-implementation mappings: AdvertRepositoryImpl may in turn inject
        // RemoteAdvertRepository and get RemoteAdvertRepositoryImpl.
        bind(RemoteAdvertRepository::class.java).to(RemoteAdvertRepositoryImpl::class.java)
        bind(AdvertRepository::class.java).to(AdvertRepositoryImpl::class.java)
        bind(AdvertInteractor::class.java)


    }
}
