package tj.somon.somontj.view

import android.content.Context
import android.graphics.Canvas
import android.util.AttributeSet
import com.google.android.material.textfield.TextInputEditText

/**
 * Text field that shows a fixed prefix (e.g. a country code) before the typed text. The prefix is
 * drawn, not part of the text, and the text starts after it.
 */
class PrefixEditText @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = com.google.android.material.R.attr.editTextStyle
) : TextInputEditText(context, attrs, defStyleAttr) {

    private var basePaddingStart = paddingStart

    var prefix: String = ""
        set(value) {
            field = value
            updatePrefixPadding()
            invalidate()
        }

    private fun updatePrefixPadding() {
        val prefixWidth = if (prefix.isEmpty()) 0 else paint.measureText(prefix).toInt()
        setPaddingRelative(basePaddingStart + prefixWidth, paddingTop, paddingEnd, paddingBottom)
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        if (prefix.isNotEmpty()) {
            paint.color = currentTextColor
            canvas.drawText(prefix, basePaddingStart.toFloat() + scrollX, baseline.toFloat(), paint)
        }
    }
}
