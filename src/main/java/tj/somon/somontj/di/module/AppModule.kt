/*
 * Exposes app-wide objects (application, context, content resolver, resources, schedulers, ad
 * queue) to the Dagger graph. The ad queue and Resources are created once when the module is
 * constructed, so their providers hand out those same instances even though they are unscoped.
 */
package tj.somon.somontj.di.module

import android.content.ContentResolver
import android.content.Context
import android.content.res.Resources

import dagger.Module
import dagger.Provides

import javax.inject.Singleton

import tj.somon.somontj.Application
import tj.somon.somontj.BuildConfig
import tj.somon.somontj.helper.YandexAdQueue
import tj.somon.somontj.model.system.AppSchedulers
import tj.somon.somontj.model.system.SchedulersProvider

@Module
class AppModule(private val application: Application) {
    /**
     * Queue is given 10 when the YANDEX_ADS build flag is on and 0 when it is off.
     */
    private val yandexAdQueue = YandexAdQueue(application, if (BuildConfig.YANDEX_ADS) 10 else 0)
    /**
     * Built once from the application's assets, display metrics and configuration at module
     * construction.
     */
    private var resources = Resources(application.assets, application.resources.displayMetrics, application.resources.configuration)

    @Singleton
    @Provides
    fun application(): Application = application

    @Singleton
    @Provides
    fun context(): Context = application

    @Singleton
    @Provides
    fun contentResolver(context: Context): ContentResolver = context.contentResolver

    @Provides
    fun resourceProvider() = resources

    @Singleton
    @Provides
    fun provideScheduler(): SchedulersProvider = AppSchedulers()

    @Provides
    fun provideYandexAdQueue() = yandexAdQueue
}
