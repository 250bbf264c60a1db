/*
 * One feed entry, tagged by view_type and type strings. It may carry a LiteAd or a custom gallery,
 * and both of these are nullable and default to null.
 */
package tj.somon.somontj.model

import com.google.gson.annotations.SerializedName

import tj.somon.somontj.model.data.server.response.CustomGalleryRemote

data class LiteAdWrap(

        @SerializedName("view_type")
        val viewType: String,

        @SerializedName("type")
        val type: String,

        @SerializedName("liteAd")
        val liteAd: LiteAd? = null,

        @SerializedName("gallery")
        val gallery: CustomGalleryRemote? = null
)
