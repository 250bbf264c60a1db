package tj.somon.somontj.model

import com.google.gson.annotations.SerializedName

import tj.somon.somontj.retrofit.response.FeatureIcon

/**
 * The attribute icons from the API settings as kept in preferences (stored as JSON).
 */
data class CachedFeatureIcons(
    @SerializedName("feature_icons")
    val featureIcons: List<FeatureIcon>? = null
)
