/*
 * Shows the caption of a picked item in a text field, with a hint label, a status icon and
 * optional clear and arrow icons, and passes taps on the field or the clear icon to listeners.
 * Assigning value writes the item's caption into the field, and setError shows or hides a message
 * on the surrounding input layout. Both then call updateStatus, which reads the error flag and the
 * field's text to choose a warning, ok or gray icon. The layout is inflated in the constructor, so
 * every lookup by id expects it to be present.
 */
package tj.somon.somontj.view.text

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout
import tj.somon.somontj.R
import tj.somon.somontj.model.interactor.setSingleOnClickListener
import tj.somon.somontj.model.system.ValueType
import tj.somon.somontj.view.BaseEditComponent
import tj.somon.somontj.view.Editable
import tj.somon.somontj.view.PickerComponent

class StatelyPicker<K : PickerComponent.EditableItem> constructor(
    context: Context,
    attrs: AttributeSet?
) : FrameLayout(context, attrs), Editable {

    /**
     * Notified with onSelectAction whenever the text field is tapped; while it is null, taps do
     * nothing.
     */
    private var actionListener: BaseEditComponent.OnActionListener? = null

    /**
     * Notified after the clear icon has cleared the value and the error.
     */
    private var clearActionListener: BaseEditComponent.OnClearActionListener? = null

    /**
     * Key returned by getKey and replaced by setKey; it starts as an empty string.
     */
    var attrKey: String = ""

    /**
     * Assigning null only stores it and leaves the text, error and icon as they were.
     */
    var value: K? = null
        set(value) {
            field = value

            value?.run {
                // isValid reads the field text as it stands before the setText below, so this
                // check sees the previous caption.
                if (isValid) setError(null)
                findViewById<TextInputEditText>(R.id.etInput)
                    .setText(getCaption(context))
                // Runs after the caption is written, so the icon reflects the new text.
                updateStatus()
            }
        }

    /**
     * True while a non-empty error message is shown; updateStatus then shows the warning icon
     * whatever the text is.
     */
    private var isShowError: Boolean = false

    init {
        init(attrs)
    }

    fun init(attrs: AttributeSet?) {
        // Must come first, because every findViewById call in this class needs the inflated
        // children.
        inflate(context, R.layout.item_stately_input_text, this)

        // Clearing also drops any error and then tells the clear listener, in that order.
        findViewById<ImageView>(R.id.iv_clear).setSingleOnClickListener {
            value?.clear()
            setError(null)
            clearActionListener?.onClearAction()
        }

        findViewById<TextInputEditText>(R.id.etInput).setSingleOnClickListener {
            actionListener?.onSelectAction()
        }

        // Without attrs the hint and icon visibilities keep whatever the inflated layout gives
        // them.
        attrs?.run {
            val typedArray = context.theme.obtainStyledAttributes(
                this, R.styleable.StatelyTextStyle, 0, 0
            )
            val hint = typedArray.getString(R.styleable.StatelyTextStyle_attr_hint)
            // The clear icon is hidden unless the attribute turns it on, while the arrow is shown
            // unless the attribute turns it off.
            val isShowClear = typedArray.getBoolean(R.styleable.StatelyTextStyle_attr_clear_visible, false)
            findViewById<ImageView>(R.id.iv_clear).visibility =
                if (isShowClear) View.VISIBLE else View.GONE
            val showIconArrow =
                typedArray.getBoolean(R.styleable.StatelyTextStyle_attr_arrow_visible, true)
            findViewById<ImageView>(R.id.iconArrow).visibility =
                if (showIconArrow) View.VISIBLE else View.GONE
            findViewById<TextView>(R.id.tvHint).text = hint
            // Released only after all values have been read from it.
            typedArray.recycle()
        }
    }

    fun setHint(hint: String) {
        findViewById<TextView>(R.id.tvHint).text = hint
    }

    fun setImeOptions(imeOptions: Int) {
        findViewById<TextInputEditText>(R.id.etInput).imeOptions = imeOptions
    }

    fun setInputType(inputType: Int) {
        findViewById<TextInputEditText>(R.id.etInput).inputType = inputType
    }

    fun setRawInputType(inputType: Int) {
        findViewById<TextInputEditText>(R.id.etInput).setRawInputType(inputType)
    }

    override fun setError(errorMessage: String?) {
        // Both null and "" count as no error and remove the message.
        isShowError = !errorMessage.isNullOrEmpty()

        if (isShowError)
            findViewById<TextInputLayout>(R.id.etInputLayout).error = errorMessage
        else
            findViewById<TextInputLayout>(R.id.etInputLayout).error = null

        updateStatus()
    }

    /**
     * The listener is set on both this frame and the inner field, so focus changes of either reach
     * it.
     */
    override fun setOnFocusChangeListener(focusChangeListener: OnFocusChangeListener?) {
        super.setOnFocusChangeListener(focusChangeListener)
        findViewById<TextInputEditText>(R.id.etInput).onFocusChangeListener = focusChangeListener
    }

    /**
     * Reports the focus of the inner field, not of the frame.
     */
    override fun isFocused(): Boolean {
        return findViewById<TextInputEditText>(R.id.etInput).isFocused
    }

    /**
     * The error takes priority; without one, non-blank text gives the ok icon and blank text the
     * gray one.
     */
    private fun updateStatus() {
        if (isShowError)
            findViewById<ImageView>(R.id.ivState).setImageResource(R.drawable.ic_warn_circle)
        else
            findViewById<ImageView>(R.id.ivState)
                .setImageResource(
                    if (isValid)
                        R.drawable.ic_ok_circle
                    else
                        R.drawable.ic_gray_circle
                )
    }

    fun setActionListener(actionListener: BaseEditComponent.OnActionListener) {
        this.actionListener = actionListener
    }

    fun setOnClearActionListener(clearActionListener: BaseEditComponent.OnClearActionListener) {
        this.clearActionListener = clearActionListener
    }

    override fun setKey(aKey: String) {
        this.attrKey = aKey
    }

    override fun setValueType(type: ValueType?) {
        TODO("Not yet implemented")
    }

    override fun getValueType(): ValueType {
        TODO("Not yet implemented")
    }

    override fun getKey() = attrKey

    /**
     * Whitespace is trimmed first, so text like "   " counts as empty and gives the gray icon.
     */
    private val isValid: Boolean
        get() = !findViewById<TextInputEditText>(R.id.etInput).text.toString().trim()
            .isNullOrEmpty()

}
