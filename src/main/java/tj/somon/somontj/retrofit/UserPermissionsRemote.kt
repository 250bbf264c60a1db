/*
 * A Gson model holding one nullable string per permission key for a user. Any key missing from the
 * JSON leaves its field null.
 */
package tj.somon.somontj.retrofit

import com.google.gson.annotations.SerializedName

/**
 * Because every parameter has a default, Kotlin also emits a no-argument constructor, which Gson
 * can use when deserializing.
 */
class UserPermissionsRemote(
    @SerializedName("phone") val phone: String? = null,
    @SerializedName("whatsapp") val whatsapp: String? = null,
    @SerializedName("email") val email: String? = null,
    @SerializedName("cv_form") val cvForm: String? = null,
    @SerializedName("chat") val chat: String? = null,
    @SerializedName("delivery") val delivery: String? = null,
    @SerializedName("user_chat") val userChat: String? = null,
    @SerializedName("post_ad") val postAd: String? = null,
    @SerializedName("edit") val edit: String? = null,
    @SerializedName("activate") val activate: String? = null,
    @SerializedName("update") val update: String? = null,
    @SerializedName("top") val top: String? = null,
    @SerializedName("pay") val pay: String? = null,
    @SerializedName("cancel_remove") val cancelRemove: String? = null,
    @SerializedName("deferred_remove") val deferredRemove: String? = null
)
