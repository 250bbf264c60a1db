package tj.somon.somontj.domain.favorites.searches

import com.google.gson.annotations.SerializedName

/**
 * Body that turns the push notifications of a saved search on or off.
 */
data class PushActive(
    @SerializedName("push_active")
    val pushActive: Boolean
)
