/*
 * A named file reference with its url, parcelable through Parcelize.
 */
package tj.somon.somontj.newproject.domain

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import tj.somon.somontj.domain.DomainModel

@Parcelize
data class LarixonFile(
    val name: String,
    val url: String
) : DomainModel, Parcelable
