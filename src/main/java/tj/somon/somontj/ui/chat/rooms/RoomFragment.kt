package tj.somon.somontj.ui.chat.rooms

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.core.view.isVisible
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.database.ChildEventListener
import com.google.firebase.database.DataSnapshot
import com.google.firebase.database.DatabaseError
import com.google.firebase.database.DatabaseReference
import com.google.firebase.database.FirebaseDatabase
import com.google.firebase.database.ValueEventListener
import com.xwray.groupie.GroupieAdapter
import javax.inject.Inject
import timber.log.Timber
import tj.somon.somontj.R
import tj.somon.somontj.databinding.FragmentRoomBinding
import tj.somon.somontj.extension.appComponent
import tj.somon.somontj.extension.lazyViewModel
import tj.somon.somontj.helper.SimpleChildEventListener
import tj.somon.somontj.model.chat.ChatRoom
import tj.somon.somontj.model.chat.FirebaseChatMessage
import tj.somon.somontj.model.repository.CommonRepository
import tj.somon.somontj.presence.UserPresence
import tj.somon.somontj.presentation.pay.docs.DocsVerificationSheetFragment
import tj.somon.somontj.statistic.AnalyticsType
import tj.somon.somontj.statistic.Event
import tj.somon.somontj.statistic.EventTracker
import tj.somon.somontj.ui.chat.AdminMessagesActivity
import tj.somon.somontj.ui.chat.WrapContentLinearLayoutManager
import tj.somon.somontj.ui.chat.banned.BannedChatUsersActivity
import tj.somon.somontj.ui.chat.common.ChatActionFactory
import tj.somon.somontj.ui.chat.rooms.adapter.RoomLongClickActionItem
import tj.somon.somontj.ui.chat.user.ChatMessagesActivity
import tj.somon.somontj.ui.global.BaseFragment
import tj.somon.somontj.utils.AppSettings
import tj.somon.somontj.utils.ChatTokenRetriever

/**
 * The chat tab: the user's conversations and the one with the administration. While shown it signs in to the chat
 * database with the chat token from the server (when not signed in as the current profile yet), reads the rooms
 * under chats/<user>, each room's messages, the administration's messages and the user's ban list, and reports
 * what it reads to the view model. A tap opens a conversation, a long press offers its actions.
 */
class RoomFragment : BaseFragment() {

    @Inject
    lateinit var commonRepository: CommonRepository

    @Inject
    lateinit var eventTracker: EventTracker

    @Inject
    lateinit var chatActionFactory: ChatActionFactory

    @Inject
    lateinit var factory: RoomViewModel.Factory

    private val viewModel: RoomViewModel by lazyViewModel { factory.create() }

    private var binding: FragmentRoomBinding? = null
    private val adapter = GroupieAdapter()
    private var tokenRetriever: ChatTokenRetriever? = null
    private var actionsDialog: BottomSheetDialog? = null

    /**
     * Every listener attached while the screen is started, with where it is attached, so onStop can detach them.
     */
    private val valueListeners = mutableListOf<Pair<DatabaseReference, ValueEventListener>>()
    private val childListeners = mutableListOf<Pair<DatabaseReference, ChildEventListener>>()
    private val roomMessageListeners = mutableMapOf<String, Pair<DatabaseReference, ValueEventListener>>()

    /**
     * Unread messages of each room (other side's, not read yet), by room id: where they are and their keys.
     */
    private val unreadMessages = mutableMapOf<String, Pair<DatabaseReference, List<String>>>()
    private var userId = 0

    override fun onCreate(savedInstanceState: Bundle?) {
        appComponent().inject(this)
        super.onCreate(savedInstanceState)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        FragmentRoomBinding.inflate(inflater, container, false).also { binding = it }.root

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val binding = binding ?: return
        binding.toolbar.setOnMenuItemClickListener { item ->
            when (item.itemId) {
                R.id.action_banned_users -> {
                    startActivity(Intent(requireContext(), BannedChatUsersActivity::class.java))
                    true
                }
                else -> false
            }
        }
        binding.rvRooms.layoutManager = WrapContentLinearLayoutManager(requireContext(), RecyclerView.VERTICAL, false)
        binding.rvRooms.adapter = adapter

        viewModel.peekItems().observeWith(viewLifecycleOwner) { items -> adapter.update(items) }
        viewModel.peekLoading().observeWith(viewLifecycleOwner) { isLoading ->
            this.binding?.pbLoading?.isVisible = isLoading == true
        }
        viewModel.peekOpenRoomEvent().observeWith(viewLifecycleOwner) { roomInfo ->
            startActivity(ChatMessagesActivity.getOpenChatRoomIntent(requireContext(), roomInfo))
        }
        viewModel.peekOpenAdminChatEvent().observeWith(viewLifecycleOwner) {
            startActivity(AdminMessagesActivity.getStartIntent(requireContext()))
        }
        viewModel.peekRoomActionsEvent().observeWith(viewLifecycleOwner, ::showRoomActions)
        viewModel.peekVerificationEvent().observeWith(viewLifecycleOwner) { verification ->
            DocsVerificationSheetFragment().apply { arguments = verification.toBundle() }.show(parentFragmentManager)
        }
        viewModel.peekErrorEvent().observeWith(viewLifecycleOwner) { message ->
            Toast.makeText(requireContext(), message, Toast.LENGTH_SHORT).show()
        }
    }

    override fun onStart() {
        super.onStart()
        userId = AppSettings.getProfileId()
        val retriever = object : ChatTokenRetriever(commonRepository) {
            override fun onChatTokenSaved(chatToken: String) {
                FirebaseAuth.getInstance().signInWithCustomToken(chatToken).addOnCompleteListener { task ->
                    if (!isStarted()) return@addOnCompleteListener
                    if (task.isSuccessful) {
                        Timber.v("Chat rooms: signed in to the chat database")
                        startListening()
                    } else {
                        Timber.w(task.exception, "Chat rooms: sign-in failed")
                        Toast.makeText(requireContext(), R.string.chat_init_failed, Toast.LENGTH_SHORT).show()
                    }
                }
            }
        }
        tokenRetriever = retriever
        if (retriever.shouldStart()) {
            retriever.start()
        } else {
            startListening()
        }
    }

    override fun onStop() {
        tokenRetriever?.stop()
        tokenRetriever = null
        stopListening()
        actionsDialog?.dismiss()
        actionsDialog = null
        super.onStop()
    }

    override fun onDestroyView() {
        binding?.rvRooms?.adapter = null
        binding = null
        super.onDestroyView()
    }

    private fun isStarted() = isAdded && viewLifecycleOwnerLiveData.value != null && tokenRetriever != null

    private fun startListening() {
        stopListening()
        viewModel.clear()
        // The screen counts as activity of the user for the presence others see.
        UserPresence.update(userId)
        val db = FirebaseDatabase.getInstance().reference

        val chatsRef = db.child("chats").child(userId.toString())
        addChildListener(chatsRef, object : SimpleChildEventListener() {
            override fun onChildAdded(dataSnapshot: DataSnapshot, previousChildName: String?) = onRoom(dataSnapshot)

            override fun onChildChanged(dataSnapshot: DataSnapshot, previousChildName: String?) = onRoom(dataSnapshot)

            override fun onChildRemoved(dataSnapshot: DataSnapshot) {
                val key = dataSnapshot.key ?: return
                roomMessageListeners.remove(key)?.let { (ref, listener) -> ref.removeEventListener(listener) }
                unreadMessages.remove(key)
            }

            override fun onCancelled(error: DatabaseError) = onDatabaseError(error)
        })
        // The first full read of the rooms ends the loading row.
        addValueListener(chatsRef, object : ValueEventListener {
            override fun onDataChange(snapshot: DataSnapshot) {
                viewModel.processEvent(RoomEvent.ProgressHided)
            }

            override fun onCancelled(error: DatabaseError) = onDatabaseError(error)
        })

        val adminMessagesRef = db.child("adminMessages").child(userId.toString()).child("messages")
        addValueListener(adminMessagesRef, object : ValueEventListener {
            override fun onDataChange(snapshot: DataSnapshot) {
                val messages = snapshot.messages()
                messages.values.maxByOrNull { it.timestamp }?.let {
                    viewModel.processEvent(RoomEvent.AdminLastMessageChanged(it))
                }
                val unread = messages.values.count { !it.read && it.senderId != userId }
                viewModel.processEvent(RoomEvent.AdminChatUnreadCounterChanged(unread))
            }

            override fun onCancelled(error: DatabaseError) = onDatabaseError(error)
        })

        // Mass messages have no read flag per user: those newer than the user's last visit of the admin chat
        // (adminMassMessages/views/<user>) are unread.
        val massMessagesRef = db.child("adminMassMessages").child("messages")
        val massViewRef = db.child("adminMassMessages").child("views").child(userId.toString())
        var massMessages: Map<String, FirebaseChatMessage> = emptyMap()
        var lastMassView = 0L
        val reportMassMessages = {
            massMessages.values.maxByOrNull { it.timestamp }?.let {
                viewModel.processEvent(RoomEvent.AdminLastMassMessageChanged(it))
            }
            viewModel.processEvent(
                RoomEvent.AdminChatMassMessagesUnreadCounterChanged(massMessages.values.count { it.timestamp > lastMassView })
            )
        }
        addValueListener(massMessagesRef, object : ValueEventListener {
            override fun onDataChange(snapshot: DataSnapshot) {
                massMessages = snapshot.messages()
                reportMassMessages()
            }

            override fun onCancelled(error: DatabaseError) = onDatabaseError(error)
        })
        addValueListener(massViewRef, object : ValueEventListener {
            override fun onDataChange(snapshot: DataSnapshot) {
                lastMassView = snapshot.getValue(Long::class.java) ?: 0L
                reportMassMessages()
            }

            override fun onCancelled(error: DatabaseError) = onDatabaseError(error)
        })

        addChildListener(db.child("bannedUsers").child(userId.toString()), object : SimpleChildEventListener() {
            override fun onChildAdded(dataSnapshot: DataSnapshot, previousChildName: String?) {
                dataSnapshot.key?.toIntOrNull()?.let { viewModel.processEvent(RoomEvent.AddUserToBan(it)) }
            }

            override fun onChildRemoved(dataSnapshot: DataSnapshot) {
                dataSnapshot.key?.toIntOrNull()?.let { viewModel.processEvent(RoomEvent.RemoveUserFromBan(it)) }
            }

            override fun onCancelled(error: DatabaseError) = onDatabaseError(error)
        })
    }

    /**
     * A room was read or changed: it goes to the list, and its message branch (messages/<advert>/<customer>/
     * <seller>) is watched for its last message and unread count. The stored room names the other side only; the
     * missing side is the user.
     */
    private fun onRoom(snapshot: DataSnapshot) {
        val key = snapshot.key ?: return
        val stored = try {
            snapshot.getValue(ChatRoom::class.java)
        } catch (e: Exception) {
            Timber.w(e, "Chat room %s not readable", key)
            null
        } ?: return
        val room = stored.copy(id = key)
        viewModel.processEvent(RoomEvent.AddRoom(room))
        if (roomMessageListeners.containsKey(key)) return

        val customerId = room.customer?.id ?: userId
        val sellerId = room.seller?.id ?: userId
        val messagesRef = FirebaseDatabase.getInstance().reference
            .child("messages")
            .child(room.advert.id.toString())
            .child(customerId.toString())
            .child(sellerId.toString())
        val listener = object : ValueEventListener {
            override fun onDataChange(snapshot: DataSnapshot) {
                val messages = snapshot.messages()
                val unreadIds = messages.filterValues { !it.read && it.senderId != userId }.keys.toList()
                unreadMessages[key] = messagesRef to unreadIds
                messages.values.maxByOrNull { it.timestamp }?.let {
                    viewModel.processEvent(RoomEvent.RoomLastMessagesChanged(room, it))
                }
                viewModel.processEvent(RoomEvent.RoomUnreadMessageCountChanged(room, unreadIds.size))
            }

            override fun onCancelled(error: DatabaseError) = onDatabaseError(error)
        }
        roomMessageListeners[key] = messagesRef to listener
        messagesRef.addValueEventListener(listener)
    }

    private fun stopListening() {
        valueListeners.forEach { (ref, listener) -> ref.removeEventListener(listener) }
        valueListeners.clear()
        childListeners.forEach { (ref, listener) -> ref.removeEventListener(listener) }
        childListeners.clear()
        roomMessageListeners.values.forEach { (ref, listener) -> ref.removeEventListener(listener) }
        roomMessageListeners.clear()
        unreadMessages.clear()
    }

    private fun addValueListener(ref: DatabaseReference, listener: ValueEventListener) {
        valueListeners.add(ref to listener)
        ref.addValueEventListener(listener)
    }

    private fun addChildListener(ref: DatabaseReference, listener: ChildEventListener) {
        childListeners.add(ref to listener)
        ref.addChildEventListener(listener)
    }

    /**
     * A token the chat database no longer accepts is dropped and the user signed out of the chat, so the next
     * start of the screen fetches a new one.
     */
    private fun onDatabaseError(error: DatabaseError) {
        Timber.w(error.toException(), "Chat rooms: read failed")
        if (error.code == DatabaseError.EXPIRED_TOKEN || error.code == DatabaseError.INVALID_TOKEN) {
            AppSettings.setChatToken(null)
            FirebaseAuth.getInstance().signOut()
        }
    }

    private fun showRoomActions(actions: RoomViewModel.RoomActions) {
        val context = context ?: return
        val room = actions.room
        val otherUser = room.customer ?: room.seller
        val dialog = BottomSheetDialog(context)
        val items = mutableListOf<RoomLongClickActionItem>()
        if (actions.hasUnreadMessages) {
            items.add(RoomLongClickActionItem(R.drawable.ic_check_all, R.string.chat_room_action_mark_read) {
                dialog.dismiss()
                val (ref, ids) = unreadMessages[room.id] ?: return@RoomLongClickActionItem
                viewModel.processEvent(RoomEvent.RoomUnreadMessagesActionClicked(ref, ids))
            })
        }
        items.add(RoomLongClickActionItem(R.drawable.ic_close, R.string.chat_menu_action_hide_chat) {
            dialog.dismiss()
            hideRoom(room)
        })
        if (otherUser != null) {
            if (actions.isUserBanned) {
                items.add(RoomLongClickActionItem(R.drawable.ic_check, R.string.chat_room_action_unban_user) {
                    dialog.dismiss()
                    unbanUser(otherUser.id)
                })
            } else {
                items.add(RoomLongClickActionItem(R.drawable.ic_alert_circle_outline, R.string.chat_menu_action_ban_user) {
                    dialog.dismiss()
                    banUser(otherUser.id, otherUser.name)
                })
            }
        }
        val list = RecyclerView(context).apply {
            layoutManager = LinearLayoutManager(context)
            adapter = GroupieAdapter().apply { update(items) }
        }
        dialog.setContentView(list)
        dialog.setOnDismissListener { if (actionsDialog === dialog) actionsDialog = null }
        actionsDialog = dialog
        dialog.show()
    }

    private fun hideRoom(room: ChatRoom) {
        chatActionFactory.changeRoomVisibility(userId, room.id, true) { error ->
            if (error != null) {
                onDatabaseError(error)
            } else {
                eventTracker.logEvent(Event.HideChat, AnalyticsType.DEFAULT)
                Timber.i("Chat %s hidden", room.id)
            }
        }
    }

    private fun banUser(bannedUserId: Int, name: String?) {
        chatActionFactory.banUserInFirebase(userId, bannedUserId, name) { error ->
            if (error != null) {
                onDatabaseError(error)
            } else {
                eventTracker.logEvent(Event.BlockChatUser, AnalyticsType.DEFAULT)
                Timber.i("User id=%d name=%s banned", bannedUserId, name)
            }
        }
    }

    private fun unbanUser(bannedUserId: Int) {
        FirebaseDatabase.getInstance().reference
            .child("bannedUsers")
            .child(userId.toString())
            .child(bannedUserId.toString())
            .removeValue { error, _ ->
                if (error != null) onDatabaseError(error) else Timber.v("Removed banned user %d", bannedUserId)
            }
    }
}

/**
 * The messages under a message branch, by key; entries that are not messages are skipped.
 */
private fun DataSnapshot.messages(): Map<String, FirebaseChatMessage> =
    children.mapNotNull { child ->
        val key = child.key ?: return@mapNotNull null
        val message = try {
            child.getValue(FirebaseChatMessage::class.java)
        } catch (e: Exception) {
            Timber.w(e, "Chat message %s not readable", key)
            null
        } ?: return@mapNotNull null
        key to message
    }.toMap()

/**
 * Observes with a plain function, wrapped as the LiveData observer.
 */
@Suppress("UNCHECKED_CAST")
private fun <T> LiveData<T>.observeWith(owner: LifecycleOwner, action: (T) -> Unit) {
    observe(owner, RoomFragmentFunctionObserver(action as (Any?) -> Unit))
}
