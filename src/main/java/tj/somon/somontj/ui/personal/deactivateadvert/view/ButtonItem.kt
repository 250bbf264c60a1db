/*
 * Groupie list row for one survey button. It binds a text resource, primary or secondary styling,
 * an enabled flag and a click callback onto the button in item_button. Its identity and content
 * checks let the adapter diff rows without comparing the click callback.
 */
package tj.somon.somontj.ui.personal.deactivateadvert.view

import android.view.View
import androidx.annotation.StringRes
import com.xwray.groupie.Item
import com.xwray.groupie.viewbinding.BindableItem
import tj.somon.somontj.R
import tj.somon.somontj.databinding.ItemButtonBinding

data class ButtonItem(
    @StringRes private val textRes: Int,
    val isPrimary: Boolean,
    private val isEnabled: Boolean = true,
    private val onButtonClicked: () -> Unit
) : BindableItem<ItemButtonBinding>() {

    /**
     * Identity depends on the text resource alone, so two buttons with the same label count as the
     * same row.
     */
    override fun isSameAs(other: Item<*>) =
        other is ButtonItem && other.textRes == textRes

    /**
     * The cast is reached only after isSameAs has matched a ButtonItem. The callback is not
     * compared, so a change to the callback alone does not count as changed content.
     */
    override fun hasSameContentAs(other: Item<*>): Boolean {
        other as ButtonItem
        return other.textRes == textRes && other.isPrimary == isPrimary && other.isEnabled == isEnabled
    }

    override fun bind(viewBinding: ItemButtonBinding, position: Int) {
        val context = viewBinding.btnSurvey.context
        viewBinding.btnSurvey.text = context.getString(textRes)
        // Primary buttons get a red background and white text. All other buttons get a blue
        // background and the primary text colour.
        val drawableRes = if (isPrimary) R.drawable.button_red else R.drawable.button_blue
        viewBinding.btnSurvey.setBackgroundResource(drawableRes)
        viewBinding.btnSurvey.isEnabled = isEnabled
        // The listener is replaced on every bind, so a recycled view calls the callback of the
        // item it is currently showing.
        viewBinding.btnSurvey.setOnClickListener {
            onButtonClicked()
        }
        val textColor = if (isPrimary) R.color.white else R.color.text_primary
        viewBinding.btnSurvey.setTextColor(context.resources.getColor(textColor, null))
    }

    override fun getLayout() = R.layout.item_button

    override fun initializeViewBinding(view: View) = ItemButtonBinding.bind(view)
}
