/*
 * A parcelable holder that carries an advert id and its parent category chain between screens for
 * payment analytics. The defaults, id -1 and an empty list, stand for no data.
 */
package tj.somon.somontj.presentation.pay

import android.os.Parcel
import android.os.Parcelable
import tj.somon.somontj.presentation.categoies.Category

class PaymentAnalyticsData(
    private val id: Int = -1,
    private val parents: List<Category> = ArrayList()
) : Parcelable {

    override fun describeContents() = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeInt(id)
        // The list size is written before the items so that the creator knows how many categories
        // to read back.
        out.writeInt(parents.count())
        parents.forEach {
            it.writeToParcel(out, flags)
        }
    }

    class Creator : Parcelable.Creator<PaymentAnalyticsData> {
        override fun createFromParcel(parcel: Parcel) = PaymentAnalyticsData(
            id = parcel.readInt(),
            parents = mutableListOf<Category>().apply {
                // Reads the fields in the same order they were written (id, count, then each
                // category), so that order must match in both places.
                repeat(parcel.readInt()) { add(Category.CREATOR.createFromParcel(parcel)) }
            }
        )

        override fun newArray(size: Int) = arrayOfNulls<PaymentAnalyticsData?>(size)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<PaymentAnalyticsData> = Creator()
    }

}
