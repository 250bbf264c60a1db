/*
 * Callback reporting that a price attribute was switched on or off.
 */
package tj.somon.somontj.view.util

import tj.somon.somontj.model.PriceAttributeType

interface AdPriceAttributesListener {

    fun priceAttributeChanged(attr: PriceAttributeType, activated: Boolean)
}
