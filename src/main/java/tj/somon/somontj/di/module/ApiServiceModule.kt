/*
 * Binds several base URL strings under qualifier annotations and turns each into a singleton API
 * service through RetrofitClient.createService. Each service provider asks for one qualified URL,
 * so the qualifier on its parameter decides which host and path that service calls. The
 * PrefManager-backed URLs are read only when a service is first created.
 */
package tj.somon.somontj.di.module

import dagger.Module
import dagger.Provides

import javax.inject.Singleton

import tj.somon.somontj.model.AppCustomization
import tj.somon.somontj.model.system.PrefManager
import tj.somon.somontj.newproject.network.api.StaticVersionApiService
import tj.somon.somontj.retrofit.ApiCurrencyService
import tj.somon.somontj.retrofit.ApiService
import tj.somon.somontj.retrofit.AuthApiService
import tj.somon.somontj.retrofit.CloudinaryApiService
import tj.somon.somontj.retrofit.CurrencyUrl
import tj.somon.somontj.retrofit.GlobalApiService
import tj.somon.somontj.retrofit.MainScreenApiService
import tj.somon.somontj.retrofit.PaymentApiService
import tj.somon.somontj.retrofit.PaymentUrl
import tj.somon.somontj.retrofit.ProductionUrl
import tj.somon.somontj.retrofit.RetrofitClient
import tj.somon.somontj.retrofit.ServerUrl
import tj.somon.somontj.retrofit.SurveyApiService
import tj.somon.somontj.retrofit.SurveyUrl
import tj.somon.somontj.retrofit.TranslateApiService
import tj.somon.somontj.retrofit.TranslateService
import tj.somon.somontj.retrofit.WithoutVersionUrl

@Module
class ApiServiceModule {

    /**
     * Unscoped, so it is recomputed from PrefManager on each request; because the services that
     * use it are singletons, a later preference change does not reach services that already exist.
     */
    @ProductionUrl
    @Provides
    fun getBaseUrl(prefManager: PrefManager): String = AppCustomization.getBaseUrl(prefManager)

    /**
     * Same base URL source as above, but with false passed as the second argument; only
     * StaticVersionApiService uses this binding.
     */
    @WithoutVersionUrl
    @Provides
    fun getWithoutVersionUrl(prefManager: PrefManager): String = AppCustomization.getBaseUrl(prefManager, false)

    /**
     * The currency, survey and server URLs take no PrefManager input, so they depend only on
     * AppCustomization.
     */
    @CurrencyUrl
    @Provides
    fun getCurrency(): String = AppCustomization.getCurrencyUrl()

    @SurveyUrl
    @Provides
    fun getSurveyUrl(): String = AppCustomization.getBaseWithoutApiUrl()

    /**
     * Payment URL also comes from PrefManager and feeds only PaymentApiService.
     */
    @PaymentUrl
    @Provides
    fun getPaymentBaseUrl(prefManager: PrefManager): String = AppCustomization.getPaymentsBaseUrl(prefManager)

    @ServerUrl
    @Provides
    fun getServerUrl(): String = AppCustomization.getServerAddress()

    /**
     * ApiService, CloudinaryApiService, MainScreenApiService, AuthApiService, TranslateApiService
     * and TranslateService all share the ProductionUrl binding, each as a separate singleton
     * service.
     */
    @Singleton
    @Provides
    fun provideApiService(@ProductionUrl url: String, client: RetrofitClient) =
            client.createService(url, ApiService::class.java)

    @Singleton
    @Provides
    fun provideStaticVersionApiService(@WithoutVersionUrl url: String, client: RetrofitClient) =
            client.createService(url, StaticVersionApiService::class.java)

    @Singleton
    @Provides
    fun provideApiCurrencyService(@CurrencyUrl url: String, client: RetrofitClient) =
            client.createService(url, ApiCurrencyService::class.java)

    @Singleton
    @Provides
    fun provideCloudinaryApiService(@ProductionUrl url: String, client: RetrofitClient) =
            client.createService(url, CloudinaryApiService::class.java)

    @Singleton
    @Provides
    fun provideStartApiService(@ProductionUrl url: String, client: RetrofitClient) =
            client.createService(url, MainScreenApiService::class.java)

    @Singleton
    @Provides
    fun provideAuthApiService(@ProductionUrl url: String, client: RetrofitClient) =
            client.createService(url, AuthApiService::class.java)

    @Singleton
    @Provides
    fun providePaymentApiService(@PaymentUrl url: String, client: RetrofitClient) =
            client.createService(url, PaymentApiService::class.java)

    @Singleton
    @Provides
    fun provideTranslateApiService(@ProductionUrl url: String, client: RetrofitClient) =
            client.createService(url, TranslateApiService::class.java)

    @Singleton
    @Provides
    fun provideTranslateService(@ProductionUrl url: String, client: RetrofitClient) =
            client.createService(url, TranslateService::class.java)

    /**
     * The survey service uses the URL from getBaseWithoutApiUrl rather than the production URL.
     */
    @Singleton
    @Provides
    fun provideSurveyApiService(@SurveyUrl url: String, client: RetrofitClient) =
            client.createService(url, SurveyApiService::class.java)

    /**
     * GlobalApiService is the only service built on the server address binding.
     */
    @Singleton
    @Provides
    fun provideGlobalService(@ServerUrl url: String, client: RetrofitClient) =
            client.createService(url, GlobalApiService::class.java)
}
