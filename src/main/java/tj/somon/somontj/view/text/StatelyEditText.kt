/*
 * Wraps an inflated layout that holds a text input, the layout around it, hint and measure labels,
 * a counter and a status icon, and keeps the icon and the error display in step with the typed
 * text. Every edit passes through one text watcher. It clears any shown error, passes the new text
 * to an optional listener, refreshes the status icon and updates the remaining-characters counter.
 * The icon shows the error image while setError has set a non-empty message; otherwise it shows
 * complete or incomplete according to isValid, which subclasses may override. Call setMaxLength
 * before setCounterEnabled, because the counter depends on the stored length.
 */
package tj.somon.somontj.view.text

import android.content.Context
import android.text.InputFilter
import android.text.TextUtils
import android.text.TextWatcher
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import tj.somon.somontj.R
import tj.somon.somontj.databinding.StatelyEditTextBinding
import tj.somon.somontj.model.system.ValueType
import tj.somon.somontj.view.Editable

open class StatelyEditText @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null
) : FrameLayout(context, attrs), Editable {

    /**
     * Assigned by init, which the initializer block runs during construction, so every other
     * method can rely on it.
     */
    private lateinit var binding: StatelyEditTextBinding

    private var isCounterEnable = false

    var attrKey = ""

    /**
     * True only while a non-empty message from setError is showing. The next text change resets it
     * before the icon is refreshed.
     */
    private var isShowError = false

    private var textListener: AfterTextChangeListener? = null

    // -1 means no max length has been set
    private var maxLines = -1

    init {
        init(attrs)
    }

    fun init(attrs: AttributeSet? = null) {
        binding = StatelyEditTextBinding.inflate(
            LayoutInflater.from(context), this, true
        )

        if (attrs != null) {
            val attr =
                context.theme.obtainStyledAttributes(attrs, R.styleable.StatelyTextStyle, 0, 0)
            val hint = attr.getString(R.styleable.StatelyTextStyle_attr_hint)
            binding.tvHint.text = hint
            // The typed array must be recycled once the hint has been read.
            attr.recycle()
        }

        addTextWatcher()
    }

    private fun updateCounter(length: Int) {
        // Does nothing unless the counter is on and a max length is stored. Example: with max
        // length 10 and 7 characters typed, the counter text receives 3.
        if (isCounterEnable && maxLines != -1)
            binding.tvCounter.text = context.getString(
                R.string.edit_text_max_counter_desc, maxLines - length
            )
    }

    fun setCounterEnabled(isEnable: Boolean) {
        isCounterEnable = isEnable
        // Precondition: setMaxLength must be called first. Otherwise this throws
        // IllegalStateException, after the flag has already been set.
        if (maxLines == -1)
            throw IllegalStateException("First set max length")
    }

    fun setAfterTextChangeListener(listener: AfterTextChangeListener?) {
        this.textListener = listener
    }

    private fun addTextWatcher() {
        binding.etInput.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(
                charSequence: CharSequence, start: Int, count: Int, after: Int
            ) {
                // Clearing the flag before the change lets afterTextChanged's updateStatus show
                // complete or incomplete instead of the error icon.
                isShowError = false
            }

            override fun onTextChanged(
                charSequence: CharSequence, start: Int, before: Int, count: Int
            ) {
                binding.etInputLayout.error = null
                binding.etInputLayout.isErrorEnabled = false
            }

            override fun afterTextChanged(editable: android.text.Editable?) {
                textListener?.afterTextChanged(editable.toString())
                updateStatus()
                updateCounter(binding.etInput.length())
            }
        })
    }

    fun setMeasureLabel(label: String) {
        binding.tvMeasure.text = label
    }

    fun clear() {
        binding.etInput.setText(null)
    }

    fun setHint(hint: String) {
        binding.tvHint.text = hint
    }

    fun setFilters(filters: Array<InputFilter>) {
        binding.etInput.filters = filters
    }

    /**
     * Replaces any filters set through setFilters with a single length filter, and stores the
     * length for the counter.
     */
    fun setMaxLength(maxLength: Int) {
        maxLines = maxLength
        val fArray = arrayOfNulls<InputFilter>(1)
        fArray[0] = InputFilter.LengthFilter(maxLength)
        binding.etInput.filters = fArray
    }

    fun setRawInputType(inputType: Int) {
        binding.etInput.setRawInputType(inputType)
    }

    fun setMaxLines(lines: Int) {
        binding.etInput.maxLines = lines
    }

    fun setInputType(inputType: Int) {
        binding.etInput.inputType = inputType
    }

    fun setImeOptions(imeOptions: Int) {
        binding.etInput.imeOptions = imeOptions
    }

    fun getValue(): String {
        return binding.etInput.text.toString().trim()
    }

    fun setValue(value: String?) {
        // setText fires the text watcher, so the listener is notified and any error is cleared
        // whatever the value is.
        binding.etInput.setText(value)

        if (!TextUtils.isEmpty(value)) {
            binding.etInputLayout.error = null
            binding.etInputLayout.isErrorEnabled = false
        }

        updateStatus()
    }

    fun clearValue() {
        binding.etInput.setText(null)
    }

    override fun setError(error: String?) {
        // A null or empty message hides the error, and the icon falls back to complete or
        // incomplete.
        isShowError = !TextUtils.isEmpty(error)
        if (isShowError) {
            binding.etInputLayout.error = error
            binding.etInputLayout.isErrorEnabled = true
        } else {
            binding.etInputLayout.error = null
            binding.etInputLayout.isErrorEnabled = false
        }

        updateStatus()
    }

    override fun setOnFocusChangeListener(l: View.OnFocusChangeListener?) {
        super.setOnFocusChangeListener(l)
        // Registers the listener on both this container and the inner input, so focus changes on
        // either one reach it.
        binding.etInput.onFocusChangeListener = l
    }

    fun isEditTextFocused(): Boolean {
        return binding.etInput.isFocused
    }

    private fun updateStatus() {
        if (isShowError)
            binding.ivState.setImageResource(R.drawable.ic_hint_error)
        else
            binding.ivState.setImageResource(if (isValid()) R.drawable.ic_hint_complete else R.drawable.ic_hint_incomplete)
    }

    override fun getKey(): String {
        return attrKey
    }

    override fun setKey(key: String) {
        attrKey = key
    }

    fun getCursorBottom(): Int {
        val selectionStart = binding.etInput.selectionStart
        // While the input has no layout yet, both lookups fall back to 0, so the result is 0.
        val line = binding.etInput.layout?.getLineForOffset(selectionStart) ?: 0

        return binding.etInput.layout?.getLineBottom(line) ?: 0
    }

    fun getInputTextBottomPadding(): Int {
        return bottom - binding.etInput.bottom
    }

    override fun setValueType(type: ValueType?) {
        TODO("Not yet implemented")
    }

    override fun getValueType(): ValueType {
        TODO("Not yet implemented")
    }

    /**
     * Default rule: the input is complete when its trimmed text is non-empty. updateStatus
     * consults this to choose the icon.
     */
    protected open fun isValid(): Boolean {
        return !TextUtils.isEmpty(binding.etInput.text.toString().trim())
    }

    fun setDisable(disable: Boolean) {
        // Disabling blocks clicks and focus on the input and disables the surrounding layout. The
        // current text is left unchanged.
        binding.etInput.isClickable = !disable
        binding.etInput.isFocusable = !disable
        binding.etInput.isFocusableInTouchMode = !disable

        binding.etInputLayout.isEnabled = !disable
    }
}
