package tj.somon.somontj.domain.remote

import com.google.gson.annotations.SerializedName

/**
 * A video stored at Cloudinary, under the same keys the advert payload uses ("id", "format",
 * "duration"). progress is only set locally while an upload runs (percent sent).
 */
data class CloudinaryVideoRemote(
    @SerializedName("id")
    val publicId: String? = null,

    @SerializedName("format")
    val format: String? = null,

    @SerializedName("duration")
    val duration: Double? = null,

    @SerializedName("progress")
    val progress: Int? = null
) {
    /**
     * The Cloudinary public id of the video.
     */
    val id: String?
        get() = publicId
}
