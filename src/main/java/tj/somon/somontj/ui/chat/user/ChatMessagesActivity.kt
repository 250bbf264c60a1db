/*
 * Runs one chat conversation about an advert between the current user and the other party, stored
 * in Firebase Realtime Database under messages/{advert}/{customer}/{seller}. onCreate reads the
 * RoomInfo from the intent, builds that reference, attaches the own-message counter and checks the
 * global ban list and then the per-user ban list; only after those checks, or after a first
 * message creates the chat, does startWorking attach the read-marker, seller-count and message
 * listeners. Incoming child events are turned into ChatViewModel events, and the view model's
 * LiveData drives the message list, the suggested phrases and the complaint and translate sheets.
 * When the room has no chatId yet, sending text or an image first loads the advert and profile,
 * creates the chat, writes the new chatId back into the intent and only then sends. The counters
 * senderMessagesCount and sellerMessagesCount are shared by the Firebase listeners, the send path
 * and the suggestion logic.
 */
package tj.somon.somontj.ui.chat.user

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.app.AlertDialog
import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.os.Parcelable
import android.text.TextUtils
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.widget.Toast

import androidx.activity.result.ActivityResultLauncher
import androidx.activity.viewModels
import androidx.core.util.ObjectsCompat
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.ViewModelProviders
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.google.firebase.database.ChildEventListener
import com.google.firebase.database.DataSnapshot
import com.google.firebase.database.DatabaseError
import com.google.firebase.database.DatabaseReference
import com.google.firebase.database.FirebaseDatabase
import com.google.firebase.database.ValueEventListener
import com.xwray.groupie.GroupieAdapter

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.rxkotlin.subscribeBy
import io.reactivex.schedulers.Schedulers

import java.util.concurrent.TimeUnit
import java.util.regex.Pattern

import javax.inject.Inject

import timber.log.Timber

import tj.somon.somontj.Environment
import tj.somon.somontj.R
import tj.somon.somontj.databinding.ActivityChatMessagesBinding
import tj.somon.somontj.domain.entity.Profile
import tj.somon.somontj.domain.profile.ProfileInteractor
import tj.somon.somontj.extension.appComponent
import tj.somon.somontj.extension.requestNotificationPermissions
import tj.somon.somontj.helper.GlideLarixon
import tj.somon.somontj.helper.SimpleChildEventListener
import tj.somon.somontj.model.AdItem
import tj.somon.somontj.model.chat.ChatSuggest
import tj.somon.somontj.model.chat.FirebaseChatMessage
import tj.somon.somontj.model.chat.NewChatMessage
import tj.somon.somontj.model.repository.CommonRepository
import tj.somon.somontj.model.system.PrefManager
import tj.somon.somontj.presence.UserPresenceViewModel
import tj.somon.somontj.presentation.createadvert.photo.picker.PhotoChooseSourceListener
import tj.somon.somontj.presentation.createadvert.photo.picker.SourceChooserFragment
import tj.somon.somontj.presentation.createadvert.photo.picker.SourceItem
import tj.somon.somontj.presentation.createadvert.photo.picker.SourceType
import tj.somon.somontj.presentation.global.MediaPermissionCallback
import tj.somon.somontj.retrofit.response.ChatImage
import tj.somon.somontj.retrofit.response.UploadedImage
import tj.somon.somontj.statistic.AnalyticsType
import tj.somon.somontj.statistic.Event
import tj.somon.somontj.statistic.EventTracker
import tj.somon.somontj.ui.BaseActivity
import tj.somon.somontj.ui.categories.SpaceItemDecoration
import tj.somon.somontj.ui.chat.GetImageHelper
import tj.somon.somontj.ui.chat.WrapContentLinearLayoutManager
import tj.somon.somontj.ui.chat.adapter.SuggestedItem
import tj.somon.somontj.ui.chat.common.ChatActionFactory
import tj.somon.somontj.ui.chat.common.ChatCreator
import tj.somon.somontj.ui.chat.common.MessageType
import tj.somon.somontj.ui.chat.rooms.RoomInfo
import tj.somon.somontj.ui.chat.translate.TranslateBottomSheetFragment
import tj.somon.somontj.ui.chat.user.complain.ComplainBottomSheetDialogFragment
import tj.somon.somontj.ui.detail.AdActivity
import tj.somon.somontj.ui.login.ChangeNameDialogFragment
import tj.somon.somontj.ui.login.SaveNameDialogListener
import tj.somon.somontj.utils.Networks
import tj.somon.somontj.utils.Strings

class ChatMessagesActivity : BaseActivity(), SaveNameDialogListener, PhotoChooseSourceListener {
    companion object {
        /**
         * The RoomInfo is stored under its class name, which is the same key onCreate uses to read
         * it back.
         */
        fun getOpenChatRoomIntent(context: Context, roomInfo: RoomInfo): Intent {
            val intent = Intent(context, ChatMessagesActivity::class.java)
            intent.putExtra(roomInfo.javaClass.name, roomInfo)
            return intent
        }
    }

    /**
     * Used with matches(), so it accepts only a text made entirely of whitespace characters,
     * including the empty string.
     */
    private val mWhitespacePattern = Pattern.compile("\\s*")

    @Inject
    lateinit var profileInteractor: ProfileInteractor

    @Inject
    lateinit var commonRepository: CommonRepository

    @Inject
    lateinit var prefManager: PrefManager

    @Inject
    lateinit var eventTracker: EventTracker

    /**
     * Injected together with the fields above by appComponent.inject in onCreate, so none of them
     * may be read before that call.
     */
    @Inject
    lateinit var factory: ChatViewModel.Factory

    @Inject
    lateinit var chatActionFactory: ChatActionFactory

    lateinit var binding: ActivityChatMessagesBinding

    private val handler = Handler(Looper.getMainLooper())
    val viewModel: ChatViewModel by viewModels { ChatMessagesActivityViewModelFactory(this) }
    private lateinit var roomInfo: RoomInfo

    /**
     * Both ban references and their listeners are kept in fields only so that onDestroy can detach
     * the listeners.
     */
    private var mBannedUsersRef: DatabaseReference? = null
    private var mGlobalBannedUsersRef: DatabaseReference? = null
    private var mValueEventListener: ValueEventListener? = null
    private var mGlobalBannedUsersListener: ValueEventListener? = null
    /**
     * Built once in onCreate; every counter, read-marker and message listener is attached to this
     * reference or to a query on it.
     */
    private var chatMessagesRef: DatabaseReference? = null
    var imageHelper: GetImageHelper? = null

    /**
     * Launchers must be registered while the activity is being constructed, which is why all three
     * are field initializers. Each one starts the image helper with its own source only when the
     * permission callback reports true.
     */
    private val cameraPermissionLauncher: ActivityResultLauncher<Array<String>> = registerForActivityResult(
        MediaPermissionCallback()) {
        if (it) {
            imageHelper?.launch(SourceItem.CAMERA)
        }
    }
    private val galleryPermissionLauncher: ActivityResultLauncher<Array<String>> = registerForActivityResult(
        MediaPermissionCallback()) {
        if (it) {
            imageHelper?.launch(SourceItem.GALLERY)
        }
    }
    private val imagePermissionLauncher: ActivityResultLauncher<Array<String>> = registerForActivityResult(
        MediaPermissionCallback()) {
        if (it) {
            imageHelper?.launch(SourceItem.FROM_DEVICE)
        }
    }

    private val suggestedAdapter = GroupieAdapter()
    private val messagesAdapter = GroupieAdapter()
    /**
     * Number of messages in this room whose senderId equals mUserId, kept current by
     * userMessagesCounter. Zero marks the first message for analytics, and three or more hides the
     * suggestions.
     */
    private var senderMessagesCount = 0
    /**
     * Changes only when the current user is the seller, because its listener is created only in
     * that case; otherwise it stays 0.
     */
    private var sellerMessagesCount = 0
    private var userMessagesCounter: ChildEventListener? = null
    private var sellerMessagesCounter: ChildEventListener? = null
    private var readMakerEventListener: ChildEventListener? = null
    private var mUserId = 0
    private var mUserIsSeller = false
    /**
     * Set by startWorking. In a new chat it decides whether the remove and ban menu items are
     * shown.
     */
    private var mAllowChatListeners = false
    /**
     * Guards enableChatListeners and disableChatListeners so the same listeners are never added or
     * removed twice.
     */
    private var mListenersEnabled = false

    /**
     * Posted one second after the message listener is attached. It hides the initial progress bar
     * and tells the view model loading has ended. The isFinishing check skips this work once the
     * activity is closing.
     */
    private val progressDismissRunnable = Runnable {
        if (!isFinishing) {
            viewModel.processEvent(ChatEvent.ProgressHided)
            binding.pbLoading.visibility = View.GONE
        }
    }

    /**
     * Receives every message of the last-200 query. The isLoading flag tells the view model
     * whether the message came in while the progress bar was still up, which is true for the
     * initial batch and false for messages sent later.
     */
    private val messagesEventListener = object : SimpleChildEventListener() {
        override fun onChildAdded(dataSnapshot: DataSnapshot, s: String?) {
            // Snapshots that do not map to FirebaseChatMessage are skipped.
            val message = dataSnapshot.getValue(FirebaseChatMessage::class.java) ?: return
            var isLoading = false
            if (binding.pbLoading.visibility == View.VISIBLE) {
                isLoading = true
            }
            viewModel.processEvent(ChatEvent.MessageAdded(dataSnapshot.key ?: "", message, isLoading))
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The binding is inflated before injection, but injection must still come before
        // prefManager is read further down.
        binding = ActivityChatMessagesBinding.inflate(layoutInflater)
        setContentView(binding.root)
        appComponent.inject(this)

        val roomInfoKey = RoomInfo::class.java.name
        // API 33 and later have a typed getParcelableExtra. Older versions use the untyped call
        // with a safe cast, so an extra of the wrong type becomes null.
        val parcelableExtra = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            intent.getParcelableExtra(roomInfoKey, RoomInfo::class.java)
        } else {
            intent.getParcelableExtra<Parcelable>(roomInfoKey) as? RoomInfo
        }
        // A missing RoomInfo throws here and ends onCreate.
        roomInfo = requireNotNull(parcelableExtra)

        // A room without a chatId is new. It must carry a non-negative advertId to be created
        // later, otherwise the screen closes with an error toast. An existing room shows the
        // progress bar until progressDismissRunnable hides it.
        if (isNewChat()) {
            if (roomInfo.advertId < 0) {
                Toast.makeText(this, R.string.error_occurred, Toast.LENGTH_LONG).show()
                finish()
                return
            }
        } else {
            binding.pbLoading.visibility = View.VISIBLE
        }

        binding.textTitle.text = roomInfo.sellerName ?: roomInfo.customerName
        binding.textSubTitle.text = roomInfo.title

        GlideLarixon.with(this)
            .load(roomInfo.image)
            .error(R.drawable.placeholder)
            .transform(CenterCrop())
            .into(binding.iconAdvertPreview)

        binding.toolbar.setNavigationOnClickListener { finish() }
        binding.toolbar.setOnMenuItemClickListener { onMenuItemSelected(it) }
        binding.rvItems.adapter = messagesAdapter
        // A missing side falls back to the current profile id. For example, with customerId=15,
        // sellerId=null and profile 42, sellerId becomes 42, mUserIsSeller is true, and presence
        // is shown for user 15.
        val customerId = roomInfo.customerId ?: prefManager.getProfileId()
        val sellerId = roomInfo.sellerId ?: prefManager.getProfileId()
        mUserId = prefManager.getProfileId()
        mUserIsSeller = mUserId == sellerId
        bindOnlineIcon(if (mUserIsSeller) customerId else sellerId)

        val db = FirebaseDatabase.getInstance().reference
        val allChatMessagesRef = db.child("messages")
        // Path shape messages/{advertId}/{customerId}/{sellerId}. The listener setup below depends
        // on this reference existing.
        chatMessagesRef = allChatMessagesRef.child(roomInfo.advertId.toString()).child(customerId.toString()).child(sellerId.toString())
        Timber.v("Opening chat: messages/{ad=%d}/{customer=%d}/{seller=%d}", roomInfo.advertId, customerId, sellerId)
        // The read-marker and seller-count listeners are only built here and attached later in
        // enableChatListeners. The sender counter is attached right away, so own messages are
        // counted even before the ban checks finish.
        initReadMarkerEventListener()
        initSellerMessageCountListener()
        initSenderMessageCountListener()

        val layoutManager = WrapContentLinearLayoutManager(this, LinearLayoutManager.VERTICAL, false)
        // With stackFromEnd the list fills from the bottom, so the newest messages are in view.
        layoutManager.stackFromEnd = true
        binding.rvItems.layoutManager = layoutManager
        binding.rvItems.setHasFixedSize(true)

        // Chat listeners stay off until a ban check passes. The id checked is always the other
        // party: the seller when the user is the customer, and the customer when the user is the
        // seller.
        mAllowChatListeners = false
        checkGlobalBanList(db, if (!mUserIsSeller) sellerId else customerId)
        binding.fabScrollBottom.hide()
        binding.rvItems.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                // Once scrolling stops, the jump-to-bottom button is hidden if the list cannot
                // scroll further down, and shown in any other idle position.
                if (!recyclerView.canScrollVertically(1) && newState == RecyclerView.SCROLL_STATE_IDLE) {
                    binding.fabScrollBottom.hide()
                } else {
                    if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                        binding.fabScrollBottom.show()
                    }
                }
                super.onScrollStateChanged(recyclerView, newState)
            }
        })
        binding.fabScrollBottom.setOnClickListener {
            binding.rvItems.layoutManager?.smoothScrollToPosition(binding.rvItems, RecyclerView.State(), messagesAdapter.itemCount)
        }

        // The source picked in this sheet comes back through photoSourceSelected.
        binding.addImage.setOnClickListener {
            val sourceChooserFragment = SourceChooserFragment.newInstance()
            sourceChooserFragment.show(supportFragmentManager)
        }
        // The helper gets the chatId as it is now, which is null for a new room. For that reason
        // both callbacks below read roomInfo.chatId again when they fire.
        imageHelper = GetImageHelper(this, this, roomInfo.chatId, commonRepository)
        imageHelper?.imageLoadingStateListener = ChatMessagesActivityToggleProgress(this)
        imageHelper?.notCreatedChatImageLoadingListener = { file ->
            // A chat created since the helper was (by a first message) takes the photo.
            roomInfo.chatId?.let { ChatMessagesActivityLoadImage(this, file).invoke(it) } ?: run {
            applyFirstMessagePreloadingAction(
                ChatMessagesActivityToggleProgress(this),
                ChatMessagesActivityLoadImage(this, file)
            )
            }
        }
        // An uploaded image is sent at once if the chat exists. Otherwise the chat is created
        // first, and the image is sent with the new id.
        imageHelper?.listener = { image ->
            roomInfo.chatId?.let { sendImage(image, it) } ?: run {
                applyFirstMessagePreloadingAction(
                    ChatMessagesActivityToggleProgressFromRun(this),
                    ChatMessagesActivitySendImage(this, image)
                )
            }
        }
        binding.btnSend.setOnClickListener(::onSendClicked)
        requestNotificationPermissions(binding.mainArea)

        with(binding.rvSuggested) {
            val spaceHorizontal = resources.getDimensionPixelSize(R.dimen.suggested_item_space_horizontal)
            val spaceVertical = resources.getDimensionPixelSize(R.dimen.suggested_item_space_vertical)
            val itemDecoration = SpaceItemDecoration(horizontalSpace = spaceHorizontal, verticalSpace = spaceVertical)
            addItemDecoration(itemDecoration)
            adapter = suggestedAdapter
        }

        // Each emission replaces the whole list without change animations and then jumps to the
        // last item.
        viewModel.peekItems().observe(this) {
            messagesAdapter.update(it, false)
            binding.rvItems.scrollToPosition(messagesAdapter.itemCount - 1)
        }
        // The suggestion block is visible only while the view model supplies at least one phrase.
        viewModel.peekSuggested().observe(this) { items ->
            binding.suggestedGroup.visibility = if (items.isNotEmpty()) View.VISIBLE else View.GONE
            suggestedAdapter.update(
                items.map { item ->
                    SuggestedItem(item, ChatMessagesActivityHandSuggested(this))
                }
            )
        }

        // Null values are ignored, so a cleared complaint event shows nothing.
        viewModel.peekComplain().observe(this) { chatScam ->
            chatScam ?: return@observe
            ComplainBottomSheetDialogFragment.newInstance(chatScam)
                .apply { setUserBanListener(ChatMessagesActivityBanUser(this@ChatMessagesActivity)) }
                .show(supportFragmentManager)
        }

        viewModel.peekTranslateEvent().observe(this) { translateEvent ->
            translateEvent ?: return@observe
            TranslateBottomSheetFragment.newInstance(translateEvent)
                .show(supportFragmentManager)
        }
    }

    private fun onSendClicked(view: View) {
        // Characters up to and including the space character are trimmed from both ends before the
        // emptiness checks.
        val messageText = binding.etMessage.text.toString().trim { it <= ' ' }

        // Blank input clears the field and sends nothing.
        if (TextUtils.isEmpty(messageText) || mWhitespacePattern.matcher(messageText).matches()) {
            binding.etMessage.text = null
            return
        }

        when {
            // The seller's first reply and the customer's first message are tracked as separate
            // events. A seller who has already replied falls through both branches.
            mUserIsSeller && sellerMessagesCount == 0 -> eventTracker.logEvent(Event.ChatSellerReply, AnalyticsType.DEFAULT)
            !mUserIsSeller && senderMessagesCount == 0 -> eventTracker.logEvent(Event.FirstChatMessage, AnalyticsType.DEFAULT)
        }

        // A new room with no seller messages goes through chat creation first. In every other case
        // the text is sent only when a chatId is already known.
        if (isNewChat() && sellerMessagesCount == 0) {
            applyFirstMessagePreloadingAction(
                ChatMessagesActivitySendClicked(view, this),
                { chatId -> sendMessage(messageText, chatId) }
            )
        } else {
            roomInfo.chatId?.let { sendMessage(messageText, it) }
        }
    }

    private fun hideSuggestedIfNeed() {
        // Fires only while the suggestions are visible, so reaching three or more messages does
        // not restart the fade.
        if (senderMessagesCount >= 3 && binding.suggestedGroup.visibility == View.VISIBLE) {
            binding.textSuggestedHeader.fadeOut()
            binding.rvSuggested.fadeOut()
        }
    }

    /**
     * Receives the other participant's id from onCreate and binds its online presence through a
     * UserPresenceViewModel created for that id.
     */
    private fun bindOnlineIcon(customerId: Int) {
        val factory = UserPresenceViewModel.Factory(customerId)
        val viewModel: UserPresenceViewModel = ViewModelProviders.of(this, factory).get(UserPresenceViewModel::class.java)
        @Suppress("UNCHECKED_CAST")
        viewModel.presence.observe(
            this,
            ChatMessagesActivityObserver(ChatMessagesActivityBindOnlineIcon(customerId, this) as (Any?) -> Unit)
        )
    }

    /**
     * When attached, Firebase calls onChildAdded once for every existing child, so the count
     * starts with the whole history and then follows additions and removals of the user's own
     * messages.
     */
    private fun initSenderMessageCountListener() {
        userMessagesCounter = object : SimpleChildEventListener() {
            override fun onChildAdded(dataSnapshot: DataSnapshot, s: String?) {
                val message = dataSnapshot.getValue(FirebaseChatMessage::class.java) ?: return

                if (message.senderId == mUserId) {
                    senderMessagesCount++
                    hideSuggestedIfNeed()
                }
            }

            override fun onChildRemoved(dataSnapshot: DataSnapshot) {
                val message = dataSnapshot.getValue(FirebaseChatMessage::class.java) ?: return

                if (message.senderId == mUserId) {
                    senderMessagesCount--
                    hideSuggestedIfNeed()
                }
            }

            // A cancelled listener is handed to Networks.finishIfChatTokenInvalidated, which may
            // close the screen.
            override fun onCancelled(error: DatabaseError) {
                Networks.finishIfChatTokenInvalidated(error, this@ChatMessagesActivity)
            }
        }
        chatMessagesRef?.addChildEventListener(userMessagesCounter!!)
    }

    /**
     * The listener is created only for the seller. For a customer it stays null and
     * enableChatListeners skips it.
     */
    private fun initSellerMessageCountListener() {
        if (mUserIsSeller) {
            sellerMessagesCounter = object : SimpleChildEventListener() {
                override fun onChildAdded(aDataSnapshot: DataSnapshot, s: String?) {
                    val message = aDataSnapshot.getValue(FirebaseChatMessage::class.java) ?: return

                    if (message.senderId == mUserId) {
                        sellerMessagesCount++
                    }
                }

                override fun onChildRemoved(aDataSnapshot: DataSnapshot) {
                    val message = aDataSnapshot.getValue(FirebaseChatMessage::class.java) ?: return

                    if (message.senderId == mUserId) {
                        sellerMessagesCount--
                    }
                }

                override fun onCancelled(aDatabaseError: DatabaseError) {
                    Networks.finishIfChatTokenInvalidated(aDatabaseError, this@ChatMessagesActivity)
                }
            }
        }
    }

    /**
     * Because this listener sees every message in the room, any message from the other party that
     * is still unread gets its read flag set to true. The user's own messages and messages already
     * read are left unchanged.
     */
    private fun initReadMarkerEventListener() {
        readMakerEventListener = object : SimpleChildEventListener() {
            override fun onChildAdded(aDataSnapshot: DataSnapshot, s: String?) {
                val message = aDataSnapshot.getValue(FirebaseChatMessage::class.java) ?: return
                when {
                    message.read -> Timber.v("Чат-сообщение уже отмечено прочтенным %s", message)
                    ObjectsCompat.equals(message.senderId, mUserId) -> Timber.v("Свое чат-сообщение не отмечаем прочтенным %s", message)
                    else -> {
                        Timber.v("Отмечаем прочтенным сообщение %s", message)
                        aDataSnapshot.ref.child("read").setValue(true)
                    }
                }
            }

            override fun onCancelled(aDatabaseError: DatabaseError) {
                Networks.finishIfChatTokenInvalidated(aDatabaseError, this@ChatMessagesActivity)
            }
        }
    }

    /**
     * Only fills the input field; the user still has to press send.
     */
    internal fun handSuggested(suggest: ChatSuggest) {
        binding.etMessage.setText(suggest.phrase)
    }

    override fun photoSourceSelected(type: SourceType, source: SourceItem) {
        when (source) {
            // Each source first asks for the permissions Environment returns for it, and the
            // matching launcher then opens the helper. Any other SourceItem does nothing.
            SourceItem.CAMERA -> cameraPermissionLauncher.launch(Environment.getCameraPermissions(false))
            SourceItem.GALLERY -> galleryPermissionLauncher.launch(Environment.getReadPermissions())
            SourceItem.FROM_DEVICE -> imagePermissionLauncher.launch(Environment.getReadPermissions())
            else -> Unit
        }
    }

    override fun onStart() {
        eventTracker.logEvent(Event.ShowChat, AnalyticsType.DEFAULT)
        super.onStart()
        // If the profile has no valid user name, the name dialog opens. Errors are swallowed, and
        // the subscription is disposed when the activity stops.
        val disposable = profileInteractor.profile
            .observeOn(AndroidSchedulers.mainThread()).subscribe({ profile ->
                if (!Strings.validateUserName(profile)) {
                    ChangeNameDialogFragment.start(supportFragmentManager)
                }
            }, { })
        disposeOnStop(disposable)
    }

    override fun onResume() {
        super.onResume()
        prepareMenu(binding.toolbar.menu)
        // One second after each resume, suggestions are requested if the user has sent fewer than
        // three messages at the moment the delay fires.
        handler.postDelayed({
            if (senderMessagesCount < 3) {
                viewModel.processEvent(ChatEvent.LoadSuggested)
            }
        }, TimeUnit.SECONDS.toMillis(1))
    }

    override fun onStop() {
        // Cancels a dismiss that is still pending and hides the progress bar directly instead.
        binding.pbLoading.removeCallbacks(progressDismissRunnable)
        binding.pbLoading.visibility = View.GONE
        super.onStop()
    }

    override fun onDestroy() {
        // Message listeners are removed first. The ban-list listeners are detached only if their
        // checks were started.
        disableChatListeners()
        mGlobalBannedUsersListener?.let { mGlobalBannedUsersRef?.removeEventListener(it) }
        mValueEventListener?.let { mBannedUsersRef?.removeEventListener(it) }
        super.onDestroy()
    }

    private fun onMenuItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {
            R.id.action_remove_item -> {
                // After confirmation the chat is hidden for this user. A missing chatId is passed
                // as an empty string. On success, changeChatVisibility closes the screen.
                AlertDialog.Builder(this)
                    .setTitle(R.string.chat_delete_item_title)
                    .setMessage(R.string.chat_delete_item_message)
                    .setPositiveButton(android.R.string.ok) { dialog, _ ->
                        try {
                            dialog.dismiss()
                        } catch (ignored: Exception) {
                            // Ignored
                        }
                        changeChatVisibility(true, roomInfo.chatId ?: "")
                    }.setNegativeButton(android.R.string.cancel, null)
                    .show()
                true
            }
            R.id.action_open_detail -> {
                openAdDetailScreen()
                true
            }
            R.id.action_report_complain -> {
                viewModel.processEvent(ChatEvent.ComplainClicked)
                true
            }
            R.id.action_translate -> {
                Toast.makeText(this, "В разработке", Toast.LENGTH_SHORT).show()
                true
            }
            R.id.action_ban_user -> {
                AlertDialog.Builder(this)
                    .setTitle(R.string.chat_ban_title)
                    .setMessage(R.string.chat_ban_message)
                    .setPositiveButton(android.R.string.ok) { dialog, _ ->
                        try {
                            dialog.dismiss()
                        } catch (ignored: Exception) {
                            // Ignored
                        }
                        banUser()
                    }.setNegativeButton(android.R.string.cancel, null)
                    .show()
                true
            }
            else -> super.onOptionsItemSelected(item)
        }
    }

    private fun prepareMenu(menu: Menu) {
        // In a new chat, remove and ban appear only after startWorking. In an existing chat, ban
        // depends on canBanUser. Translate is always hidden.
        if (isNewChat()) {
            menu.findItem(R.id.action_remove_item).isVisible = mAllowChatListeners
            menu.findItem(R.id.action_ban_user).isVisible = mAllowChatListeners
        } else {
            menu.findItem(R.id.action_ban_user).isVisible = canBanUser()
        }
        menu.findItem(R.id.action_translate).isVisible = false
    }

    private fun openAdDetailScreen() {
        startActivity(AdActivity.getStartIntent(this, roomInfo.advertId))
    }

    /**
     * Creates the chat before a first message. The advert loads on the io scheduler and is zipped
     * with the profile. loadingState is turned off in doFinally whether the load succeeds or
     * fails. A failure is logged, and a toast appears only while the activity is started. The
     * subscription is disposed on stop, so a stop before completion means the send action never
     * runs.
     */
    private fun applyFirstMessagePreloadingAction(
        loadingState: (isVisible: Boolean) -> Unit,
        sendMessageAction: (chatId: String) -> Unit,
    ) {
        viewModel.processEvent(ChatEvent.SendChatCreatedAnalyticsEvent(mUserId))
        commonRepository
            .getAdvertRx(roomInfo.advertId)
            .map(ChatMessagesActivityReadBody)
            .map(ChatMessagesActivityCreateAd)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .doOnSubscribe(ChatMessagesActivityShowLoading(loadingState))
            .doFinally { loadingState(false) }
            .zipWith(profileInteractor.profile, ChatMessagesActivityPairAdWithProfile)
            .subscribeBy(onError = { error ->
                Timber.e(error)
                if (mStarted) {
                    Toast.makeText(this@ChatMessagesActivity, R.string.chat_create_error, Toast.LENGTH_SHORT).show()
                }
            }, onSuccess = { (advert, profile) ->
                val chat = ChatCreator.createChat(profile, advert)
                val intent = this@ChatMessagesActivity.intent
                roomInfo = roomInfo.copy(chatId = chat.id)
                intent.putExtra(RoomInfo::class.java.name, roomInfo)
                setIntent(intent)
                startWorking()
                sendMessageAction.invoke(chat.id)
            }).let { disposeOnStop(it) }
    }

    /**
     * Reads globalBannedUsers/{other id} once. Any value there shows the banned alert. An empty
     * node goes on to the per-user check.
     */
    private fun checkGlobalBanList(db: DatabaseReference, aVerifyBanUserId: Int) {
        mGlobalBannedUsersRef = db.child("globalBannedUsers").child(aVerifyBanUserId.toString())
        mGlobalBannedUsersListener = object : ValueEventListener {
            override fun onDataChange(aDataSnapshot: DataSnapshot) {
                if (aDataSnapshot.value != null) {
                    showBannedAlert(
                        R.string.title_you_are_banned,
                        R.string.message_you_are_banned
                    )
                } else {
                    checkUserBanList(db, aVerifyBanUserId)
                }
            }

            override fun onCancelled(aDatabaseError: DatabaseError) {
                Networks.finishIfChatTokenInvalidated(aDatabaseError, this@ChatMessagesActivity)
            }
        }
        mGlobalBannedUsersRef?.addListenerForSingleValueEvent(mGlobalBannedUsersListener!!)
    }

    /**
     * Reads bannedUsers/{current user}/{other user} once. If it is empty and the chat exists, the
     * chat starts. A new chat waits for its first message instead.
     */
    private fun checkUserBanList(aDb: DatabaseReference, aVerifyBanUserId: Int) {
        mBannedUsersRef = aDb.child("bannedUsers").child(mUserId.toString()).child(aVerifyBanUserId.toString())
        mValueEventListener = object : ValueEventListener {
            override fun onDataChange(aDataSnapshot: DataSnapshot) {
                if (aDataSnapshot.value != null) {
                    showBannedAlert(
                        R.string.title_user_banned,
                        R.string.message_user_banned
                    )
                } else {
                    if (!isNewChat()) {
                        startWorking()
                    }
                }
            }

            override fun onCancelled(aDatabaseError: DatabaseError) {
                Networks.finishIfChatTokenInvalidated(aDatabaseError, this@ChatMessagesActivity)
            }
        }
        mBannedUsersRef?.addListenerForSingleValueEvent(mValueEventListener!!)
    }

    private fun isNewChat() = roomInfo.chatId == null

    /**
     * push() creates a new child key under the room. The input is cleared and the send is tracked
     * right away, without waiting for the write to finish.
     */
    private fun sendMessage(text: String, chatId: String) {
        val messageRef = chatMessagesRef?.push()
        val messageText = text
        if (messageRef != null) {
            val newMessage = NewChatMessage()
            newMessage.senderId = mUserId
            newMessage.read = false
            newMessage.text = messageText

            val thiz = this
            // A successful write also calls changeChatVisibility with hidden=false, which makes
            // the room visible again for this user.
            messageRef.setValue(newMessage) { databaseError, _ ->
                if (databaseError != null) {
                    Networks.finishIfChatTokenInvalidated(databaseError, thiz)
                    Timber.e(databaseError.toException(), "Failed to create chat message: %s", databaseError.details)
                } else {
                    thiz.changeChatVisibility(false, chatId)
                }
            }
        }
        binding.etMessage.setText("")
        eventTracker.logEvent(Event.SendChatMessage, AnalyticsType.DEFAULT)
    }

    private fun View.fadeOut() {
        // Fades the view to transparent over 800 ms and then hides the whole suggestion group.
        // Both fading views end by setting the group to GONE.
        this.animate().alpha(0f).setDuration(800).setListener(
            object : AnimatorListenerAdapter() {
                override fun onAnimationEnd(animation: Animator) {
                    binding.suggestedGroup.visibility = View.GONE
                }
            })
    }

    /**
     * An image message has the IMAGE type and both image URLs. Its text field holds the full image
     * URL.
     */
    fun sendImage(image: UploadedImage, chatId: String) {
        val messageRef = chatMessagesRef?.push()

        if (messageRef != null) {
            val newMessage = NewChatMessage()
            newMessage.senderId = mUserId
            newMessage.read = false
            newMessage.type = MessageType.IMAGE.type
            newMessage.image = ChatImage(image.fullImageUrl, image.previewImageUrl)
            newMessage.text = image.fullImageUrl

            val thiz = this
            messageRef.setValue(newMessage) { databaseError, _ ->
                if (databaseError != null) {
                    Networks.finishIfChatTokenInvalidated(databaseError, thiz)
                    Timber.e(databaseError.toException(), "Failed to create chat message: %s", databaseError.details)
                } else {
                    thiz.changeChatVisibility(false, chatId)
                }
            }
        }
        binding.etMessage.setText("")
        eventTracker.logEvent(Event.SendChatImage, AnalyticsType.DEFAULT)
    }

    private fun startWorking() {
        mAllowChatListeners = true
        // Listeners are attached only if the lifecycle is at least CREATED, so a Firebase callback
        // that arrives after destruction does not attach them.
        if (lifecycle.currentState.isAtLeast(Lifecycle.State.CREATED)) {
            enableChatListeners()
        }
    }

    private fun showBannedAlert(title: Int, message: Int) {
        // The alert is shown only while the activity is started; otherwise nothing is shown and
        // the chat listeners stay off. Confirming the alert closes the screen.
        if (lifecycle.currentState.isAtLeast(Lifecycle.State.STARTED)) {
            AlertDialog.Builder(this)
                .setTitle(title)
                .setMessage(message)
                .setPositiveButton(android.R.string.ok) { dialog, _ ->
                    try {
                        dialog.dismiss()
                    } catch (ignored: Exception) {
                        // Ignored
                    }
                    finish()
                }.show()
        }
    }

    private fun enableChatListeners() {
        if (!mListenersEnabled) {
            if (sellerMessagesCounter != null) {
                // The count is reset because Firebase replays every existing child on attach, so
                // without the reset each re-attach would count the same messages again.
                sellerMessagesCount = 0
                chatMessagesRef?.addChildEventListener(sellerMessagesCounter!!)
            }
            if (readMakerEventListener != null) {
                chatMessagesRef?.addChildEventListener(readMakerEventListener!!)
            }
            mListenersEnabled = true
            // Only the last 200 messages by timestamp are loaded.
            chatMessagesRef?.orderByChild("timestamp")?.limitToLast(200)?.addChildEventListener(messagesEventListener)
            binding.pbLoading.postDelayed(progressDismissRunnable, TimeUnit.SECONDS.toMillis(1))
        }
        // The menu is rebuilt even when the listeners were already on, so items that depend on
        // mAllowChatListeners update.
        refreshMenu()
    }

    private fun disableChatListeners() {
        if (mListenersEnabled) {
            if (readMakerEventListener != null) {
                chatMessagesRef?.removeEventListener(readMakerEventListener!!)
            }
            if (sellerMessagesCounter != null) {
                chatMessagesRef?.removeEventListener(sellerMessagesCounter!!)
            }
            // An equivalent query is built again so that the listener added in enableChatListeners
            // is found and removed.
            chatMessagesRef?.orderByChild("timestamp")?.limitToLast(200)?.removeEventListener(messagesEventListener)
            mListenersEnabled = false
        }
        // Removed outside the guard because this counter is attached in onCreate, not in
        // enableChatListeners.
        if (userMessagesCounter != null) {
            chatMessagesRef?.removeEventListener(userMessagesCounter!!)
        }
        refreshMenu()
    }

    /** The toolbar's menu made anew and prepared, as invalidateOptionsMenu does with an activity's own menu. */
    private fun refreshMenu() {
        // Clearing first keeps inflateMenu from adding a second copy of every item.
        binding.toolbar.menu.clear()
        binding.toolbar.inflateMenu(R.menu.chat_messages)
        prepareMenu(binding.toolbar.menu)
    }

    private fun changeChatVisibility(hidden: Boolean, chatId: String) {
        // On success, only hiding (hidden=true) is tracked and closes the screen. Un-hiding after
        // a send leaves the screen open.
        chatActionFactory.changeRoomVisibility(mUserId, chatId, hidden) { databaseError ->
            if (databaseError != null) {
                Networks.finishIfChatTokenInvalidated(databaseError, this@ChatMessagesActivity)
                Timber.e(databaseError.toException(), "Failed to hide chat: %s", databaseError.details)
            } else {
                if (hidden) {
                    eventTracker.logEvent(Event.HideChat, AnalyticsType.DEFAULT)
                    Timber.i("Chat %s hidden", chatId)
                    finish()
                }
            }
        }
    }

    private fun canBanUser(): Boolean {
        // The other party's id is chosen with the same fallback as in onCreate. For example, with
        // mUserId=42, sellerId=42 and customerId=0, the id chosen is 0, so the ban item is hidden.
        val customerId = roomInfo.customerId ?: mUserId
        val sellerId = roomInfo.sellerId ?: mUserId

        val userIdForBan = if (customerId == mUserId) sellerId else customerId

        return userIdForBan != 0
    }

    internal fun banUser() {
        val customerId = roomInfo.customerId ?: mUserId
        val sellerId = roomInfo.sellerId ?: mUserId

        val userIdForBan = if (customerId == mUserId) sellerId else customerId
        // The name comes from the same side as the chosen id. On success, the ban is tracked and
        // the screen closes.
        val userNameForBan = if (customerId == mUserId) roomInfo.sellerName else roomInfo.customerName

        chatActionFactory.banUserInFirebase(mUserId, userIdForBan, userNameForBan) { databaseError ->
            if (databaseError != null) {
                Networks.finishIfChatTokenInvalidated(databaseError, this@ChatMessagesActivity)
                Timber.e(databaseError.toException(), "Failed to ban user:  %s", databaseError.details)
            } else {
                eventTracker.logEvent(Event.BlockChatUser, AnalyticsType.DEFAULT)
                Timber.i("User id=%d name=%s banned", userIdForBan, userNameForBan)
                finish()
            }
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Activity results are also passed to the image helper, which acts on the request codes it
        // recognizes.
        imageHelper?.handleResult(requestCode, resultCode, data)
    }

    override fun onError() {
        // no op
    }

    /**
     * Name-dialog success needs no action on this screen.
     */
    override fun onNameChangeSuccessful() {
        // no op
    }
}
