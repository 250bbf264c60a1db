/*
 * Holds one chat message as an immutable value that can be passed between Android components
 * through a Parcel. writeToParcel and CREATOR.createFromParcel must stay in lockstep: fields are
 * written and read in the same order, and the optional image is preceded by an int flag saying
 * whether its data follows. EMPTY gives a ready-made message with blank id and text and no image.
 */
package tj.somon.somontj.ui.chat.common

import android.os.Parcel
import android.os.Parcelable
import tj.somon.somontj.domain.DomainModel
import tj.somon.somontj.retrofit.response.ChatImage

data class MessageModel(
    val id: String,
    val text: String,
    val timestamp: Long,
    val senderId: Int,
    val read: Boolean,
    val image: ChatImage? = null,
    ) : DomainModel, Parcelable {

    /**
     * Only a sender id of exactly 0 counts as a system message; the -1 used by EMPTY does not.
     */
    fun isSystemMessage(): Boolean {
        return senderId == 0
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<MessageModel> = object : Parcelable.Creator<MessageModel> {

            override fun createFromParcel(source: Parcel): MessageModel {
                // The order of reads mirrors writeToParcel. The !! on both strings relies on
                // writeToParcel only ever writing the non-null id and text.
                return MessageModel(
                    source.readString()!!,
                    source.readString()!!,
                    source.readLong(),
                    source.readInt(),
                    source.readInt() != 0,
                    if (source.readInt() == 0) {
                        null
                    } else {
                        ChatImage.CREATOR.createFromParcel(source)
                    }
                )
            }

            override fun newArray(size: Int): Array<MessageModel?> {
                return arrayOfNulls(size)
            }

        }

        /**
         * The timestamp is taken once, when the companion object is initialized, so every use of
         * EMPTY shares that same moment.
         */
        val EMPTY: MessageModel = MessageModel(
            "",
            "",
            System.currentTimeMillis(),
            -1,
            false
        )
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        with(dest) {
            writeString(id)
            writeString(text)
            writeLong(timestamp)
            writeInt(senderId)
            // The boolean is stored as 1 or 0 because the reader turns it back with != 0.
            writeInt(if (read) 1 else 0)
            // The presence flag tells the reader whether to parse image data. Any change to this
            // write order must be made in createFromParcel too.
            if (image == null) {
                writeInt(0)
            } else {
                writeInt(1)
                image.writeToParcel(dest, flags)
            }
        }
    }

}
