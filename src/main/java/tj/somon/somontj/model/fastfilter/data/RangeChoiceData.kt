/*
 * Holds the optional lower and upper bounds of a range choice.
 */
package tj.somon.somontj.model.fastfilter.data

data class RangeChoiceData(
    val from: FeatureChoiceData? = null,
    val to: FeatureChoiceData? = null
)
