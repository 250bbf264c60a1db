package tj.somon.somontj.retrofit.request

import com.google.gson.annotations.SerializedName

/**
 * Advert ids to add to or remove from the server-side favourites.
 */
class FavoriteList(vararg ids: Int) {

    @SerializedName("ids")
    val ids: IntArray = ids
}
