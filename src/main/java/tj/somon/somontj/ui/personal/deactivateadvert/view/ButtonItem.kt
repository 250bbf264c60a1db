package tj.somon.somontj.ui.personal.deactivateadvert.view

import android.view.View
import androidx.annotation.StringRes
import com.xwray.groupie.Item
import com.xwray.groupie.viewbinding.BindableItem
import tj.somon.somontj.R
import tj.somon.somontj.databinding.ItemButtonBinding

data class ButtonItem(
    @StringRes private val text: Int,
    val isPrimary: Boolean,
    private val isEnable: Boolean = true,
    private val onClick: () -> Unit
) : BindableItem<ItemButtonBinding>() {

    override fun isSameAs(other: Item<*>) =
        other is ButtonItem && other.isEnable == isEnable

    override fun hasSameContentAs(other: Item<*>): Boolean {
        // Only reached after isSameAs returned true, which guarantees a ButtonItem here.
        other as ButtonItem
        return other.text == text && other.isPrimary == isPrimary
    }

    override fun bind(viewBinding: ItemButtonBinding, position: Int) {
        val context = viewBinding.btnSurvey.context
        viewBinding.btnSurvey.text = context.getString(text)
        // Primary buttons get a red background and white text. Others get blue with the primary
        // text color.
        val drawableRes = if (isPrimary) R.drawable.button_red else R.drawable.button_blue
        viewBinding.btnSurvey.setBackgroundResource(drawableRes)
        viewBinding.btnSurvey.isEnabled = isEnable
        viewBinding.btnSurvey.setOnClickListener {
            onClick()
        }
        val textColor = if (isPrimary) R.color.white else R.color.text_primary
        viewBinding.btnSurvey.setTextColor(context.resources.getColor(textColor, null))
    }

    override fun getLayout() = R.layout.item_button

    override fun initializeViewBinding(view: View) = ItemButtonBinding.bind(view)
}
