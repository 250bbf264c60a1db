/*
 * Inflates an ad action row (icon, title, optional description) and fills it from XML attributes
 * read once at construction. `setTitle` and `setDescription` later overwrite the same two text
 * views. With no attribute set, only the bare layout is inflated.
 */
package tj.somon.somontj.view

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.isVisible
import tj.somon.somontj.R

class AdDetailAction : FrameLayout {

    constructor(context: Context, attributeSet: AttributeSet?) : super(context, attributeSet) {
        init(attributeSet)
    }

    private fun init(attributeSet: AttributeSet?) {
        inflate(context, R.layout.layout_ad_detail_action, this)
        attributeSet?.let {
            val a = context.theme.obtainStyledAttributes(
                it,
                R.styleable.AdDetailActionStyle,
                0,
                0
            )

            val actionTitle = a.getString(R.styleable.AdDetailActionStyle_adDetailActionTitle)

            findViewById<TextView>(R.id.tvActionDesc).text = actionTitle

            val actionDescription =
                a.getString(R.styleable.AdDetailActionStyle_adDetailActionDescription)

            findViewById<TextView>(R.id.tvPhoneNumber).text = actionDescription
            // The description line is hidden when the attribute is missing or empty, so the row
            // shows the title alone.
            findViewById<TextView>(R.id.tvPhoneNumber).isVisible = !actionDescription.isNullOrEmpty()

            val callIcon = a.getDrawable(R.styleable.AdDetailActionStyle_adDetailActionIcon)

            if (callIcon != null) {
                findViewById<ImageView>(R.id.ivCallIcon).setImageDrawable(callIcon)
            } else {
                // Without an icon attribute the icon view is hidden rather than left empty.
                findViewById<ImageView>(R.id.ivCallIcon).isVisible = false
            }

            val actionBackground =
                a.getDrawable(R.styleable.AdDetailActionStyle_adDetailActionBackground)

            if (actionBackground != null) {
                findViewById<ConstraintLayout>(R.id.root).background = actionBackground
            }

            // -1 marks "not set", so the layout's own max width stays unless the attribute is
            // given.
            val maxWidth =
                a.getDimensionPixelSize(R.styleable.AdDetailActionStyle_adDetailActionMaxWidth, -1)

            if (maxWidth != -1) {
                findViewById<ConstraintLayout>(R.id.root).maxWidth = maxWidth
            }

            // Recycled only after every attribute has been read, since the typed array cannot be
            // used afterwards.
            a.recycle()
        }
    }

    fun setTitle(title: String) {
        findViewById<TextView>(R.id.tvActionDesc).text = title
    }

    fun setDescription(description: String) {
        findViewById<TextView>(R.id.tvPhoneNumber).text = description
        // Follows the same rule as the XML path: an empty description hides the line.
        findViewById<TextView>(R.id.tvPhoneNumber).isVisible = description.isNotEmpty()
    }
}
