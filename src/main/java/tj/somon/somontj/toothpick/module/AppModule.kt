/*
 * Registers the objects shared by the whole app in a Toothpick application module. Some are fixed
 * instances created while the module is built: the server address, the Application context, the
 * schedulers, the router pair and the message notifier. Others Toothpick creates later and keeps
 * one per scope: the three managers, and the Gson and Room database that their providers build.
 */
package tj.somon.somontj.toothpick.module

import android.app.Application
import android.content.Context

import com.google.gson.Gson

import ru.terrakok.cicerone.Cicerone
import ru.terrakok.cicerone.NavigatorHolder
import ru.terrakok.cicerone.Router
import ru.terrakok.gitlabclient.model.system.message.SystemMessageNotifier

import tj.somon.somontj.model.AppCustomization
import tj.somon.somontj.model.data.room.AppDatabase
import tj.somon.somontj.model.system.AppSchedulers
import tj.somon.somontj.model.system.FileManager
import tj.somon.somontj.model.system.PrefManager
import tj.somon.somontj.model.system.ResourceManager
import tj.somon.somontj.model.system.SchedulersProvider
import tj.somon.somontj.toothpick.provider.GsonProvider
import tj.somon.somontj.toothpick.provider.RoomDBProvider
import tj.somon.somontj.toothpick.qualifier.DefaultServerPath

import toothpick.smoothie.module.SmoothieApplicationModule

class AppModule(context: Application) : SmoothieApplicationModule(context) {
    init {

        // The address is read once, when the module is constructed, so later changes in
        // AppCustomization do not reach this binding.
        bind(String::class.java)
            .withName(DefaultServerPath::class.java)
            .toInstance(AppCustomization.getServerAddress())
        bind(Context::class.java).toInstance(context)
        bind(SchedulersProvider::class.java).toInstance(AppSchedulers())

        // Router and NavigatorHolder must come from the same Cicerone, so that router commands
        // reach the navigator set on this holder.
        with(Cicerone.create()) {
            bind(Router::class.java).toInstance(router)
            bind(NavigatorHolder::class.java).toInstance(navigatorHolder)
        }

        bind(SystemMessageNotifier::class.java).toInstance(SystemMessageNotifier())

        // With no target given, Toothpick creates the class itself and reuses that one instance
        // within the scope.
        bind(PrefManager::class.java).singletonInScope()
        bind(ResourceManager::class.java).singletonInScope()
        bind(FileManager::class.java).singletonInScope()

        bind(Gson::class.java).toProvider(GsonProvider::class.java).providesSingletonInScope()

        bind(AppDatabase::class.java).toProvider(RoomDBProvider::class.java).providesSingletonInScope()
    }
}
