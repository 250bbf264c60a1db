/*
 * Parcelable models put themselves into a Bundle keyed by their class name.
 */
package tj.somon.somontj.domain

import android.os.Bundle
import android.os.Parcelable
import androidx.core.os.bundleOf

interface DomainModel : Parcelable {

    fun toBundle(): Bundle = bundleOf(javaClass.name to this)
}
