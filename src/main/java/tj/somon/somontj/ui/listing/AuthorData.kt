package tj.somon.somontj.ui.listing

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * The author whose adverts a listing shows: the user id and the name shown for it.
 */
@Parcelize
data class AuthorData(
    val id: Int,
    val name: String
) : Parcelable
