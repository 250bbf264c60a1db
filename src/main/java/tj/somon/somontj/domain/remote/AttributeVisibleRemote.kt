package tj.somon.somontj.domain.remote

import com.google.gson.annotations.SerializedName

/**
 * One attribute shown on a listing card: icon, name, value and unit. Any part may be absent.
 */
data class AttributeVisibleRemote(
    @SerializedName("icon_id")
    val iconId: Int? = null,

    @SerializedName("measure_unit")
    val measureUnit: String? = null,

    @SerializedName("verbose_name")
    val verboseName: String? = null,

    @SerializedName("value")
    val value: String? = null,

    @SerializedName("splitter")
    val splitter: String? = null
)
