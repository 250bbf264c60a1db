/*
 * A text field that shows the caption of one EditableItem and reports the chosen value to an
 * optional listener. It counts as valid only when an item is set and that item says it is valid.
 */
package tj.somon.somontj.view

import android.content.Context
import android.os.Parcelable
import android.util.AttributeSet
import tj.somon.somontj.R

class PickerComponent<K : PickerComponent.EditableItem?> : BaseEditComponent {

    var mValue: K? = null
    var mValueListener: ((K?) -> Unit)? = null

    interface EditableItem : Parcelable {
        fun isValid(): Boolean
        fun getCaption(context: Context): String?
        fun clear()
    }

    protected override fun getLayout(): Int {
        return R.layout.picker_edit_component_plain_text
    }

    constructor(context: Context?, attrs: AttributeSet?) : super(context, attrs)

    override fun isValid(): Boolean {
        return mValue?.isValid() ?: false
    }

    public override fun clearValue() {
        // Clears the item in place and sets it again, so the caption refreshes and the listener
        // fires; it does nothing when there is no value.
        if (mValue != null) {
            mValue!!.clear()
            setValue(mValue)
        }
    }

    fun getValue(): K? {
        return mValue
    }

    fun setValue(value: K?) {
        mValue = value
        // An invalid or null value leaves any earlier error shown; only a valid value clears it.
        if (mValue != null && mValue!!.isValid()) setError(null as String?)
        mEditText.setText(if (mValue != null) mValue!!.getCaption(context) else null as String?)
        updateState()
        if (mValueListener != null) mValueListener!!.invoke(value)
    }

    interface ValueListener<V : EditableItem?>

    fun setMaxLines(maxLines: Int) {
        mEditText.maxLines = maxLines
        mEditText.setSingleLine(false)
    }

    fun setValueListener(valueListener: ((K?) -> Unit)?) {
        mValueListener = valueListener
    }

    /**
     * A required field hides the clear button.
     */
    fun setRequired(isRequired: Boolean) {
        super.setClearButtonVisible(!isRequired)
    }
}
