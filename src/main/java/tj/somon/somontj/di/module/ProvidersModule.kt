/*
 * Binds the token, device id and Vigo session providers as singletons used by the network
 * interceptors.
 */
package tj.somon.somontj.di.module

import dagger.Module
import dagger.Provides

import javax.inject.Singleton

import tj.somon.somontj.Application
import tj.somon.somontj.di.DeviceIdProvider
import tj.somon.somontj.di.TokenProvider
import tj.somon.somontj.di.VigoSessionProvider
import tj.somon.somontj.model.system.PrefManager

@Module
class ProvidersModule {
    @Singleton
    @Provides
    fun tokenProvider(application: Application): TokenProvider = TokenProviderImpl()

    @Singleton
    @Provides
    fun deviceIdProvider(prefManager: PrefManager): DeviceIdProvider = DeviceIdProviderImpl(prefManager)

    @Provides
    @Singleton
    fun vigoSessionProvider(application: Application): VigoSessionProvider = application
}
