/*
 * Opens the chat screen for an advert, reusing the current user's existing chat about that advert
 * if there is one. start issues a one-time read of the user's node under chats in Firebase.
 * onDataChange scans it for a room whose advert id matches, then launches ChatMessagesActivity
 * with the room id, or with no id when none matched. cancel stops a pending read and also
 * suppresses opening. The activity is held weakly, and nothing opens if it is gone or if the user
 * is the advert's author.
 */
package tj.somon.somontj.ui.detail

import android.app.Activity
import com.google.firebase.database.DataSnapshot
import com.google.firebase.database.DatabaseError
import com.google.firebase.database.DatabaseReference
import com.google.firebase.database.FirebaseDatabase
import com.google.firebase.database.ValueEventListener
import java.lang.ref.WeakReference
import timber.log.Timber
import tj.somon.somontj.domain.entity.Profile
import tj.somon.somontj.model.AdItem
import tj.somon.somontj.model.LiteAd
import tj.somon.somontj.model.chat.ChatRoom
import tj.somon.somontj.ui.chat.rooms.RoomInfo
import tj.somon.somontj.ui.chat.user.ChatMessagesActivity

class CustomerChatOpener : ValueEventListener {

    /**
     * Set by init in both constructors, so the non-null assertions below hold after construction.
     */
    private var mChatsRef: DatabaseReference? = null
    private var mActivityRef: WeakReference<Activity>? = null
    private var mCanceled = false
    private val chatInfo: ChatInfo
    private var mChat: ChatRoom? = null

    constructor(user: Profile, adItem: AdItem, activity: Activity) {
        init(activity, user.id)
        chatInfo = ChatInfo(
            advertId = adItem.id,
            advertTitle = adItem.title,
            category = adItem.category,
            userId = user.id,
            userName = user.name,
            authorId = adItem.authorId,
            authorName = adItem.author.name,
            image = adItem.images.firstOrNull()?.url
        )
    }

    constructor(activity: Activity, user: Profile, liteAd: LiteAd) {
        init(activity, user.id)
        // If the ad has no user, the author id becomes -1 and the name becomes empty. A real user
        // id then never matches it, so the chat still opens.
        chatInfo = ChatInfo(
            advertId = liteAd.id,
            advertTitle = liteAd.title,
            category = liteAd.category,
            userId = user.id,
            userName = user.name,
            authorId = liteAd.user?.id ?: -1,
            authorName = liteAd.user?.name ?: "",
            image = liteAd.images.firstOrNull()
        )
    }

    private fun init(activity: Activity, userId: Int) {
        mChatsRef = FirebaseDatabase.getInstance().reference.child("chats").child(userId.toString())
        mActivityRef = WeakReference(activity)
    }

    override fun onDataChange(dataSnapshot: DataSnapshot) {
        Timber.v("%s", dataSnapshot)
        findExistingChat(dataSnapshot)
        // Detaches explicitly, so no further snapshots reach this instance.
        mChatsRef!!.removeEventListener(this)
        // The lookup runs before this check, but a cancel that came earlier still prevents the
        // screen from opening.
        if (mCanceled) {
            Timber.v("CustomerChatOpener chat opening canceled")
        } else {
            Timber.v("CustomerChatOpener showChatMessages")
            showChatMessages()
        }
    }

    override fun onCancelled(aDatabaseError: DatabaseError) {
        // On a read error, the error is only logged and no chat is opened.
        Timber.v(aDatabaseError.toException(), "onCanceled")
        mChatsRef!!.removeEventListener(this)
    }

    fun cancel() {
        Timber.v("%s cancel", this)
        mChatsRef!!.removeEventListener(this)
        // Sets the flag after detaching, so a delivery that still arrives sees it and skips
        // opening.
        mCanceled = true
    }

    fun start() {
        Timber.v("%s start", this)
        mChatsRef!!.addListenerForSingleValueEvent(this)
    }

    private fun findExistingChat(snapshot: DataSnapshot) {
        Timber.v("%s findExistingChat", this)
        if (snapshot.exists()) {
            // Takes the first child whose advert id matches. Children that fail to map or have no
            // advert are skipped.
            for (chatSnapshot in snapshot.children) {
                val chat = chatSnapshot.getValue(ChatRoom::class.java)
                if (chat?.advert != null) {
                    val chatId = chatSnapshot.key ?: ""
                    // The room id is taken from the snapshot key, or an empty string if the key is
                    // null.
                    val chatCopy = chat.copy(id = chatId)
                    if (chatCopy.advert.id == chatInfo.advertId) {
                        mChat = chatCopy
                        Timber.v("Customer chat for advertId=%d found", chatInfo.advertId)
                        return
                    }
                }
            }
        }
    }

    private fun showChatMessages() {
        Timber.v("%s showChatMessages", this)
        val me = mActivityRef?.get() ?: return
        // Opening a chat on your own advert is refused, and only a warning is logged.
        if (chatInfo.authorId == chatInfo.userId) {
            Timber.w("Запрещено открывать чат по своему объявлению (ad=%d, user=%d)", chatInfo.advertId, chatInfo.userId)
        } else {
            val roomInfo = RoomInfo(
                advertId = chatInfo.advertId,
                advertTitle = chatInfo.advertTitle,
                category = chatInfo.category,
                chatId = mChat?.id,
                advertAuthorId = chatInfo.authorId,
                advertAuthorName = chatInfo.authorName,
                userId = chatInfo.userId,
                userName = chatInfo.userName,
                image = chatInfo.image
            )
            me.startActivity(ChatMessagesActivity.getOpenChatRoomIntent(me, roomInfo))
        }
    }
}
