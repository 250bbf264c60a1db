package tj.somon.somontj.model.fastfilter.data

/**
 * One option of a fast filter: the value sent to the server (key) and the text shown for it.
 */
data class FeatureChoiceData(
    val key: String,
    val value: String
)
