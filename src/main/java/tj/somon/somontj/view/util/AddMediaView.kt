/*
 * Button-like view that inflates a media button layout and sets its title text, and optionally an
 * icon drawn above that title.
 */
package tj.somon.somontj.view.util

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import tj.somon.somontj.R

class AddMediaView constructor(context: Context, attributeSet: AttributeSet?) :
    FrameLayout(context, attributeSet) {

    init {
        init()
    }

    private fun init() {
        View.inflate(context, R.layout.publish_ad_media_button, this)
    }

    fun bind(title: Int) {
        findViewById<TextView>(R.id.tvTitle).setText(title)
    }

    /**
     * Both arguments are resource ids, and passing 0 as the drawable removes the top icon.
     */
    fun bind(title: Int, drawable: Int) {
        findViewById<TextView>(R.id.tvTitle).setText(title)
        findViewById<TextView>(R.id.tvTitle)
            .setCompoundDrawablesWithIntrinsicBounds(0, drawable, 0, 0)
    }
}
