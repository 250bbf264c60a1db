/*
 * Shows an inline error row inside a Groupie list. It has the same fields, reload callback and
 * diff rules as CommonFullScreenErrorItem, but is bound to the list-sized item_common_list_error
 * layout. At most one such row can be matched across list updates, because any two instances count
 * as the same item.
 */
package tj.somon.somontj.newproject.coreui.items

import android.view.View

import androidx.annotation.StringRes

import com.xwray.groupie.Item
import com.xwray.groupie.viewbinding.BindableItem

import tj.somon.somontj.R
import tj.somon.somontj.databinding.ItemCommonListErrorBinding
import tj.somon.somontj.model.interactor.setSingleOnClickListener

class CommonListErrorItem(
    @StringRes
    private val titleRes: Int = R.string.error_general_title,
    private val description: String,
    @StringRes
    private val btnTextRes: Int = R.string.error_general_btn,
    private val onReloadAction: () -> Unit
) : BindableItem<ItemCommonListErrorBinding>() {

    override fun bind(viewBinding: ItemCommonListErrorBinding, position: Int) {
        viewBinding.apply {
            textTitle.setText(titleRes)
            textDescription.setText(description)
            btnReload.apply {
                setText(btnTextRes)
                setSingleOnClickListener {
                    onReloadAction()
                }
            }
        }
    }

    override fun getLayout(): Int {
        return R.layout.item_common_list_error
    }

    override fun initializeViewBinding(view: View): ItemCommonListErrorBinding {
        return ItemCommonListErrorBinding.bind(view)
    }

    override fun isSameAs(other: Item<*>): Boolean {
        // Matching on type alone means a new error row replaces the old one in place, and its
        // content is then compared to decide on a rebind.
        return other is CommonListErrorItem
    }

    override fun hasSameContentAs(other: Item<*>): Boolean {
        val item = other as CommonListErrorItem

        // The callback is not compared, so a changed onReloadAction alone leaves the bound
        // listener as it was.
        return item.titleRes == titleRes && item.description == description && item.btnTextRes == btnTextRes
    }
}
