/*
 * A tappable row showing a field title and value. `bind` stores the field key, which a click sends
 * to the edit listener together with attributeKey.
 */
package tj.somon.somontj.view

import android.content.Context
import android.widget.FrameLayout
import android.widget.TextView
import androidx.annotation.ColorRes
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import tj.somon.somontj.R
import tj.somon.somontj.model.advert.FieldKey
import tj.somon.somontj.view.util.OnFeatureEditBtnClickListener

class AdEditComponent(context: Context) : FrameLayout(context) {

    /**
     * Unset until bind, so a click or an isFeature call before bind throws
     * UninitializedPropertyAccessException.
     */
    lateinit var key: FieldKey
    /**
     * Set by callers, not by bind. It is null by default and is passed along with key on click.
     */
    var attributeKey: String? = null

    private var editFeatureBtnClickListener: OnFeatureEditBtnClickListener? = null

    init {
        init()
    }

    private fun init() {
        inflate(context, R.layout.ad_edit_component, this)
        // Clicks are ignored while no listener is set.
        findViewById<ConstraintLayout>(R.id.root).setOnClickListener {
            editFeatureBtnClickListener?.onEditBtnClicked(key, attributeKey)
        }
    }

    fun bind(title: String, value: String?, key: FieldKey) {
        findViewById<TextView>(R.id.tvTitle).text = title
        findViewById<TextView>(R.id.tvValue).text = value
        this.key = key
    }

    fun setTitleColor(@ColorRes color: Int) {
        findViewById<TextView>(R.id.tvTitle).setTextColor(ContextCompat.getColor(context, color))
    }

    fun isFeature() = key == FieldKey.FEATURE

    fun setEditFeatureBtnClickListener(listener: OnFeatureEditBtnClickListener?) {
        editFeatureBtnClickListener = listener
    }
}
