package tj.somon.somontj.domain.remote

import com.google.gson.annotations.SerializedName

/**
 * The Cloudinary public id of a video to delete.
 */
data class DeleteVideoRequestRemote(
    @SerializedName("public_id")
    val publicId: String
)
