package tj.somon.somontj.model.advert

import com.google.gson.annotations.SerializedName

import io.realm.RealmObject
import io.realm.annotations.RealmClass

import java.io.Serializable

/**
 * A video of an ad kept at Cloudinary: its public id, format, length in seconds and, while the
 * server still processes it, the progress in percent.
 */
@RealmClass
open class CloudinaryVideo(

    @SerializedName("id")
    var id: String = "",

    @SerializedName("format")
    var format: String? = null,

    @SerializedName("duration")
    var duration: Double = 0.0,

    @SerializedName("progress")
    var progress: Int? = null
) : RealmObject(), Serializable
