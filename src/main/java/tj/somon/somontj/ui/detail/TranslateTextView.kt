/*
 * Builds a small label for a language row. The original variant is a gray "original text" item
 * with a wider right margin. The translation variant is black and reports its Translate when
 * clicked.
 */
package tj.somon.somontj.ui.detail

import android.content.Context
import android.graphics.Typeface
import android.util.TypedValue
import android.view.ViewGroup.LayoutParams.WRAP_CONTENT
import android.widget.LinearLayout
import androidx.appcompat.widget.AppCompatTextView
import tj.somon.somontj.R
import tj.somon.somontj.retrofit.response.Translate

fun createTranslateView(
    context: Context,
    translate: Translate? = null,
    isOriginal: Boolean = false,
    onLanguageClick: (Translate) -> Unit = {}
) = AppCompatTextView(context).apply {
    text = if (isOriginal) resources.getString(R.string.original_text) else translate?.value
    if (!isOriginal) {
        setOnClickListener {
            // When translate is null, a click does nothing.
            translate?.apply {
                onLanguageClick(this)
            }
        }
        // Adds 3dp of extra line spacing, converted to pixels for this screen's density.
        setLineSpacing(
            TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 3f, resources.displayMetrics),
            1f
        )
    }
    layoutParams = LinearLayout.LayoutParams(WRAP_CONTENT, WRAP_CONTENT).apply {
        val viewMarginDimens = if (isOriginal) R.dimen.space_32 else R.dimen.space_16
        setMargins(
            0,
            0,
            context.resources.getDimensionPixelSize(viewMarginDimens),
            0
        )
    }
    val textColor = if (isOriginal) R.color.gray_80 else R.color.black_100
    setTextColor(resources.getColor(textColor, null))
    // The value is in sp, the default unit of the textSize setter.
    textSize = 12f
    typeface = Typeface.create("sans-serif", Typeface.NORMAL)
}
