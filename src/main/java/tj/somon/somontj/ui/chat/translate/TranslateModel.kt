/*
 * Bundles a chat message with its advert, seller and customer ids, and stores them in a Parcel.
 * writeToParcel writes the three ints and then the message, and CREATOR reads them back by
 * position in that same order, so both sides must change together.
 */
package tj.somon.somontj.ui.chat.translate

import android.os.Parcel
import android.os.Parcelable
import tj.somon.somontj.domain.DomainModel
import tj.somon.somontj.ui.chat.common.MessageModel

/**
 * The ids default to 0 when they are not passed in; only message is required.
 */
data class TranslateModel(
    val advertId: Int = 0,
    val sellerId: Int = 0,
    val customerId : Int = 0,
    val message: MessageModel
) : DomainModel {

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        with(out) {
            writeInt(advertId)
            writeInt(sellerId)
            writeInt(customerId)
            message.writeToParcel(this, flags)
        }
    }

    companion object CREATOR : Parcelable.Creator<TranslateModel> {
        override fun createFromParcel(parcel: Parcel) = TranslateModel(
            parcel.readInt(),
            parcel.readInt(),
            parcel.readInt(),
            MessageModel.CREATOR.createFromParcel(parcel)
        )

        override fun newArray(size: Int) = arrayOfNulls<TranslateModel>(size)
    }
}
