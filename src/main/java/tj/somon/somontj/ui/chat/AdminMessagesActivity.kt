/*
 * Hosts the admin chat. onCreate wires the list, the send button and the photo flow to
 * AdminChatViewModel, and observers react to list, translation, close and send events. Photos go
 * through GetImageHelper: the chooser calls photoSourceSelected, and a permission launcher then
 * starts the helper. onActivityResult returns results to the helper, and its listener sends the
 * image URLs as a message. Each start logs the screen, updates presence and checks the profile
 * name. The progress bar is hidden one second after each resume.
 */
package tj.somon.somontj.ui.chat

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.viewModels
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.xwray.groupie.GroupieAdapter
import io.reactivex.android.schedulers.AndroidSchedulers
import java.util.concurrent.TimeUnit
import javax.inject.Inject
import timber.log.Timber
import tj.somon.somontj.Environment
import tj.somon.somontj.R
import tj.somon.somontj.databinding.ActivityChatMessagesBinding
import tj.somon.somontj.domain.favorites.searches.RemoteSearchRepository
import tj.somon.somontj.domain.profile.ProfileInteractor
import tj.somon.somontj.extension.appComponent
import tj.somon.somontj.model.repository.CommonRepository
import tj.somon.somontj.model.system.PrefManager
import tj.somon.somontj.presence.UserPresence
import tj.somon.somontj.presentation.createadvert.photo.picker.PhotoChooseSourceListener
import tj.somon.somontj.presentation.createadvert.photo.picker.SourceChooserFragment
import tj.somon.somontj.presentation.createadvert.photo.picker.SourceItem
import tj.somon.somontj.presentation.createadvert.photo.picker.SourceType
import tj.somon.somontj.presentation.global.MediaPermissionCallback
import tj.somon.somontj.retrofit.response.ChatImage
import tj.somon.somontj.statistic.AnalyticsType
import tj.somon.somontj.statistic.Event
import tj.somon.somontj.statistic.EventTracker
import tj.somon.somontj.ui.BaseActivity
import tj.somon.somontj.ui.chat.translate.TranslateBottomSheetFragment
import tj.somon.somontj.ui.login.ChangeNameDialogFragment
import tj.somon.somontj.ui.login.SaveNameDialogListener
import tj.somon.somontj.utils.Strings

/**
 * The conversation with the administration: its personal messages to the user and the mass messages to everyone,
 * in one list by time. The user answers with text or a photo; messages of the administration can be translated.
 */
class AdminMessagesActivity : BaseActivity(), SaveNameDialogListener, PhotoChooseSourceListener {

    @Inject
    lateinit var profileInteractor: ProfileInteractor

    @Inject
    lateinit var remoteSearchRepository: RemoteSearchRepository

    @Inject
    lateinit var commonRepository: CommonRepository

    @Inject
    lateinit var prefManager: PrefManager

    @Inject
    lateinit var eventTracker: EventTracker

    @Inject
    lateinit var factory: AdminChatViewModel.Factory

    private lateinit var binding: ActivityChatMessagesBinding

    /**
     * The injected factory builds the view model. The wrapper ignores modelClass, so the unchecked
     * cast holds only because this delegate asks for AdminChatViewModel.
     */
    private val viewModel: AdminChatViewModel by viewModels {
        object : ViewModelProvider.Factory {
            @Suppress("UNCHECKED_CAST")
            override fun <T : ViewModel> create(modelClass: Class<T>): T = factory.create() as T
        }
    }

    private val messagesAdapter = GroupieAdapter()
    /**
     * This is null until onCreate. The permission callbacks use ?. because they are registered
     * before the helper exists.
     */
    private var imageHelper: GetImageHelper? = null

    /**
     * The launchers are registered as fields, during construction, because result registration
     * must happen before the activity is started.
     */
    private val cameraPermissionLauncher: ActivityResultLauncher<Array<String>> =
        registerForActivityResult(MediaPermissionCallback()) { if (it) imageHelper?.launch(SourceItem.CAMERA) }
    private val galleryPermissionLauncher: ActivityResultLauncher<Array<String>> =
        registerForActivityResult(MediaPermissionCallback()) { if (it) imageHelper?.launch(SourceItem.GALLERY) }
    private val imagePermissionLauncher: ActivityResultLauncher<Array<String>> =
        registerForActivityResult(MediaPermissionCallback()) { if (it) imageHelper?.launch(SourceItem.FROM_DEVICE) }

    /**
     * Messages read before this runs are shown at once, sorted; later ones are added as they come.
     */
    private val progressDismissRunnable = Runnable {
        if (!isFinishing) {
            viewModel.processEvent(AdminChatEvent.ProgressHided)
            binding.pbLoading.visibility = View.GONE
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Injection follows super.onCreate. The fields are first read later in this method, by the
        // viewModel delegate and the image helper.
        appComponent.inject(this)
        binding = ActivityChatMessagesBinding.inflate(layoutInflater)
        setContentView(binding.root)

        binding.textTitle.setText(R.string.admin_name)
        binding.textSubTitle.visibility = View.GONE
        binding.iconOnline.visibility = View.GONE
        binding.suggestedGroup.visibility = View.GONE
        binding.iconAdvertPreview.setImageResource(R.drawable.ic_notification)
        binding.toolbar.menu.clear()
        binding.toolbar.setNavigationOnClickListener { finish() }
        binding.pbLoading.visibility = View.VISIBLE

        val layoutManager = WrapContentLinearLayoutManager(this, LinearLayoutManager.VERTICAL, false)
        // stackFromEnd keeps the newest messages at the bottom, so a short list fills upward.
        layoutManager.stackFromEnd = true
        binding.rvItems.layoutManager = layoutManager
        binding.rvItems.adapter = messagesAdapter
        binding.fabScrollBottom.hide()
        binding.rvItems.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    // This check runs only when scrolling stops. The button shows while there is
                    // more below, i.e. the newest message is out of view.
                    if (recyclerView.canScrollVertically(1)) binding.fabScrollBottom.show() else binding.fabScrollBottom.hide()
                }
                super.onScrollStateChanged(recyclerView, newState)
            }
        })
        binding.fabScrollBottom.setOnClickListener {
            // coerceAtLeast(0) turns an empty list's -1 into position 0.
            binding.rvItems.smoothScrollToPosition((messagesAdapter.itemCount - 1).coerceAtLeast(0))
        }

        binding.addImage.setOnClickListener { SourceChooserFragment.newInstance().show(supportFragmentManager) }
        imageHelper = GetImageHelper(this, this, ADMIN_CHAT_ID, commonRepository).apply {
            imageLoadingStateListener = { isLoading ->
                binding.pbLoading.visibility = if (isLoading) View.VISIBLE else View.GONE
            }
            listener = { image ->
                viewModel.processEvent(
                    AdminChatEvent.SendImageMessage(ChatImage(image.fullImageUrl, image.previewImageUrl))
                )
            }
        }
        binding.btnSend.setOnClickListener { onSendClicked() }

        // The diff runs without move detection, and every update jumps to the last message.
        viewModel.peekItems().observe(this) { items ->
            messagesAdapter.update(items, false)
            binding.rvItems.scrollToPosition(messagesAdapter.itemCount - 1)
        }
        viewModel.peekTranslateEvent().observe(this) { model ->
            model ?: return@observe
            TranslateBottomSheetFragment.newInstance(model).show(supportFragmentManager)
        }
        viewModel.peekCloseScreenEvent().observe(this) { finish() }
        viewModel.peekImageSendLiveDataEvent().observe(this) { isText ->
            eventTracker.logEvent(if (isText == true) Event.SendChatMessage else Event.SendChatImage, AnalyticsType.DEFAULT)
        }
    }

    private fun onSendClicked() {
        // The trim drops every char up to space, control characters included. The box is cleared
        // even when the result is empty and nothing is sent.
        val text = binding.etMessage.text.toString().trim { it <= ' ' }
        binding.etMessage.text = null
        if (TextUtils.isEmpty(text)) return
        viewModel.processEvent(AdminChatEvent.SendMessage(text))
    }

    override fun onStart() {
        // Logged before super.onStart, on every start, including returns from other screens.
        eventTracker.logEvent(Event.ShowChat, AnalyticsType.DEFAULT)
        super.onStart()
        UserPresence.update(prefManager.getProfileId())
        val disposable = profileInteractor.profile
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ profile ->
                if (!Strings.validateUserName(profile)) {
                    // A name that fails validation opens the name dialog; its callbacks on this
                    // screen do nothing.
                    ChangeNameDialogFragment.start(supportFragmentManager)
                }
            }, { error -> Timber.e(error) })
        disposeOnStop(disposable)
    }

    override fun onResume() {
        super.onResume()
        // Each resume reposts the one-second delay. onStop removes a pending run, so it cannot
        // fire after the screen stops.
        binding.pbLoading.postDelayed(progressDismissRunnable, TimeUnit.SECONDS.toMillis(1))
    }

    override fun onStop() {
        binding.pbLoading.removeCallbacks(progressDismissRunnable)
        super.onStop()
    }

    override fun photoSourceSelected(type: SourceType, source: SourceItem) {
        // Each source asks for its own permissions. The matching launcher callback starts the
        // helper only when they are granted, and other sources are ignored.
        when (source) {
            SourceItem.CAMERA -> cameraPermissionLauncher.launch(Environment.getCameraPermissions(false))
            SourceItem.GALLERY -> galleryPermissionLauncher.launch(Environment.getReadPermissions())
            SourceItem.FROM_DEVICE -> imagePermissionLauncher.launch(Environment.getReadPermissions())
            else -> Unit
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Results are passed on to the helper with their request codes unchanged.
        imageHelper?.handleResult(requestCode, resultCode, data)
    }

    /**
     * Name dialog outcomes need no action on this screen.
     */
    override fun onNameChangeSuccessful() = Unit

    override fun onError() = Unit

    companion object {
        /**
         * The id photos of this conversation are uploaded under, as the room list names the administration's room.
         */
        private const val ADMIN_CHAT_ID = "0"

        /**
         * No extras are needed, because this conversation is always with the administration.
         */
        @JvmStatic
        fun getStartIntent(context: Context): Intent = Intent(context, AdminMessagesActivity::class.java)
    }
}
