/*
 * Base for chat view models that holds the message list as LiveData, a translation event and the
 * user's profile id. On creation it loads settings on the io scheduler and adds their translates
 * on the ui scheduler, so translation turns on only after that load succeeds.
 */
package tj.somon.somontj.ui.chat

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.cyteto.mobile.sdk.im.util.SingleLiveEvent
import com.xwray.groupie.Group
import io.reactivex.rxkotlin.subscribeBy
import tj.somon.somontj.domain.settings.repository.SettingsRepository
import tj.somon.somontj.model.system.PrefManager
import tj.somon.somontj.model.system.SchedulersProvider
import tj.somon.somontj.retrofit.response.Translate
import tj.somon.somontj.ui.base.BaseViewModel
import tj.somon.somontj.ui.chat.adapter.BaseMessageItem
import tj.somon.somontj.ui.chat.common.ChatMessageFactory
import tj.somon.somontj.ui.chat.translate.TranslateModel

abstract class BaseChatViewModel(
    protected val preferences: PrefManager,
    protected val messageFactory: ChatMessageFactory,
    private val settingsRepository: SettingsRepository,
    private val schedulers: SchedulersProvider
) : BaseViewModel() {

    protected val translateLiveData by lazy { SingleLiveEvent<TranslateModel>() }

    protected val translates = mutableListOf<Translate>()
    /**
     * Lazy, so items, declared below, is already set when this is first read; the LiveData starts
     * with items as its value.
     */
    protected val itemsLiveData by lazy { MutableLiveData<List<Group>>(items) }
    protected val items = mutableListOf<BaseMessageItem<*>>()

    fun peekItems(): LiveData<List<Group>> = itemsLiveData

    fun peekTranslateEvent() = translateLiveData

    /**
     * A val, read once when the view model is built.
     */
    protected val userId = preferences.getProfileId()

    init {
        // Load available translations; errors are ignored
        settingsRepository.settings()
            .subscribeOn(schedulers.io())
            .observeOn(schedulers.ui())
            .subscribeBy(onSuccess = { translates.addAll(it.translates.orEmpty()) }, onError = {})
            .connect()
    }

    /**
     * False until the settings load adds at least one translate, and it stays false if that load
     * fails.
     */
    protected fun isTranslateEnable() = translates.isNotEmpty()

}
