/*
 * Lays out an input field as a vertical stack: a horizontal row holding the EditText, clear
 * button, optional right arrow and status icon, with an error line under it. The EditText comes
 * from the layout and is routed into the row by the addView override, which also applies any
 * stored hint. Clear-button visibility is recomputed from four conditions whenever text, flags or
 * enabled state change. The status icon and error line follow their own flags, and a non-empty
 * error message switches the error state on.
 */
package tj.somon.somontj.view.text

import android.content.Context
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.util.TypedValue
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import tj.somon.somontj.R

/**
 * Input frame of the app's edit components: the EditText declared inside it, followed on the same
 * row by a clear button, an optional right arrow and a status icon, with the error text below.
 */
class TextInputLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : LinearLayout(context, attrs) {

    private val inputRow = LinearLayout(context).apply {
        orientation = HORIZONTAL
        gravity = Gravity.CENTER_VERTICAL
    }
    private val clearButton = ImageView(context).apply {
        setImageResource(R.drawable.ic_close)
        contentDescription = null
    }
    private val rightArrow = ImageView(context).apply {
        setImageResource(R.drawable.ic_arrow_right)
        visibility = View.GONE
    }
    private val statusView = ImageView(context)
    private val errorView = TextView(context).apply {
        setTextColor(ContextCompat.getColor(context, R.color.error_color))
        setTextSize(TypedValue.COMPLEX_UNIT_SP, 12f)
        visibility = View.GONE
    }

    private var editText: EditText? = null
    private var errorEnabled = false
    private var clearButtonEnabled = true
    private var clearButtonVisible = true
    private var statusViewEnabled = true
    private var statusViewVisible = true

    /** A hint given before the EditText is added is applied to it once it arrives. */
    private var pendingHint: CharSequence? = null

    init {
        orientation = VERTICAL
        // Converts 24dp to pixels; at density 2.0 each icon is 48 px square.
        val iconSize = (24 * resources.displayMetrics.density).toInt()
        // Calls LinearLayout's addView directly, so the row sits at index 0 and the error view at
        // index 1 before any declared children are inflated and routed through the override.
        super.addView(inputRow, -1, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT))
        inputRow.addView(clearButton, LayoutParams(iconSize, iconSize))
        inputRow.addView(rightArrow, LayoutParams(iconSize, iconSize))
        inputRow.addView(statusView, LayoutParams(iconSize, iconSize))
        super.addView(errorView, -1, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT))

        if (attrs != null) {
            val a = context.theme.obtainStyledAttributes(attrs, R.styleable.LarixonTextInputLayout, 0, 0)
            try {
                a.getString(R.styleable.LarixonTextInputLayout_larixonHint)?.let { pendingHint = it }
                a.getDrawable(R.styleable.LarixonTextInputLayout_larixonRightArrowDrawable)?.let { rightArrow.setImageDrawable(it) }
                // The arrow is hidden unless the attribute is present and true.
                rightArrow.visibility =
                    if (a.getBoolean(R.styleable.LarixonTextInputLayout_larixonRightArrowEnabled, false)) View.VISIBLE else View.GONE
            } finally {
                a.recycle()
            }
        }
        // This default only empties the text; setOnClearClickListener replaces it.
        clearButton.setOnClickListener { editText?.text = null }
        updateClearButton()
        updateStatusView()
    }

    /**
     * The first EditText declared inside goes at the start of the input row, taking the free
     * width; any other child is added below as usual.
     */
    override fun addView(child: View, index: Int, params: ViewGroup.LayoutParams) {
        // Only the first EditText is captured; a later EditText takes the else branch and is
        // stacked below like any other child.
        if (child is EditText && editText == null) {
            editText = child
            pendingHint?.let { child.hint = it }
            // Keeps the clear button in step with typing, since its visibility depends on whether
            // there is text.
            child.addTextChangedListener(object : SimpleTextWatcher() {
                override fun afterTextChanged(editable: android.text.Editable?) {
                    updateClearButton()
                }
            })
            // Zero width with weight 1 gives the EditText whatever width the three icons leave.
            inputRow.addView(child, 0, LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f))
            updateClearButton()
        } else {
            super.addView(child, index, params)
        }
    }

    fun getEditText(): EditText? = editText

    fun setHint(hint: CharSequence?) {
        // Stored as well, so a hint set before the EditText arrives is applied to it in addView.
        pendingHint = hint
        editText?.hint = hint
    }

    /** Shows the message under the field; null or empty hides it. */
    fun setError(error: CharSequence?) {
        errorView.text = error
        // An empty message hides the line but leaves errorEnabled as it was. For example,
        // setError("x") then setError(null) hides the text while isErrorEnabled still returns
        // true; only setErrorEnabled(false) resets it.
        if (!error.isNullOrEmpty()) {
            errorEnabled = true
        }
        errorView.visibility = if (errorEnabled && !error.isNullOrEmpty()) View.VISIBLE else View.GONE
    }

    fun setErrorEnabled(enabled: Boolean) {
        errorEnabled = enabled
        // Enabling changes no text or visibility; the line stays hidden until a non-empty
        // setError.
        if (!enabled) {
            errorView.text = null
            errorView.visibility = View.GONE
        }
    }

    fun isErrorEnabled(): Boolean = errorEnabled

    fun getClearButton(): View = clearButton

    fun setOnClearClickListener(listener: OnClickListener?) {
        // Replaces the default listener from init. The text is emptied before the listener runs,
        // so the listener sees an empty field.
        clearButton.setOnClickListener { view ->
            editText?.text = null
            listener?.onClick(view)
        }
    }

    fun setClearButtonEnabled(enabled: Boolean) {
        clearButtonEnabled = enabled
        updateClearButton()
    }

    fun setClearButtonVisible(visible: Boolean) {
        clearButtonVisible = visible
        updateClearButton()
    }

    /** The clear button shows only when enabled, visible and there is text to clear. */
    private fun updateClearButton() {
        // A missing EditText counts as no text, so the button stays hidden until one is added.
        val hasText = !editText?.text.isNullOrEmpty()
        clearButton.visibility =
            if (clearButtonEnabled && clearButtonVisible && hasText && isEnabled) View.VISIBLE else View.GONE
    }

    /**
     * Returns null when disabled, so callers skip icon updates. A merely invisible status view is
     * still returned.
     */
    fun getStatusView(): ImageView? = if (statusViewEnabled) statusView else null

    fun setStatusViewEnabled(enabled: Boolean) {
        statusViewEnabled = enabled
        updateStatusView()
    }

    fun setStatusViewVisible(visible: Boolean) {
        statusViewVisible = visible
        updateStatusView()
    }

    private fun updateStatusView() {
        statusView.visibility = if (statusViewEnabled && statusViewVisible) View.VISIBLE else View.GONE
    }

    fun setRightArrowEnabled(enabled: Boolean) {
        rightArrow.visibility = if (enabled) View.VISIBLE else View.GONE
    }

    fun setRightArrowDrawable(drawable: Drawable?) {
        rightArrow.setImageDrawable(drawable)
    }

    override fun setEnabled(enabled: Boolean) {
        super.setEnabled(enabled)
        // Re-checks the clear button because the enabled state is one of its conditions.
        updateClearButton()
    }
}
