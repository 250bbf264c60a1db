package tj.somon.somontj

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.pm.ApplicationInfo
import android.content.res.Configuration
import android.content.res.Resources
import android.util.Xml

import androidx.annotation.StringRes
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import androidx.work.Configuration as WorkConfiguration

import com.cloudinary.android.MediaManager
import com.google.firebase.FirebaseApp
import com.google.gson.Gson
import com.yandex.metrica.YandexMetrica
import com.yandex.metrica.YandexMetricaConfig

import io.sentry.Sentry

import java.io.File
import java.util.Locale

import org.xmlpull.v1.XmlPullParser

import timber.log.Timber

import toothpick.Toothpick

import tj.somon.somontj.di.AppComponentHolder
import tj.somon.somontj.di.VigoSessionProvider
import tj.somon.somontj.model.AppCustomization
import tj.somon.somontj.model.system.PrefManager
import tj.somon.somontj.realm.SafeRealm
import tj.somon.somontj.toothpick.module.AppModule

import vigo.sdk.VigoSession

/**
 * The process-wide application object: it holds the Dagger component, the remote string overrides
 * and the language setup, and starts the libraries the app needs before any screen opens.
 */
class Application : android.app.Application(), VigoSessionProvider, WorkConfiguration.Provider {

    /**
     * Built on first use, so nothing of the Dagger graph is created before a caller needs it.
     */
    val componentHolder: AppComponentHolder
        @Synchronized get() = holder ?: AppComponentHolder(this).also { holder = it }

    private var holder: AppComponentHolder? = null

    /**
     * The Vigo QoS session; it stays null while no session has been started.
     */
    @get:JvmName("getVigoSession")
    @set:JvmName("setVigoSession")
    var session: VigoSession? = null

    override fun getSession(): VigoSession? = session

    override fun onCreate() {
        super.onCreate()
        app = this

        if (applicationInfo.flags and ApplicationInfo.FLAG_DEBUGGABLE != 0) {
            Timber.plant(Timber.DebugTree())
        }

        stringProvider = StringProvider(this).apply { reload() }

        SafeRealm.get().initialize(this)

        // Reads the Firebase options from the app's resources; an app that was already set up is
        // kept.
        if (FirebaseApp.getApps(this).isEmpty()) {
            FirebaseApp.initializeApp(this)
        }

        // Uploads (videos) and analytics are used from the first screens on.
        MediaManager.init(this)
        YandexMetrica.activate(
            this,
            YandexMetricaConfig.newConfigBuilder(getString(R.string.metrica_api_key)).build()
        )

        // The few screens that still use Toothpick open their scopes below this one.
        Toothpick.openScope(APP_SCOPE).installModules(AppModule(this))

        if (BuildConfig.SENTRY_ENABLED) startSentry()
    }

    /** Sends the reports of ErrorHandling to Sentry at the address derived from the server setting. */
    fun startSentry() {
        Sentry.init(AppCustomization.getSentryDsn())
    }

    /**
     * WorkManager asks for this when it is first used, so it also starts where its own initializer
     * does not run.
     */
    override fun getWorkManagerConfiguration(): WorkConfiguration =
        WorkConfiguration.Builder()
            .setMinimumLoggingLevel(android.util.Log.INFO)
            .build()

    /**
     * Starts the app again on a new Dagger graph, as a new process would: the services, which keep
     * the server address they were built with, are built anew on the server stored now.
     */
    fun restart(activity: Activity) {
        synchronized(this) { holder = null }
        if (BuildConfig.SENTRY_ENABLED) startSentry()
        activity.startActivity(AppActivity.startIntent(activity))
        activity.finishAffinity()
    }

    /**
     * Applies the language stored in the preferences to the application's resources, reloads the
     * remote strings of that language and tells the open screens to recreate themselves.
     */
    fun changeLang() {
        val localized = setupLanguage(this)
        @Suppress("DEPRECATION")
        resources.updateConfiguration(localized.resources.configuration, resources.displayMetrics)
        stringProvider.reload()
        LocalBroadcastManager.getInstance(this).sendBroadcast(Intent(LANG_CHANGED_ACTION))
    }

    /**
     * Texts downloaded by TranslateRepository (filesDir/<language>/strings.xml, in the Android
     * string-resource format). A downloaded text replaces the app's own text of the same name.
     */
    class StringProvider(private val context: Context) {

        @Volatile
        private var strings: Map<String, String> = emptyMap()

        fun reload() {
            val language = context.getString(R.string.language)
            val file = File(File(context.filesDir, language), "strings.xml")
            strings = if (file.isFile) {
                try {
                    parse(file)
                } catch (e: Exception) {
                    Timber.w(e, "Remote strings could not be read")
                    emptyMap()
                }
            } else {
                emptyMap()
            }
        }

        /**
         * Returns null for an id that names no string resource.
         */
        fun getString(@StringRes resId: Int): String? {
            val name = try {
                context.resources.getResourceEntryName(resId)
            } catch (e: Resources.NotFoundException) {
                return null
            }
            return strings[name] ?: try {
                context.getString(resId)
            } catch (e: Resources.NotFoundException) {
                null
            }
        }

        private fun parse(file: File): Map<String, String> {
            val result = HashMap<String, String>()
            file.inputStream().use { input ->
                val parser = Xml.newPullParser()
                parser.setInput(input, "UTF-8")
                var event = parser.eventType
                while (event != XmlPullParser.END_DOCUMENT) {
                    if (event == XmlPullParser.START_TAG && parser.name == "string") {
                        val name = parser.getAttributeValue(null, "name")
                        val text = readText(parser)
                        if (name != null) result[name] = unescape(text)
                    }
                    event = parser.next()
                }
            }
            return result
        }

        // Collects the text of the current element, including text inside nested markup.
        private fun readText(parser: XmlPullParser): String {
            val text = StringBuilder()
            var depth = 1
            while (depth > 0) {
                when (parser.next()) {
                    XmlPullParser.START_TAG -> depth++
                    XmlPullParser.END_TAG -> depth--
                    XmlPullParser.TEXT -> text.append(parser.text)
                    XmlPullParser.END_DOCUMENT -> depth = 0
                }
            }
            return text.toString()
        }

        // The escapes Android string resources use: \n, \t, \', \", \\ and enclosing quotes.
        private fun unescape(raw: String): String {
            var value = raw.trim()
            if (value.length >= 2 && value.startsWith("\"") && value.endsWith("\"")) {
                value = value.substring(1, value.length - 1)
            }
            val out = StringBuilder(value.length)
            var i = 0
            while (i < value.length) {
                val c = value[i]
                if (c == '\\' && i + 1 < value.length) {
                    when (val next = value[i + 1]) {
                        'n' -> out.append('\n')
                        't' -> out.append('\t')
                        else -> out.append(next)
                    }
                    i += 2
                } else {
                    out.append(c)
                    i++
                }
            }
            return out.toString()
        }
    }

    companion object {
        const val APP_SCOPE = "app_scope"
        private const val LANG_CHANGED_ACTION = "tj.somon.somontj.LANG_CHANGED_ACTION"

        private lateinit var app: Application

        val instance: Application
            @JvmName("instance") get() = app

        @JvmStatic
        fun getInstance(): Application = app

        @JvmStatic
        lateinit var stringProvider: StringProvider
            private set

        /**
         * Wraps the context in the language stored in the preferences; with none stored the
         * context is returned unchanged.
         */
        @JvmStatic
        fun setupLanguage(context: Context): Context {
            val language = PrefManager(context, Gson()).getLanguage()
            if (language.isEmpty()) return context
            val locale = Locale(language)
            Locale.setDefault(locale)
            val configuration = Configuration(context.resources.configuration)
            configuration.setLocale(locale)
            return context.createConfigurationContext(configuration)
        }
    }
}
