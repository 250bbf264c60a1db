/*
 * Writes chat moderation changes straight to Firebase Realtime Database. Banning adds an entry
 * under bannedUsers/<userId>/<bannedUserId>, and visibility changes set the hidden flag under
 * chats/<userId>/<chatId>. The first two methods pass any DatabaseError to the caller's callback,
 * null on success, while makeVisibleIfHidden only logs the result.
 */
package tj.somon.somontj.ui.chat.common

import com.google.firebase.database.DatabaseError
import com.google.firebase.database.FirebaseDatabase
import com.google.firebase.database.ServerValue

import javax.inject.Inject

import timber.log.Timber

import tj.somon.somontj.model.chat.ChatRoom

class ChatActionFactory @Inject constructor() {

    fun banUserInFirebase(
            userId: Int, bannedUserId: Int, name: String?, completeAction: (DatabaseError?) -> Unit
    ) {
        val reference = FirebaseDatabase.getInstance().reference
                .child("bannedUsers")
                .child(userId.toString())
        // updateChildren merges into the parent, so other banned users stored under the same user
        // stay in place. ServerValue.TIMESTAMP is filled in by the server.
        val values = mapOf(
                bannedUserId.toString() to mapOf("name" to name, "timestamp" to ServerValue.TIMESTAMP))
        reference.updateChildren(values) { e: DatabaseError?, _ ->
            completeAction(e)
        }
    }

    fun changeRoomVisibility(
            userId: Int, chatId: String, hidden: Boolean = true, completeAction: (DatabaseError?) -> Unit
    ) {
        val reference = FirebaseDatabase.getInstance().reference
                .child("chats")
                .child(userId.toString())
                .child(chatId)
        reference.updateChildren(mapOf("hidden" to hidden)) { e: DatabaseError?, _ ->
            completeAction(e)
        }
    }

    /**
     * Always writes hidden=false, whether or not the room was hidden. A null room or room id is
     * logged and nothing is written.
     */
    fun makeVisibleIfHidden(userId: Int, room: ChatRoom?) {
        val chatId = room?.id
        if (chatId == null) {
            Timber.i("makeVisibleIfHidden: No chatId found")
            return
        }
        FirebaseDatabase.getInstance().reference
                .child("chats")
                .child(userId.toString())
                .child(chatId)
                .updateChildren(mapOf("hidden" to false)) { e, _ ->
                    if (e != null) {
                        Timber.e(e.toException(), "Failed to hide chat: %s", e.details)
                    } else {
                        Timber.i("Chat %s shown", chatId)
                    }
                }
    }
}
