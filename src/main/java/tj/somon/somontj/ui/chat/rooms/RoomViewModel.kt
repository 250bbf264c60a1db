/*
 * Keeps the state of the chat room list and turns it into list rows. The screen passes each
 * database observation to processEvent, which updates the room map, the administration chat's last
 * messages and counters, or the ban set, and then rebuilds every row through updateItems. clear
 * resets all of it before a fresh read. Row clicks come back through roomListener and become
 * one-shot events: opening a room, which first loads its advert's category, or showing the room's
 * actions. On creation the model also checks the chat permission, which can end in the
 * verification event or an error message.
 */
package tj.somon.somontj.ui.chat.rooms

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.cyteto.mobile.sdk.im.util.SingleLiveEvent
import com.google.firebase.database.DatabaseError
import com.xwray.groupie.Group
import dagger.assisted.AssistedFactory
import dagger.assisted.AssistedInject
import io.reactivex.Single
import io.reactivex.rxkotlin.subscribeBy
import timber.log.Timber
import tj.somon.somontj.R
import tj.somon.somontj.domain.DocsVerification
import tj.somon.somontj.domain.UserPermissionType
import tj.somon.somontj.domain.profile.ProfileInteractor
import tj.somon.somontj.model.chat.ChatRoom
import tj.somon.somontj.model.chat.FirebaseChatMessage
import tj.somon.somontj.model.repository.CommonRepository
import tj.somon.somontj.model.repository.PermissionsRepository
import tj.somon.somontj.model.system.ResourceManager
import tj.somon.somontj.model.system.SchedulersProvider
import tj.somon.somontj.realm.Advertises
import tj.somon.somontj.ui.base.BaseViewModel
import tj.somon.somontj.ui.chat.adapter.RoomListener
import tj.somon.somontj.ui.chat.common.RoomItemFactory
import tj.somon.somontj.utils.Networks

/**
 * State of the room list (tab 3): the administration's room first, then the user's visible rooms, newest last
 * message first, with a loading row until the first read of the rooms is done. The screen reads the chat database
 * and reports what it sees as RoomEvents; this model keeps the rooms, counters and ban list and builds the rows.
 */
class RoomViewModel @AssistedInject constructor(
    private val roomItemFactory: RoomItemFactory,
    private val commonRepository: CommonRepository,
    private val permissionsRepository: PermissionsRepository,
    private val profileInteractor: ProfileInteractor,
    private val resourceManager: ResourceManager,
    private val schedulers: SchedulersProvider,
) : BaseViewModel() {

    /**
     * What is known of one room: the stored room and what its messages say.
     */
    private class RoomState(
        var room: ChatRoom,
        var unreadMessagesCount: Int = 0,
        var lastMessage: FirebaseChatMessage? = null
    )

    /**
     * Keyed by room id. The rows are re-sorted on every rebuild, and the sort is stable, so
     * insertion order only decides between rooms with equal last-message timestamps, including
     * rooms that have no message.
     */
    private val rooms = LinkedHashMap<String, RoomState>()
    /**
     * Read only to tell the long-press actions whether the other participant is currently banned.
     */
    private val bannedUserIds = mutableSetOf<Int>()
    /**
     * The administration row shows whichever of these two messages has the later timestamp; its
     * two unread counters are passed to the row separately.
     */
    private var adminLastMessage: FirebaseChatMessage? = null
    private var adminLastMassMessage: FirebaseChatMessage? = null
    private var adminMessagesUnreadCounter = 0
    private var adminMassMessagesUnreadCounter = 0
    /**
     * Stays false until the screen reports ProgressHided; while it is false a loading row follows
     * the rooms, and clear sets it back to false.
     */
    private var isProgressHided = false

    /**
     * Each updateItems replaces the whole list rather than patching it.
     */
    private val itemsLiveData = MutableLiveData<List<Group>>()
    private val openRoomEvent = SingleLiveEvent<RoomInfo>()
    private val openAdminChatEvent = SingleLiveEvent<Unit>()
    private val roomActionsEvent = SingleLiveEvent<RoomActions>()
    private val verificationEvent = SingleLiveEvent<DocsVerification>()
    private val errorEvent = SingleLiveEvent<String>()
    /**
     * True only while openRoom is reading the advert of the room being opened.
     */
    private val loadingLiveData = MutableLiveData(false)

    /**
     * The actions a long press on a room offers: mark its messages read (only with unread ones) and ban or unban
     * the other participant.
     */
    class RoomActions(val room: ChatRoom, val hasUnreadMessages: Boolean, val isUserBanned: Boolean)

    /**
     * Passed to every room row built in updateItems.
     */
    private val roomListener = object : RoomListener {
        override fun onRoomClick(room: ChatRoom) = openRoom(room)

        override fun onRoomLongClick(room: ChatRoom) {
            // The id checked against the ban set is the customer's, or the seller's when there is
            // no customer; with neither, the room is reported as not banned.
            val otherUserId = room.customer?.id ?: room.seller?.id
            roomActionsEvent.value = RoomActions(
                room = room,
                hasUnreadMessages = (rooms[room.id]?.unreadMessagesCount ?: 0) > 0,
                isUserBanned = otherUserId != null && otherUserId in bannedUserIds
            )
        }
    }

    /**
     * The first build runs before any event arrives, so the list starts as the administration row
     * followed by the loading row.
     */
    init {
        updateItems()
        checkChatPermissions()
    }

    fun peekItems(): LiveData<List<Group>> = itemsLiveData

    fun peekOpenRoomEvent(): LiveData<RoomInfo> = openRoomEvent

    fun peekOpenAdminChatEvent(): LiveData<Unit> = openAdminChatEvent

    fun peekRoomActionsEvent(): LiveData<RoomActions> = roomActionsEvent

    fun peekVerificationEvent(): LiveData<DocsVerification> = verificationEvent

    fun peekErrorEvent(): LiveData<String> = errorEvent

    fun peekLoading(): LiveData<Boolean> = loadingLiveData

    /**
     * Each event changes one piece of state, and the list is then rebuilt;
     * RoomUnreadMessagesActionClicked changes nothing here and only starts the database writes.
     */
    fun processEvent(event: RoomEvent) {
        when (event) {
            RoomEvent.ProgressHided -> isProgressHided = true
            is RoomEvent.AdminLastMessageChanged -> adminLastMessage = event.chatMessage
            is RoomEvent.AdminLastMassMessageChanged -> adminLastMassMessage = event.chatMessage
            is RoomEvent.AdminChatUnreadCounterChanged -> adminMessagesUnreadCounter = event.messagesUnreadCounter
            is RoomEvent.AdminChatMassMessagesUnreadCounterChanged ->
                adminMassMessagesUnreadCounter = event.massMessagesUnreadCounter
            is RoomEvent.AddRoom -> {
                // A repeated AddRoom replaces the stored room but keeps the unread count and last
                // message already recorded for it.
                val state = rooms[event.room.id]
                if (state == null) {
                    rooms[event.room.id] = RoomState(event.room)
                } else {
                    state.room = event.room
                }
            }
            is RoomEvent.RoomUnreadMessageCountChanged ->
                rooms[event.room.id]?.unreadMessagesCount = event.unreadMessagesCount
            is RoomEvent.RoomLastMessagesChanged -> rooms[event.room.id]?.lastMessage = event.message
            is RoomEvent.AddUserToBan -> bannedUserIds.add(event.userId)
            is RoomEvent.RemoveUserFromBan -> bannedUserIds.remove(event.userId)
            is RoomEvent.RoomUnreadMessagesActionClicked -> markMessagesAsRead(event)
        }
        updateItems()
    }

    /**
     * Forgets everything read from the chat database, before the screen reads it again.
     */
    fun clear() {
        // After this the list shows only the administration row, with no message and zero
        // counters, and the loading row.
        rooms.clear()
        bannedUserIds.clear()
        adminLastMessage = null
        adminLastMassMessage = null
        adminMessagesUnreadCounter = 0
        adminMassMessagesUnreadCounter = 0
        isProgressHided = false
        updateItems()
    }

    private fun updateItems() {
        // maxByOrNull keeps the first of equal timestamps. Example: last message at 100 and mass
        // message at 200 shows the mass message; a tie shows adminLastMessage; both null gives
        // null.
        val adminMessage = listOfNotNull(adminLastMessage, adminLastMassMessage).maxByOrNull { it.timestamp }
        val items = mutableListOf<Group>()
        // The administration row is always first, even when it has no messages at all.
        items.add(
            roomItemFactory.createAdminRoom(
                messagesUnreadCounter = adminMessagesUnreadCounter,
                massMessagesUnreadCounter = adminMassMessagesUnreadCounter,
                message = adminMessage,
                onClickAction = { openAdminChatEvent.value = Unit }
            )
        )
        // Hidden rooms are left out, and the rest are ordered newest first. A room without a last
        // message sorts as Long.MIN_VALUE, so timestamps 300, none and 500 give the order 500,
        // 300, none.
        rooms.values
            .filter { !it.room.hidden }
            .sortedByDescending { it.lastMessage?.timestamp ?: Long.MIN_VALUE }
            .mapTo(items) { state ->
                roomItemFactory.createRoom(state.room, state.unreadMessagesCount, state.lastMessage, roomListener)
            }
        // The loading row always goes last, after every room.
        if (!isProgressHided) {
            items.add(roomItemFactory.createLoadingRoom())
        }
        itemsLiveData.value = items
    }

    /**
     * Writes read=true under each listed message of the room's message branch; the counters follow from the
     * database's own change reports.
     */
    private fun markMessagesAsRead(event: RoomEvent.RoomUnreadMessagesActionClicked) {
        // Without a query there is no branch to write to, so nothing happens.
        val reference = event.query?.ref ?: return
        // Each message gets its own write. A failure is only logged, and the room's counter stays
        // as it was.
        event.messageIds.forEach { messageId ->
            reference.child(messageId).child("read").setValue(true) { error: DatabaseError?, _ ->
                if (error != null) {
                    Timber.e(error.toException(), "Failed to mark chat message %s read", messageId)
                }
            }
        }
    }

    /**
     * Opens a room. The room record knows its advert but not the advert's category, which the chat screen reports
     * with its events, so the advert is read first; an advert that can no longer be read opens the room without
     * a category.
     */
    private fun openRoom(room: ChatRoom) {
        // The advert body is parsed and stored by createOrUpdateAd, and only its category is kept.
        commonRepository.getAdvertRx(room.advert.id)
            .map { body -> Advertises.createOrUpdateAd(body.string()).category }
            .onErrorResumeNext { error: Throwable ->
                Timber.w(error, "Advert %d of chat %s not loaded", room.advert.id, room.id)
                // The fallback category is 0, so a room whose advert failed to load still opens,
                // with category 0 in its RoomInfo.
                Single.just(0)
            }
            .subscribeOn(schedulers.io())
            .observeOn(schedulers.ui())
            .doOnSubscribe { loadingLiveData.value = true }
            .doFinally { loadingLiveData.value = false }
            .subscribeBy { category ->
                openRoomEvent.value = RoomInfo(
                    advertId = room.advert.id,
                    title = room.advert.name,
                    category = category,
                    chatId = room.id,
                    sellerId = room.seller?.id,
                    sellerName = room.seller?.name,
                    customerId = room.customer?.id,
                    customerName = room.customer?.name,
                    image = room.advert.image
                )
            }
            .connect()
    }

    /**
     * A user the server asks to verify first gets the verification sheet instead of the chats.
     */
    private fun checkChatPermissions() {
        // Only the SHOW_VERIFICATION_DIALOGUE permission leads anywhere; every other value leaves
        // the screen as it is.
        permissionsRepository.getChatPermissions()
            .subscribeOn(schedulers.io())
            .observeOn(schedulers.ui())
            .subscribeBy(
                onSuccess = { permissions ->
                    if (UserPermissionType.getPermission(permissions.userChat) ==
                        UserPermissionType.SHOW_VERIFICATION_DIALOGUE
                    ) {
                        loadVerificationUrl()
                    }
                },
                onError = ::showError
            )
            .connect()
    }

    private fun loadVerificationUrl() {
        profileInteractor.passVerificationUrl()
            .subscribeOn(schedulers.io())
            .observeOn(schedulers.ui())
            .subscribeBy(
                onSuccess = { verification ->
                    if (verification.success == true) {
                        // Only success == true shows the sheet; false or a missing value shows the
                        // common error text.
                        verificationEvent.value = verification
                    } else {
                        errorEvent.value = resourceManager.getString(R.string.error_common_message)
                    }
                },
                onError = ::showError
            )
            .connect()
    }

    private fun showError(error: Throwable) {
        Timber.e(error)
        // Connection failures get the connection message, and every other error gets the common
        // one.
        errorEvent.value = resourceManager.getString(
            if (Networks.isConnectionException(error)) R.string.error_connection else R.string.error_common_message
        )
    }

    /**
     * Has no assisted parameters, so every create gives a new model built from the injected
     * dependencies alone.
     */
    @AssistedFactory
    interface Factory {
        fun create(): RoomViewModel
    }
}
