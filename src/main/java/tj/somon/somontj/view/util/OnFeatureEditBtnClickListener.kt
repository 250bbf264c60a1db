/*
 * Callback for an edit tap on a feature field, with an optional value.
 */
package tj.somon.somontj.view.util

import tj.somon.somontj.model.advert.FieldKey

interface OnFeatureEditBtnClickListener {

    fun onEditBtnClicked(key: FieldKey, value: String? = null)
}
