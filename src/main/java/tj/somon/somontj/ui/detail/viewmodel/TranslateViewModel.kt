/*
 * Loads the translation languages from settings when constructed, then translates ad descriptions
 * or chat messages on request and publishes the text and a loading flag as LiveData. Both
 * translate paths share one cache keyed by language key, so text stored by either path answers
 * later requests from both for that key. Each request sets loading true on subscribe and false in
 * doFinally, logs an analytics event on success or failure, and is handed to connect. The cache is
 * emptied in onCleared.
 */
package tj.somon.somontj.ui.detail.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import io.reactivex.Single
import io.reactivex.disposables.Disposable
import io.reactivex.rxkotlin.subscribeBy
import javax.inject.Inject
import tj.somon.somontj.R
import tj.somon.somontj.domain.settings.repository.SettingsRepository
import tj.somon.somontj.domain.translate.ChatTranslateBody
import tj.somon.somontj.domain.translate.TranslationDescription
import tj.somon.somontj.model.repository.translate.TranslateRepository
import tj.somon.somontj.model.system.ResourceManager
import tj.somon.somontj.model.system.SchedulersProvider
import tj.somon.somontj.presentation.categoies.Category
import tj.somon.somontj.retrofit.response.Translate
import tj.somon.somontj.statistic.AnalyticsType
import tj.somon.somontj.statistic.Event
import tj.somon.somontj.statistic.EventTracker
import tj.somon.somontj.ui.base.BaseViewModel
import tj.somon.somontj.ui.chat.translate.TranslateModel

class TranslateViewModel @Inject constructor(
    private val translateRepository: TranslateRepository,
    settingsRepository: SettingsRepository,
    schedulers: SchedulersProvider,
    private val resources: ResourceManager,
    private val eventTracker: EventTracker
) : BaseViewModel() {

    /**
     * Holds the current chat translation so the next chat request can dispose it before starting
     * its own.
     */
    private var translateDisposable: Disposable? = null

    /**
     * Maps a language key to its translated text and is cleared only in onCleared.
     */
    private val cacheLanguage = mutableMapOf<String, String>()

    private val languagesData = MutableLiveData<List<Translate>>()
    val languages: LiveData<List<Translate>> = languagesData

    private val translateDescriptionData = MutableLiveData<String>()
    val translateDescription: LiveData<String> = translateDescriptionData

    private val loadingData = MutableLiveData<Boolean>()
    val loading: LiveData<Boolean> = loadingData

    /**
     * The same list instance is returned by every buildTranslates call, so each call appends to
     * what earlier calls added.
     */
    private val translates = ArrayList<Translate>()

    init {
        // If settings fail, an empty list is published through buildTranslates.
        connect(
            settingsRepository.settings()
                .subscribeOn(schedulers.io())
                .observeOn(schedulers.ui())
                .subscribeBy(
                    onError = {
                        languagesData.postValue(buildTranslates())
                    },
                    onSuccess = {
                        languagesData.postValue(buildTranslates(it.translates.orEmpty()))
                    }
                )
        )
    }

    /**
     * A non-empty list gets a header entry with an empty key and the detail description label
     * first; two languages yield three entries, and an empty list adds nothing.
     */
    private fun buildTranslates(list: List<Translate> = emptyList()): List<Translate> {
        if (list.isNotEmpty())
            translates.add(Translate("", resources.getString(R.string.detail_description)))
        translates.addAll(list)
        return translates
    }

    fun translateAdDescription(id: Int, type: Translate, category: Category?, categories: List<Category>, onError: () -> Unit) {
        // The cache key is the language alone, not the ad id, so a cached text is posted for any
        // id.
        if (cacheLanguage.containsKey(type.key)) {
            translateDescriptionData.postValue(cacheLanguage[type.key])
            return
        }

        // Unlike the chat path, an earlier description request is not disposed before this one
        // starts.
        connect(
            translateRepository.translateAdDescription(id, type.key)
                .doOnSubscribe { loadingData.postValue(true) }
                .doFinally { loadingData.postValue(false) }
                .doOnSuccess {
                    logAnalyticsEvent(categories, type.key, success = true)
                }
                .doOnError {
                    logAnalyticsEvent(categories, type.key, success = false)
                }
                .subscribeBy(
                    onError = { onError() },
                    onSuccess = {
                        cacheLanguage[type.key] = it.description
                        translateDescriptionData.postValue(it.description)
                    }
                )
        )
    }

    private fun logAnalyticsEvent(categories: List<Category>, lang: String, success: Boolean) {
        eventTracker.logEvent(
            Event.TranslateDescriptionClick(lang, success, categories),
            AnalyticsType.DEFAULT
        )

    }

    fun translateChatMessage(translateTo: Translate, model: TranslateModel, onError: () -> Unit) {
        if (cacheLanguage.containsKey(translateTo.key)) {
            translateDescriptionData.postValue(cacheLanguage[translateTo.key])
            return
        }

        // Runs before the origin check, so even choosing the original language cancels a pending
        // translation.
        translateDisposable?.dispose()

        // The original language needs no request: the message's own text is cached and posted
        // directly.
        if (translateTo.isOrigin) {
            val message = model.message.text
            cacheLanguage[translateTo.key] = message
            translateDescriptionData.postValue(message)
        } else {
            translateDisposable = getTranslateSingle(translateTo, model)
                .doOnSubscribe { loadingData.postValue(true) }
                .doFinally { loadingData.postValue(false) }
                .doOnSuccess { logChatTranslate(translateTo, success = true) }
                .doOnError { logChatTranslate(translateTo, success = false) }
                .subscribeBy(
                    onError = { onError() },
                    onSuccess = {
                        cacheLanguage[translateTo.key] = it.description
                        translateDescriptionData.postValue(it.description)
                    }
                )
            // The non-null assertion holds because translateDisposable was assigned just above.
            connect(translateDisposable!!)
        }
    }

    private fun getTranslateSingle(translate: Translate, model: TranslateModel): Single<TranslationDescription> {
        // System messages are translated by message id alone; other messages send the full request
        // body.
        return if (model.message.isSystemMessage())
            translateRepository.translateAdminChatMessage(translate.key, model.message.id)
        else
            translateRepository.translateChatMessage(translate.key, model.toRequestBody())
    }

    private fun logChatTranslate(translate: Translate, success: Boolean) {
        // Selecting the original language is never logged as a translate click.
        if (translate.isOrigin.not())
            eventTracker.logEvent(
                Event.ChatTranslateClick(translate.key, success),
                AnalyticsType.DEFAULT
            )
    }

    override fun onCleared() {
        // The cache is emptied before the base class clears its own state.
        cacheLanguage.clear()
        super.onCleared()
    }
}

/**
 * Builds the chat request body, turning the advert, customer and seller ids into strings.
 */
private fun TranslateModel.toRequestBody() = ChatTranslateBody(
    this.message.id,
    advertId.toString(),
    customerId.toString(),
    sellerId.toString()
)
