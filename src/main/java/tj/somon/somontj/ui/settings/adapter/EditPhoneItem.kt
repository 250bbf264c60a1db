/*
 * Holds one editable phone row; phone is mutable so typed edits persist in place.
 */
package tj.somon.somontj.ui.settings.adapter

class EditPhoneItem(
    val id: Int,
    val hint: String,
    var phone: String,
    val showDelete: Boolean
)
