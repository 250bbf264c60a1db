/*
 * Base class that carries optional single, multiple and range choice data; all three default to
 * null and stay private.
 */
package tj.somon.somontj.model.fastfilter.result

import tj.somon.somontj.model.fastfilter.data.FeatureChoiceData
import tj.somon.somontj.model.fastfilter.data.RangeChoiceData

abstract class BaseFeatureChoiceResult(
    private val singleChoiceData: FeatureChoiceData? = null,
    private val multiChoiceData: List<FeatureChoiceData>? = null,
    private val rangeChoiceData: RangeChoiceData? = null
)
