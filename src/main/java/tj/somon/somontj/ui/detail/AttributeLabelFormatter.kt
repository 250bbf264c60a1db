/*
 * Formats an attribute as label, colon, value; label "Color" and value "Red" give "Color: Red".
 */
package tj.somon.somontj.ui.detail

import tj.somon.somontj.ui.detail.adapter.AdAttributeItem

object AttributeLabelFormatter : (AdAttributeItem) -> CharSequence {
    override fun invoke(it: AdAttributeItem): CharSequence {
        return "${it.label}: ${it.value}"
    }
}
