/*
 * Creates the chat view model for the activity: it reads RoomInfo from the launch intent, fills
 * any absent seller or customer id with the current profile id, and delegates to the activity's
 * factory with a ChatInfo.
 */
package tj.somon.somontj.ui.chat.user

import android.os.Build

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

import tj.somon.somontj.ui.chat.common.ChatInfo
import tj.somon.somontj.ui.chat.rooms.RoomInfo

class ChatMessagesActivityViewModelFactory(private val activity: ChatMessagesActivity) : ViewModelProvider.Factory {
    override fun <VM : ViewModel> create(modelClass: Class<VM>): VM {
        val roomInfo = activity.intent.run {
            // TIRAMISU and later use the typed lookup, while older versions cast the result, so an
            // extra of the wrong type becomes null and throws.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                getParcelableExtra(RoomInfo::class.java.name, RoomInfo::class.java)
            } else {
                @Suppress("DEPRECATION")
                getParcelableExtra<android.os.Parcelable>(RoomInfo::class.java.name) as? RoomInfo
            }
        } ?: throw IllegalArgumentException("Required value was null.")

        val profileId = activity.prefManager.getProfileId()
        // A null id means the current user, so sellerId null with profile id 7 gives seller 7.
        val sellerId = roomInfo.sellerId ?: profileId
        val buyerId = roomInfo.customerId ?: profileId

        return activity.factory.create(
            ChatInfo(
                roomInfo.advertId,
                sellerId,
                buyerId,
                roomInfo.category
            )
        ) as VM
    }
}
