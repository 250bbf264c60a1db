/*
 * Downloads the string translations for the current language into a per-language strings.xml file
 * and reloads the string provider. It also requests translations of ad descriptions and chat
 * messages from the API. loadTranslate keeps a timestamp per language in shared preferences and
 * skips the download while that timestamp is under 24 hours old. The three translate methods run
 * their request on the io scheduler, convert the response to TranslationDescription and deliver it
 * on the ui scheduler.
 */
package tj.somon.somontj.model.repository.translate

import android.content.Context
import io.reactivex.Completable
import io.reactivex.Single
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.util.concurrent.TimeUnit
import javax.inject.Inject
import tj.somon.somontj.Application
import tj.somon.somontj.R
import tj.somon.somontj.domain.toDomain
import tj.somon.somontj.domain.toRemote
import tj.somon.somontj.domain.translate.ChatTranslateBody
import tj.somon.somontj.domain.translate.TranslationDescription
import tj.somon.somontj.model.AppCustomization
import tj.somon.somontj.model.data.server.request.AdminChatTranslateRequest
import tj.somon.somontj.model.system.FileManager
import tj.somon.somontj.model.system.ResourceManager
import tj.somon.somontj.model.system.SchedulersProvider
import tj.somon.somontj.retrofit.ApiService
import tj.somon.somontj.retrofit.TranslateApiService

class TranslateRepository @Inject constructor(
    private val schedulers: SchedulersProvider,
    private val api: TranslateApiService,
    private val apiService: ApiService,
    private val resourceManager: ResourceManager,
    private val fileManager: FileManager,
    context: Context
) {

    /**
     * Private preferences file holding one last_update_<language> timestamp per language.
     */
    private val pref =
        context.getSharedPreferences("translate_repo", Context.MODE_PRIVATE)

    fun loadTranslate(): Completable {
        // This language string selects both the preference key and the target directory.
        val language = resourceManager.getString(R.string.language)

        // Translations are downloaded at most once per MAX_CACHE_TIME for each language
        if (System.currentTimeMillis() - pref.getLong("last_update_$language", 0) < MAX_CACHE_TIME) {
            // Example: the timestamp was saved at 10:00 and the call comes at 20:00, so 10 h is
            // under 24 h and no request is made. With no saved value, the default 0 forces a
            // download.
            return Completable.complete()
        }

        return api.translate(AppCustomization.apiVersion.code, language)
            .subscribeOn(schedulers.io())
            .observeOn(schedulers.io())
            .doOnSuccess { responseBody ->
                val destDir = File(fileManager.filesDir(), language)
                if (!destDir.exists()) destDir.mkdir()
                // Any earlier strings.xml for this language is overwritten.
                val fos = FileOutputStream(File(destDir, "strings.xml"))
                val inputStream = responseBody.byteStream()
                try {
                    inputStream.copyTo(fos)
                } finally {
                    // Each stream is closed in its own try, so a failed input close still lets the
                    // output close.
                    try {
                        inputStream.close()
                    } catch (e: IOException) {
                        /*ignore*/
                    }
                    try {
                        fos.close()
                    } catch (e: IOException) {
                        /*ignore*/
                    }
                }
                // The reload runs only after the file has been fully written and closed.
                Application.stringProvider.reload()
            }
            .doFinally {
                // doFinally also runs on error or dispose, so a failed download still starts a new
                // 24-hour wait.
                pref.edit().putLong("last_update_$language", System.currentTimeMillis()).apply()
            }
            .ignoreElement()
    }

    fun translateAdDescription(
        adId: Int,
        lang: String
    ): Single<TranslationDescription> =
        apiService.translateDescription(adId, lang)
            .subscribeOn(schedulers.io())
            .map { it.toDomain() }
            .observeOn(schedulers.ui())

    /**
     * The body is converted to its remote form before the request, and the threading matches
     * translateAdDescription.
     */
    fun translateChatMessage(
        lang: String,
        body: ChatTranslateBody
    ): Single<TranslationDescription> =
        apiService.translateChatMessage(lang, body.toRemote())
            .subscribeOn(schedulers.io())
            .map { it.toDomain() }
            .observeOn(schedulers.ui())

    fun translateAdminChatMessage(
        lang: String,
        id: String
    ): Single<TranslationDescription> =
        apiService.translateAdminChatMessage(
            lang,
            AdminChatTranslateRequest(id)
        ).subscribeOn(schedulers.io())
            .map { it.toDomain() }
            .observeOn(schedulers.ui())

    companion object {
        // 24 hours is 86,400,000 ms.
        private val MAX_CACHE_TIME = TimeUnit.HOURS.toMillis(24)
    }
}
