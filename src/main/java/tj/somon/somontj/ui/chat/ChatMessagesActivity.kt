/*
 * Runs a one-to-one chat about one ad between a customer and its seller, stored in the Firebase
 * Realtime Database under messages/{ad}/{customer}/{seller}. onCreate builds that reference and
 * the listeners, then checks the other user first against the global ban list and then against the
 * current user's own ban list. Only an existing chat that passes both checks starts showing
 * messages through startWorking; a new chat, which has no chat id extra, is created on the first
 * text send. Message listeners are attached while the screen is started and removed in onStop, and
 * two flags keep that order and prevent double attachment. Sending pushes a new message node and
 * then marks the chat as not hidden, while the menu can ban the other user or hide the chat.
 */
package tj.somon.somontj.ui.chat

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.app.AlertDialog
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.widget.Toast
import androidx.core.view.isVisible
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import androidx.recyclerview.widget.RecyclerView
import com.firebase.ui.database.FirebaseRecyclerAdapter
import com.firebase.ui.database.FirebaseRecyclerOptions
import com.google.firebase.database.ChildEventListener
import com.google.firebase.database.DataSnapshot
import com.google.firebase.database.DatabaseError
import com.google.firebase.database.DatabaseReference
import com.google.firebase.database.FirebaseDatabase
import com.google.firebase.database.ServerValue
import com.google.firebase.database.ValueEventListener
import com.xwray.groupie.GroupieAdapter
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.rxkotlin.subscribeBy
import io.reactivex.schedulers.Schedulers
import java.util.regex.Pattern
import javax.inject.Inject
import okhttp3.ResponseBody
import retrofit2.Call
import timber.log.Timber
import tj.somon.somontj.Application
import tj.somon.somontj.Environment
import tj.somon.somontj.R
import tj.somon.somontj.databinding.ActivityChatMessagesBinding
import tj.somon.somontj.domain.entity.Profile
import tj.somon.somontj.domain.profile.ProfileInteractor
import tj.somon.somontj.extension.requestNotificationPermissions
import tj.somon.somontj.helper.SimpleChildEventListener
import tj.somon.somontj.model.AdItem
import tj.somon.somontj.model.chat.ChatMessage
import tj.somon.somontj.model.chat.ChatSuggest
import tj.somon.somontj.model.chat.NewChatMessage
import tj.somon.somontj.model.repository.CommonRepository
import tj.somon.somontj.model.repository.chat.ChatRepository
import tj.somon.somontj.model.system.PrefManager
import tj.somon.somontj.presence.UserPresence
import tj.somon.somontj.presence.UserPresenceViewModel
import tj.somon.somontj.presentation.createadvert.photo.picker.PhotoChooseSourceListener
import tj.somon.somontj.presentation.createadvert.photo.picker.SourceChooserFragment
import tj.somon.somontj.presentation.createadvert.photo.picker.SourceItem
import tj.somon.somontj.presentation.createadvert.photo.picker.SourceType
import tj.somon.somontj.presentation.global.MediaPermissionCallback
import tj.somon.somontj.realm.Advertises
import tj.somon.somontj.retrofit.response.ChatImage
import tj.somon.somontj.retrofit.response.UploadedImage
import tj.somon.somontj.statistic.Event
import tj.somon.somontj.statistic.EventTracker
import tj.somon.somontj.ui.BaseActivity
import tj.somon.somontj.ui.categories.SpaceItemDecoration
import tj.somon.somontj.ui.chat.adapter.ChatAdapter
import tj.somon.somontj.ui.chat.adapter.SuggestedItem
import tj.somon.somontj.ui.detail.AdActivity
import tj.somon.somontj.ui.login.ChangeNameDialogFragment
import tj.somon.somontj.ui.login.SaveNameDialogListener
import tj.somon.somontj.utils.Networks
import tj.somon.somontj.utils.Strings

/**
 * The two SaveNameDialogListener callbacks do nothing here; PhotoChooseSourceListener picks which
 * permission launcher runs before an image is taken or chosen.
 */
class ChatMessagesActivity : BaseActivity(), SaveNameDialogListener, PhotoChooseSourceListener {
    lateinit var binding: ActivityChatMessagesBinding
    @Inject lateinit var commonRepository: CommonRepository
    @Inject lateinit var eventTracker: EventTracker
    @Inject lateinit var chatRepository: ChatRepository
    @Inject lateinit var profileInteractor: ProfileInteractor
    @Inject lateinit var prefManager: PrefManager
    /**
     * Created in onCreate, so the permission callbacks and onActivityResult check for null before
     * using it.
     */
    var imageHelper: GetImageHelper? = null
    /**
     * Matches the empty string or whitespace only; used with the trimmed input to reject blank
     * messages.
     */
    private val mWhitespacePattern = Pattern.compile("\\s*")
    /**
     * Points at messages/{adId}/{customerId}/{sellerId}; the adapter query, the read marker and
     * the message counter all listen here, and new messages are pushed here.
     */
    private var mMyChatMessagesRef: DatabaseReference? = null
    /**
     * Kept as a field so onDestroy can remove mValueEventListener from the same reference.
     */
    private var mBannedUsersRef: DatabaseReference? = null
    /**
     * Kept as a field so onDestroy can remove mGlobalBannedUsersListener from the same reference.
     */
    private var mGlobalBannedUsersRef: DatabaseReference? = null
    /**
     * Created only when the current user is the seller, so it stays null for customers and every
     * use checks for null.
     */
    private var mSenderMessagesCounter: ChildEventListener? = null
    /**
     * Writes read = true on each unread message from the other party as it arrives.
     */
    private var mReadMaker: ChildEventListener? = null
    /**
     * Suggested-phrase list adapter, separate from mAdapter, which shows the chat messages.
     */
    private val adapter = GroupieAdapter()
    private var mValueEventListener: ValueEventListener? = null
    private var mGlobalBannedUsersListener: ValueEventListener? = null
    private var mAdItemCall: Call<ResponseBody>? = null
    /**
     * Null until startWorking, which for a new chat happens only after the first message creates
     * the chat.
     */
    private var mAdapter: FirebaseRecyclerAdapter<ChatMessage, ChatMessageHolder>? = null
    /**
     * True when the saved profile id equals the seller id, either from the extra or from the
     * default.
     */
    private var mUserIsSeller = false
    /**
     * Set only by startWorking; onStart uses it to decide whether to reattach listeners, and
     * prepareMenu uses it to show the hide and ban items of a new chat.
     */
    private var mAllowChatListeners = false
    /**
     * Guards enableChatListeners and disableChatListeners so each listener is attached at most
     * once and removed only if attached.
     */
    private var mListenersEnabled = false
    /**
     * Number of the seller's own messages in this chat, kept by mSenderMessagesCounter. For a
     * customer it stays 0 because no counter is created.
     */
    private var mUserMessagesCount = 0
    /**
     * Counts text sends made from this activity instance; images are not counted. Drives
     * hideSuggestedIfNeed.
     */
    private var numberOfMessagesSent = 0
    private var mUserId = 0

    /**
     * Each launcher asks for media permissions and starts the matching image source only if they
     * were granted.
     */
    private val cameraPermissionLauncher =
        registerForActivityResult(MediaPermissionCallback()) {
            if (it) imageHelper?.launch(SourceItem.CAMERA)
        }

    private val galleryPermissionLauncher =
        registerForActivityResult(MediaPermissionCallback()) {
            if (it) imageHelper?.launch(SourceItem.GALLERY)
        }

    private val imagePermissionLauncher =
        registerForActivityResult(MediaPermissionCallback()) {
            if (it) imageHelper?.launch(SourceItem.FROM_DEVICE)
        }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityChatMessagesBinding.inflate(layoutInflater)
        setContentView(binding.root)
        Application.instance.componentHolder.appComponent.inject(this)
        // A missing extra reads as 0, which passes the adId < 0 check below.
        val adId = intent.getIntExtra(EXTRA_AD_ID, 0)
        // A new chat cannot load messages yet, so only an existing chat shows the loader while the
        // ban checks run.
        if (isNewChat) {
            if (adId < 0) {
                Toast.makeText(this, R.string.ad_not_found, Toast.LENGTH_LONG).show()
                finish()
                return
            }
        } else {
            binding.pbLoading.visibility = View.VISIBLE
        }
        // The title shows the seller name, or the customer name when the seller name is empty or
        // missing.
        var userName = intent.getStringExtra(EXTRA_SELLER_NAME)
        if (TextUtils.isEmpty(userName)) userName = intent.getStringExtra(EXTRA_CUSTOMER_NAME)
        val toolbar = binding.toolbar
        toolbar.title = userName
        toolbar.subtitle = intent.getStringExtra(EXTRA_AD_TITLE)
        toolbar.setNavigationOnClickListener { finish() }
        toolbar.setOnMenuItemClickListener { item -> onMenuItemSelected(item) }
        // Missing ids default to the current profile id. For example, a buyer with profile 5
        // opening a chat whose extras hold only seller 9 gets customer 5 and seller 9, so
        // mUserIsSeller is false.
        val customerId = intent.getIntExtra(EXTRA_CUSTOMER_ID, prefManager.profileId)
        val sellerId = intent.getIntExtra(EXTRA_SELLER_ID, prefManager.profileId)
        mUserId = prefManager.profileId
        mUserIsSeller = mUserId == sellerId
        val db = FirebaseDatabase.getInstance().reference
        mMyChatMessagesRef = db
            .child("messages")
            .child(adId.toString())
            .child(customerId.toString())
            .child(sellerId.toString())
        Timber.v(
            "Opening chat: messages/{ad=%d}/{customer=%d}/{seller=%d}",
            adId,
            customerId,
            sellerId,
        )
        // Firebase replays onChildAdded for every message already present when this is attached,
        // so older unread incoming messages are also marked read.
        mReadMaker =
            object : SimpleChildEventListener() {
                override fun onChildAdded(aDataSnapshot: DataSnapshot, aS: String?) {
                    val chatMessage = aDataSnapshot.getValue(ChatMessage::class.java) ?: return
                    if (chatMessage.read) {
                        Timber.v("Чат-сообщение уже отмечено прочтенным %s", chatMessage)
                        return
                    }
                    // Messages the current user sent stay unread until the other side opens the
                    // chat.
                    if (chatMessage.senderId == mUserId) {
                        Timber.v(
                            "Свое чат-сообщение не отмечаем прочтенным %s",
                            chatMessage,
                        )
                        return
                    }
                    Timber.v("Отмечаем прочтенным сообщение %s", chatMessage)
                    // Writes only the read child, so the rest of the message is left as it is.
                    aDataSnapshot.ref.child("read").setValue(true)
                }

                override fun onCancelled(aDatabaseError: DatabaseError) {
                    Networks.finishIfChatTokenInvalidated(aDatabaseError, this@ChatMessagesActivity)
                }
            }
        // Only sellers count their own messages; onSendClicked uses a zero count to log a seller's
        // first reply.
        if (mUserIsSeller) {
            mSenderMessagesCounter =
                object : SimpleChildEventListener() {
                    override fun onChildAdded(aDataSnapshot: DataSnapshot, aS: String?) {
                        val chatMessage = aDataSnapshot.getValue(ChatMessage::class.java)
                        // Null snapshots, and messages from the other party, leave the count
                        // unchanged.
                        val isMyMessage = chatMessage != null && chatMessage.senderId == mUserId

                        if (isMyMessage) mUserMessagesCount++
                    }

                    override fun onChildRemoved(aDataSnapshot: DataSnapshot) {
                        val chatMessage = aDataSnapshot.getValue(ChatMessage::class.java)
                        val isMyMessage = chatMessage != null && chatMessage.senderId == mUserId

                        if (isMyMessage) mUserMessagesCount--
                    }

                    override fun onCancelled(aDatabaseError: DatabaseError) {
                        Networks.finishIfChatTokenInvalidated(aDatabaseError, this@ChatMessagesActivity)
                    }
                }
        }
        val rvItems = binding.rvItems
        val layoutManager = WrapContentLinearLayoutManager(this, RecyclerView.VERTICAL, false)
        // Stacking from the end keeps the newest messages at the bottom and in view.
        layoutManager.stackFromEnd = true
        rvItems.layoutManager = layoutManager
        binding.rvItems.setHasFixedSize(true)
        // Stays false until the ban checks pass and startWorking runs, so onStart attaches no
        // message listeners before that.
        mAllowChatListeners = false
        // The user checked is always the other party: the customer when we are the seller,
        // otherwise the seller.
        checkGlobalBanList(db, if (mUserIsSeller) customerId else sellerId)

        // Observes presence for the other party of the chat; a null value is only logged.
        ViewModelProviders
            .of(this, UserPresenceViewModel.Factory(if (mUserIsSeller) customerId else sellerId))
            .get(UserPresenceViewModel::class.java)
            .presence
            .observe(
                this,
                Observer { presence: UserPresence? ->
                    if (presence != null) {
                        Timber.v("Presence:  ChatMessagesActivity got presence=%s", presence)
                        val onlineText = presence.presence
                    } else {
                        Timber.wtf("Got null presence for user %s", if (mUserIsSeller) customerId else sellerId)
                    }
                },
            )

        // Hidden at first because the list starts at the bottom.
        binding.fabScrollBottom.hide()

        binding.rvItems.addOnScrollListener(object : RecyclerView.OnScrollListener() {

            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                // canScrollVertically(+1) is false when the list is already at its last item, so
                // the button shows only when the list comes to rest above the bottom.
                if (!recyclerView.canScrollVertically(+1) && newState == RecyclerView.SCROLL_STATE_IDLE) {
                    binding.fabScrollBottom.hide()
                } else if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    binding.fabScrollBottom.show()
                }
                super.onScrollStateChanged(recyclerView, newState)
            }
        })
        // Scrolls to itemCount, the position just past the last message, which brings the newest
        // message into view.
        binding.fabScrollBottom.setOnClickListener { v ->
            val layoutManager = binding.rvItems.layoutManager
            if (layoutManager != null) {
                layoutManager.smoothScrollToPosition(
                    binding.rvItems, RecyclerView.State(),
                    mAdapter!!.itemCount
                )
            }
        }

        binding.addImage.setOnClickListener {
            SourceChooserFragment.newInstance()
                .show(supportFragmentManager)
        }

        // Receives the chat id from the intent as it is now; for a new chat that is null.
        imageHelper = GetImageHelper(
            this,
            this,
            intent.getStringExtra(EXTRA_CHAT_ID),
            commonRepository
        )
        // Images are sent only when the intent carries a chat id, so a picked image is dropped
        // before a new chat has been created.
        imageHelper?.setListener {
            val chatId = intent.getStringExtra(EXTRA_CHAT_ID) ?: return@setListener
            sendImage(it, chatId)
        }
        binding.btnSend.setOnClickListener { view -> onSendClicked(view) }
        requestNotificationPermissions(this, binding.mainArea)

        val rvSuggested = binding.rvSuggested
        // Small gap on the left and a larger one on the right of each suggestion.
        val smallDecorSize = rvSuggested.resources.getDimensionPixelSize(R.dimen.size_2x)
        val bigDecorSize = rvSuggested.resources.getDimensionPixelSize(R.dimen.size_3x)
        rvSuggested.addItemDecoration(
            SpaceItemDecoration(
                left = smallDecorSize, right = bigDecorSize
            )
        )
        rvSuggested.adapter = adapter
        // Suggestions depend only on the ad id, so they load even before the chat exists.
        loadSuggested(adId)
    }

    /**
     * Disposed on destroy. On error the suggestion group is hidden; on success it shows only if
     * the list is not empty, and tapping an item calls handSuggested.
     */
    private fun loadSuggested(adId: Int) {
        disposeOnDestroy(
            chatRepository
                .getSuggestedList(adId)
                .subscribeBy(
                    onError = { binding.suggestedGroup.isVisible = false },
                    onSuccess = { suggested ->
                        binding.suggestedGroup.isVisible = suggested.isNotEmpty()
                        adapter.update(suggested.map { SuggestedItem(it, ::handSuggested) })
                    }
                )
        )
    }

    /**
     * Puts the phrase in the input field without sending it, so the user can edit it first.
     */
    fun handSuggested(suggest: ChatSuggest) {
        binding.etMessage.setText(suggest.phrase)
    }

    /**
     * The chosen source is launched by the permission callback, not here, so nothing happens if
     * permission is denied. Any other source is ignored.
     */
    override fun photoSourceSelected(type: SourceType, source: SourceItem) {
        when (source) {
            SourceItem.CAMERA ->
                cameraPermissionLauncher.launch(
                    Environment.getCameraPermissions(
                        false
                    )
                )
            SourceItem.GALLERY -> galleryPermissionLauncher.launch(Environment.getReadPermissions())
            SourceItem.FROM_DEVICE -> imagePermissionLauncher.launch(Environment.getReadPermissions())
            else -> {
            }
        }
    }

    /**
     * On a restart after onStop, this reattaches the message listeners if the chat had already
     * started working.
     */
    override fun onStart() {
        if (mAllowChatListeners) enableChatListeners()
        eventTracker.logEvent(Event.ShowChat)
        super.onStart()
        // While started, a profile whose name fails validation opens the name dialog; the
        // subscription is disposed in onStop.
        val subscribe = profileInteractor
            .profile
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                { profile: Profile ->
                    if (!Strings.validateUserName(profile)) ChangeNameDialogFragment.start(supportFragmentManager)
                },
                { e: Throwable? -> Timber.e(e) },
            )
        disposeOnStop(subscribe)
    }

    override fun onResume() {
        super.onResume()
        // The menu depends on mAllowChatListeners and the chat id, which can change while the
        // screen is paused or stopped.
        prepareMenu(binding.toolbar.menu)
    }

    override fun onStop() {
        // Cancels any pending ad request before the screen stops.
        if (mAdItemCall != null) mAdItemCall!!.cancel()
        mAdItemCall = null
        // Detaches the Firebase and adapter listeners so no reads are marked and no updates arrive
        // while the screen is not visible.
        disableChatListeners()
        binding.pbLoading.visibility = View.GONE
        super.onStop()
    }

    override fun onDestroy() {
        // Both ban checks are single-value reads; removing them here covers a read that has not
        // answered yet when the activity is destroyed.
        if (mGlobalBannedUsersListener != null && mGlobalBannedUsersRef != null) {
            mGlobalBannedUsersRef!!.removeEventListener(
                (mGlobalBannedUsersListener)!!,
            )
        }
        if (mValueEventListener != null && mBannedUsersRef != null) {
            mBannedUsersRef!!.removeEventListener((mValueEventListener)!!)
        }
        super.onDestroy()
    }

    /**
     * Item clicks come from the toolbar listener set in onCreate; ids not handled here go to the
     * default handler.
     */
    private fun onMenuItemSelected(item: MenuItem): Boolean = when (item.itemId) {
        R.id.actionUserProfile, R.id.actionComplain -> {
            // Profile and complaint items are hidden by prepareMenu, so this message shows only if
            // they are made visible.
            Toast.makeText(this, "В разработке", Toast.LENGTH_SHORT).show()
            true
        }
        R.id.actionBanUser -> {
            // Banning needs confirmation; on OK, banUser writes the ban and closes the screen on
            // success.
            AlertDialog.Builder(this)
                .setTitle(R.string.chat_menu_action_ban_user)
                .setMessage(R.string.chat_menu_action_ban_user_description)
                .setPositiveButton(
                    android.R.string.ok,
                    { dialogInterface: DialogInterface, _: Int ->
                        try {
                            dialogInterface.dismiss()
                        } catch (ignored: Exception) {
                        }
                        // A failure while dismissing is ignored so the ban is still written.
                        banUser()
                    },
                )
                .setNegativeButton(android.R.string.cancel, null /* listener */)
                .show()
            true
        }
        // Hiding also needs confirmation; on OK, the chat's hidden flag is set and the screen
        // closes on success.
        R.id.actionHideChat -> {
            AlertDialog.Builder(this)
                .setTitle(R.string.chat_menu_action_hide_chat)
                .setMessage(R.string.chat_menu_action_hide_chat_description)
                .setPositiveButton(
                    android.R.string.ok,
                    { dialogInterface: DialogInterface, _: Int ->
                        try {
                            dialogInterface.dismiss()
                        } catch (ignored: Exception) {
                        }
                        val chatId = intent.getStringExtra(EXTRA_CHAT_ID)
                        changeChatVisibility(true, chatId ?: "")
                    },
                )
                .setNegativeButton(android.R.string.cancel, null /* listener */)
                .show()
            true
        }
        // Opens the ad screen with the ad id from the extras, or 0 if it is missing.
        R.id.actionOpenAds -> {
            openAdDetailScreen()
            true
        }
        else -> super.onOptionsItemSelected(item)
    }

    /**
     * For a new chat, hide and ban appear only after startWorking; for an existing chat, ban
     * depends on canBanUser and hide keeps its default visibility.
     */
    private fun prepareMenu(menu: Menu) {
        if (isNewChat) {
            menu.findItem(R.id.actionHideChat).isVisible = mAllowChatListeners

            menu.findItem(R.id.actionBanUser).isVisible = mAllowChatListeners
        } else {
            menu.findItem(R.id.actionBanUser).isVisible = canBanUser()
        }
        menu.findItem(R.id.actionUserProfile).isVisible = false
        menu.findItem(R.id.actionComplain).isVisible = false
    }

    private fun openAdDetailScreen() {
        startActivity(
            AdActivity.getStartIntent(
                this,
                intent.getIntExtra(ChatMessagesActivity.EXTRA_AD_ID, 0),
            ),
        )
    }

    /**
     * Entry point of the send button. Blank input is cleared and dropped; a new chat with no
     * counted messages first creates the chat, and otherwise the text goes straight to
     * sendMessage.
     */
    private fun onSendClicked(view: View) {
        // Trims every character up to and including space, covering control characters as well as
        // spaces.
        val message = binding.etMessage.getText().toString().trim { it <= ' ' }
        if (TextUtils.isEmpty(message) || mWhitespacePattern.matcher(message).matches()) {
            binding.etMessage.setText(null)
            return
        }
        // The analytics event depends on the role: a seller with no counted messages logs a seller
        // reply; anyone else with a zero count logs a first message.
        if (mUserIsSeller && mUserMessagesCount == 0) {
            eventTracker.logEvent(Event.ChatSellerReply)
        } else {
            if (mUserMessagesCount == 0) eventTracker.logEvent(Event.FirstChatMessage)
        }
        // Because a customer's count is always 0, this branch depends only on isNewChat for
        // customers.
        if (isNewChat && mUserMessagesCount == 0) {
            // create a chat
            val adId = intent.getIntExtra(EXTRA_AD_ID, 0)
            // Loads the ad on the io scheduler and parses it with Advertises.createOrUpdateAd,
            // then pairs it with the profile to create the chat. While the load runs, the send
            // button is disabled and the loader is shown.
            val disposable = commonRepository
                .getAdvertRx(adId)
                .map { return@map it.string() }
                .map { adString -> Advertises.createOrUpdateAd(adString) }
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe {
                    view.isEnabled = false
                    binding.pbLoading.visibility = View.VISIBLE
                }
                .doFinally {
                    // Runs on success, error or dispose, so the button is always enabled again.
                    view.isEnabled = true
                    binding.pbLoading.visibility = View.GONE
                }
                .zipWith(profileInteractor.profile) { a, b -> a to b }
                .subscribe(
                    { aProfilePair: Pair<AdItem, Profile> ->
                        val chat = ChatCreator.createChat(aProfilePair.second, aProfilePair.first)
                        // Storing the new chat id in the intent makes isNewChat false, so later
                        // sends and image uploads use this chat.
                        val intent = intent
                        intent.putExtra(EXTRA_CHAT_ID, chat.id)
                        setIntent(intent)
                        // Must run before sendMessage so the adapter and listeners are in place
                        // when the first message arrives.
                        startWorking()
                        sendMessage(message, chat.id)
                    },
                    { e: Throwable ->
                        Timber.e(e)
                        // The toast is shown only when mStarted is set.
                        if (mStarted) Toast.makeText(this, R.string.server_error, Toast.LENGTH_SHORT)
                            .show() },
                )
            disposeOnStop(disposable)
        } else {
            // At this point the chat id extra is expected to exist, because isNewChat is false or
            // a chat was already created earlier.
            val chatId = intent.getStringExtra(EXTRA_CHAT_ID)
            sendMessage(message, chatId!!)
        }
    }

    /**
     * The adapter listens only after startListening in enableChatListeners; when data first
     * changes, the loader shown in onCreate is hidden.
     */
    private fun getAdapter(): ChatAdapter {
        // Sorting by timestamp and keeping the last 200 loads only the newest messages; older ones
        // are not shown.
        val query = mMyChatMessagesRef!!.orderByChild("timestamp").limitToLast(LIMIT_MESSAGE_COUNT)
        val options =
            FirebaseRecyclerOptions.Builder<ChatMessage>()
                .setQuery(query, ChatMessage::class.java)
                .build()
        // Gets mUserId, which lets the adapter tell the user's own messages from the other
        // party's.
        val adapter = ChatAdapter(mUserId, options)
        adapter.setDataChangedListener { binding.pbLoading.visibility = View.GONE }
        return adapter
    }

    /**
     * First step of the ban chain: a value at globalBannedUsers/{other} shows the global ban alert
     * and stops the chain; otherwise checkUserBanList runs.
     */
    private fun checkGlobalBanList(aDb: DatabaseReference, aVerifyBanUserId: Int) {
        mGlobalBannedUsersRef = aDb.child("globalBannedUsers").child(aVerifyBanUserId.toString())
        mGlobalBannedUsersListener =
            object : ValueEventListener {
                override fun onDataChange(aDataSnapshot: DataSnapshot) {
                    // Any non-null value counts as a ban, whatever its content.
                    if (aDataSnapshot.value != null) {
                        showBannedAlert(
                            R.string.chat_messages_user_globally_banned_title,
                            R.string.chat_messages_user_globally_banned_description,
                        )
                        return
                    }
                    // The per-user check runs only after the global check passes, so the global
                    // alert takes priority.
                    checkUserBanList(aDb, aVerifyBanUserId)
                }

                override fun onCancelled(aDatabaseError: DatabaseError) {
                    Networks.finishIfChatTokenInvalidated(aDatabaseError, this@ChatMessagesActivity)
                }
            }
        // The reference was assigned just above, so the read always runs.
        if (mGlobalBannedUsersRef != null) {
            mGlobalBannedUsersRef!!.addListenerForSingleValueEvent((mGlobalBannedUsersListener)!!)
        }
    }

    /**
     * Second step: reads bannedUsers/{me}/{other}, the same node banUser writes, so a user the
     * current user banned also shows the alert here.
     */
    private fun checkUserBanList(aDb: DatabaseReference, aVerifyBanUserId: Int) {
        mBannedUsersRef = aDb
            .child("bannedUsers")
            .child(mUserId.toString())
            .child(aVerifyBanUserId.toString())
        mValueEventListener =
            object : ValueEventListener {
                override fun onDataChange(aDataSnapshot: DataSnapshot) {
                    if (aDataSnapshot.value != null) {
                        showBannedAlert(
                            R.string.chat_messages_user_banned_title,
                            R.string.chat_messages_user_banned_description,
                        )
                        return
                    }
                    // A new chat only becomes ready here; it starts working on its first send, not
                    // at this point.
                    if (!isNewChat) {
                        startWorking()
                    }
                }

                override fun onCancelled(aDatabaseError: DatabaseError) {
                    Networks.finishIfChatTokenInvalidated(aDatabaseError, this@ChatMessagesActivity)
                }
            }
        if (mBannedUsersRef != null) {
            mBannedUsersRef!!.addListenerForSingleValueEvent((mValueEventListener)!!)
        }
    }

    /**
     * A chat counts as new until its id is put in the intent extras, either when the screen opens
     * or after the first send creates it.
     */
    private val isNewChat: Boolean
        get() = intent.getStringExtra(EXTRA_CHAT_ID) == null

    /**
     * Pushes a text message with a new unique key. On success the current user's chat entry is
     * marked not hidden, so a chat hidden earlier shows again; on error,
     * Networks.finishIfChatTokenInvalidated receives the error and it is logged.
     */
    private fun sendMessage(aText: String, aChatId: String) {
        // Counted before the write, so failed sends also count toward hiding the suggestions.
        numberOfMessagesSent++
        if (mMyChatMessagesRef != null) {
            val newMessageRef = mMyChatMessagesRef!!.push()
            if (newMessageRef != null) {
                val chatMessage = NewChatMessage()
                chatMessage.senderId = mUserId
                chatMessage.read = false
                chatMessage.text = aText
                newMessageRef.setValue(
                    chatMessage
                ) { error: DatabaseError?, reference: DatabaseReference? ->
                    if (error != null) {
                        Networks.finishIfChatTokenInvalidated(error, this@ChatMessagesActivity)
                        Timber.e(error.toException(), "Failed to create chat message: %s", error.details)
                    } else {
                        changeChatVisibility(false, aChatId)
                    }

                }
            }
        }
        // The field is cleared right away, before the write completes.
        binding.etMessage.setText("")
        eventTracker.logEvent(Event.SendChatMessage)
        hideSuggestedIfNeed()
    }

    /**
     * After three sends in this activity instance, a visible suggestion area fades out and is then
     * hidden.
     */
    private fun hideSuggestedIfNeed() {
        if (numberOfMessagesSent >= 3) {
            if (binding.suggestedGroup.isVisible) {
                binding.textSuggestedHeader.fadeOut()
                binding.rvSuggested.fadeOut()
            }
        }
    }

    /**
     * Fades the view to transparent over 800 ms and then hides the whole suggestion group; both
     * views hide the same group.
     */
    private fun View.fadeOut() {
        animate()
            .alpha(0f)
            .setDuration(800)
            .setListener(object : AnimatorListenerAdapter() {
                override fun onAnimationEnd(animation: Animator) {
                    binding.suggestedGroup.isVisible = false
                }
            })
    }

    /**
     * Works like sendMessage, but with type "image", both URLs in image, and the full URL as text.
     * It logs its own event and does not count toward the suggestion limit.
     */
    private fun sendImage(image: UploadedImage, aChatId: String) {
        if (mMyChatMessagesRef != null) {
            val newMessageRef = mMyChatMessagesRef!!.push()
            if (newMessageRef != null) {
                val chatMessage = NewChatMessage()
                chatMessage.senderId = mUserId
                chatMessage.read = false
                chatMessage.type = "image"
                chatMessage.image = ChatImage(image.getFullImageUrl(), image.getPreviewImageUrl())
                chatMessage.text = image.getFullImageUrl()
                newMessageRef.setValue(
                    chatMessage
                ) { error: DatabaseError?, reference: DatabaseReference? ->
                    if (error != null) {
                        Networks.finishIfChatTokenInvalidated(error, this@ChatMessagesActivity)
                        Timber.e(error.toException(), "Failed to create chat message: %s", error.details)
                    } else {
                        changeChatVisibility(false, aChatId)
                    }

                }
            }
        }
        binding.etMessage.setText("")
        eventTracker.logEvent(Event.SendChatImage)
    }

    /**
     * Sets up the message list and marks the chat as allowed to listen. It runs once the ban
     * checks pass for an existing chat, or after a new chat is created.
     */
    private fun startWorking() {
        mAllowChatListeners = true
        // Each call builds a fresh adapter and attaches it to the list.
        mAdapter = getAdapter()
        binding.rvItems.adapter = mAdapter
        if (mAdapter != null) {
            mAdapter!!.registerAdapterDataObserver(object : RecyclerView.AdapterDataObserver() {
                // Each insert, including the first batch, scrolls toward the end so new messages
                // stay in view.
                override fun onItemRangeInserted(positionStart: Int, itemCount: Int) {
                    val layoutManager = binding.rvItems.layoutManager
                    if (layoutManager != null) {
                        layoutManager.smoothScrollToPosition(
                            binding.rvItems,
                            null,
                            mAdapter!!.itemCount
                        )
                    }
                }
            })
        }
        // isAtLeast(STARTED) holds from onStart until onStop, so this attaches listeners right
        // away only while the screen is visible. Otherwise onStart attaches them.
        if (lifecycle.currentState.isAtLeast(Lifecycle.State.STARTED)) enableChatListeners()
    }

    /**
     * The alert is shown only while the screen is started; otherwise nothing is shown, and since
     * the ban callbacks return afterwards, the chat does not start working.
     */
    private fun showBannedAlert(aTitle: Int, aMessage: Int) {
        if (lifecycle.currentState.isAtLeast(Lifecycle.State.STARTED)) {
            AlertDialog.Builder(this)
                .setTitle(aTitle)
                .setMessage(aMessage)
                .setPositiveButton(
                    android.R.string.ok,
                    { dialogInterface: DialogInterface, _: Int ->
                        try {
                            dialogInterface.dismiss()
                        } catch (ignored: Exception) {
                        }
                        // Closing the alert closes the chat screen.
                        finish()
                    },
                )
                .show()
        }
    }

    /**
     * Repeated calls only refresh the menu; the listeners are attached once until
     * disableChatListeners runs.
     */
    private fun enableChatListeners() {
        if (!mListenersEnabled) {
            if (mSenderMessagesCounter != null) {
                // Reset because attaching replays onChildAdded for each existing message, which
                // rebuilds the count from zero.
                mUserMessagesCount = 0
                mMyChatMessagesRef?.addChildEventListener((mSenderMessagesCounter)!!)
            }
            mMyChatMessagesRef?.addChildEventListener((mReadMaker)!!)
            mAdapter?.startListening()
            mListenersEnabled = true
        }
        // The menu is refreshed on every call, because mAllowChatListeners may have just changed
        // the visibility of the hide and ban items.
        invalidateOptionsMenu()
        prepareMenu(binding.toolbar.menu)
    }

    /**
     * Reverses enableChatListeners; later changes reach neither the adapter nor the read and count
     * listeners until the next enable.
     */
    private fun disableChatListeners() {
        if (mListenersEnabled) {
            if (mAdapter != null) mAdapter!!.stopListening()
            if (mMyChatMessagesRef != null) {
                mMyChatMessagesRef!!.removeEventListener((mReadMaker)!!)
            }
            if (mSenderMessagesCounter != null && mMyChatMessagesRef != null) {
                mMyChatMessagesRef!!.removeEventListener((mSenderMessagesCounter)!!)
            }
            mListenersEnabled = false
        }
        invalidateOptionsMenu()
    }

    /**
     * Writes only the hidden child of chats/{me}/{chatId}, so other fields of the chat entry stay
     * as they are. Hiding closes the screen on success; unhiding, called after each send, does
     * not.
     */
    private fun changeChatVisibility(aHidden: Boolean, aChatId: String) {
        FirebaseDatabase.getInstance().reference
            .child("chats")
            .child(mUserId.toString())
            .child(aChatId)
            .updateChildren(
                mapOf(
                    "hidden" to aHidden
                ),
            ) { error: DatabaseError?, reference: DatabaseReference? ->
                if (error != null) {
                    Networks.finishIfChatTokenInvalidated(error, this@ChatMessagesActivity)
                    Timber.e(error.toException(), "Failed to hide chat: %s", error.details)
                } else if (aHidden) {
                    eventTracker.logEvent(Event.HideChat)
                    Timber.i("Chat %s hidden", aChatId)
                    finish()
                }
            }
    }

    /**
     * Finds the other party as in banUser. For example, customer 5 (me) with seller 0 gives 0, so
     * the ban item is hidden; a missing extra defaults to mUserId, which is nonzero for a
     * signed-in user.
     */
    private fun canBanUser(): Boolean {
        val intent = intent
        val customerId = intent.getIntExtra(EXTRA_CUSTOMER_ID, mUserId)
        val sellerId = intent.getIntExtra(EXTRA_SELLER_ID, mUserId)
        val userId = if (customerId == mUserId) sellerId else customerId
        // If our id is equal to seller id we should ban customer,
        // and otherwise. But if we dont know id of our interlocutor then we can't ban
        return userId != 0
    }

    /**
     * The other party is the seller when we are the customer, and the customer otherwise. For
     * example, me = 5, customer 5, seller 9 bans user 9 under the seller name.
     */
    private fun banUser() {
        val intent = intent
        val customerId = intent.getIntExtra(EXTRA_CUSTOMER_ID, this.mUserId)
        val sellerId = intent.getIntExtra(EXTRA_SELLER_ID, this.mUserId)
        val userId = if (customerId == this.mUserId) sellerId else customerId
        val userName =
            if (customerId == this.mUserId) {
                intent.getStringExtra(EXTRA_SELLER_NAME)
            } else {
                intent.getStringExtra(EXTRA_CUSTOMER_NAME)
            }
        // updateChildren adds or replaces only this one entry in the user's ban list, with a
        // timestamp set by the server.
        FirebaseDatabase.getInstance().reference
            .child("bannedUsers")
            .child(mUserId.toString())
            .updateChildren(
                mapOf(
                    userId.toString() to mapOf("name" to userName, "timestamp" to ServerValue.TIMESTAMP)
                ),
            ) { error: DatabaseError?, reference: DatabaseReference? ->
                if (error != null) {
                    Networks.finishIfChatTokenInvalidated(error, this@ChatMessagesActivity)
                    Timber.e(error.toException(), "Failed to ban user:  %s", error.details)
                } else {
                    eventTracker.logEvent(Event.BlockChatUser)
                    Timber.i("User id=%d name=%s banned", userId, userName)
                    // Closes the chat once the ban is stored; reopening it fails the per-user ban
                    // check.
                    finish()
                }
            }
    }

    /**
     * Forwards results to imageHelper, whose listener sends the uploaded image.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        val imageHelper = imageHelper ?: return
        imageHelper.handleResult(requestCode, resultCode, data)
    }

    override fun onNameChangeSuccessful() {}
    override fun onError() {}

    /**
     * The extra keys are private, so callers build the intent with getOpenChatRoomIntent.
     */
    companion object {

        private const val EXTRA_AD_ID = "tj.somon.somontj.ui.chat.AD_ID"
        private const val EXTRA_AD_TITLE = "tj.somon.somontj.ui.chat.AD_TITLE"
        private const val EXTRA_SELLER_ID = "tj.somon.somontj.ui.chat.SELLER_ID"
        private const val EXTRA_SELLER_NAME = "tj.somon.somontj.ui.chat.SELLER_NAME"
        private const val EXTRA_CUSTOMER_ID = "tj.somon.somontj.ui.chat.CUSTOMER_ID"
        private const val EXTRA_CUSTOMER_NAME = "tj.somon.somontj.ui.chat.CUSTOMER_NAME"
        private const val EXTRA_CHAT_ID = "tj.somon.somontj.ui.chat.CHAT_ID"

        /**
         * Maximum number of newest messages queried by getAdapter.
         */
        private const val LIMIT_MESSAGE_COUNT = 200

        private const val MAX_SUGGESTED_MESSAGE_COUNT = 3

        /**
         * Leaving chatId null opens the screen in new-chat mode, where the chat is created on the
         * first text message.
         */
        @JvmStatic
        fun getOpenChatRoomIntent(
            aContext: Context?,
            adId: Int,
            adTitle: String,
            sellerId: Int?,
            sellerName: String?,
            customerId: Int?,
            customerName: String?,
            chatId: String? = null
        ): Intent {
            val intent = Intent(aContext, ChatMessagesActivity::class.java)
            intent.putExtra(EXTRA_AD_ID, adId)
            intent.putExtra(EXTRA_AD_TITLE, adTitle)
            intent.putExtra(EXTRA_SELLER_ID, sellerId)
            intent.putExtra(EXTRA_SELLER_NAME, sellerName)
            intent.putExtra(EXTRA_CUSTOMER_ID, customerId)
            intent.putExtra(EXTRA_CUSTOMER_NAME, customerName)
            if (chatId != null) {
                intent.putExtra(EXTRA_CHAT_ID, chatId)
            }
            return intent
        }
    }
}
