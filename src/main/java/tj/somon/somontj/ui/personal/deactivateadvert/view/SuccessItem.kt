/*
 * A fixed closing row whose title and message come from string resources.
 */
package tj.somon.somontj.ui.personal.deactivateadvert.view

import android.view.View
import com.xwray.groupie.Item
import com.xwray.groupie.viewbinding.BindableItem
import tj.somon.somontj.R
import tj.somon.somontj.databinding.ItemSuccessBinding

/**
 * The closing row of the survey: a check mark and a thank-you text (all in the layout).
 */
class SuccessItem : BindableItem<ItemSuccessBinding>() {

    override fun getLayout(): Int = R.layout.item_success

    override fun bind(viewBinding: ItemSuccessBinding, position: Int) {
        // Both texts come from resources on every bind; the item carries no data of its own.
        viewBinding.textTitle.setText(R.string.deactivate_survey_success_title)
        viewBinding.textMessage.setText(R.string.deactivate_survey_success_message)
    }

    override fun initializeViewBinding(view: View): ItemSuccessBinding = ItemSuccessBinding.bind(view)

    /**
     * Every SuccessItem is the same row with the same content, so the diff never rebinds it.
     */
    override fun isSameAs(other: Item<*>): Boolean = other is SuccessItem

    override fun hasSameContentAs(other: Item<*>): Boolean = other is SuccessItem
}
