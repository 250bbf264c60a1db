/*
 * Price option kinds, each pairing a string resource hint with a checked state. Negotiable alone
 * takes its hint from the caller, and the other three fix theirs.
 */
package tj.somon.somontj.model

import tj.somon.somontj.R

sealed class PriceAttributeType(val hint: Int, val isChecked: Boolean) {

    class Free(isChecked: Boolean) : PriceAttributeType(R.string.price_free, isChecked)
    class From(isChecked: Boolean) : PriceAttributeType(R.string.from, isChecked)
    class Negotiable(isChecked: Boolean, hint: Int) : PriceAttributeType(hint, isChecked)
    class Exchange(isChecked: Boolean) : PriceAttributeType(R.string.price_exchange_possible, isChecked)
}
