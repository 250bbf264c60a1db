/*
 * Shows a full-screen error state in a Groupie list. The title and button text come from string
 * resources, the description is a plain string, and the reload button runs the given callback.
 * bind fills the views each time the item appears, while getLayout and initializeViewBinding tie
 * the item to its layout. Any two instances count as the same item, so diffing rebinds only when
 * the title, description or button text differ.
 */
package tj.somon.somontj.newproject.coreui.items

import android.view.View

import androidx.annotation.StringRes

import com.xwray.groupie.Item
import com.xwray.groupie.viewbinding.BindableItem

import tj.somon.somontj.R
import tj.somon.somontj.databinding.ItemCommonFullscreenErrorBinding
import tj.somon.somontj.model.interactor.setSingleOnClickListener

class CommonFullScreenErrorItem(
    @StringRes
    private val titleRes: Int = R.string.error_general_title,
    private val description: String,
    @StringRes
    private val btnTextRes: Int = R.string.error_general_btn,
    private val onReloadAction: () -> Unit
) : BindableItem<ItemCommonFullscreenErrorBinding>() {

    override fun bind(viewBinding: ItemCommonFullscreenErrorBinding, position: Int) {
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
        return R.layout.item_common_fullscreen_error
    }

    override fun initializeViewBinding(view: View): ItemCommonFullscreenErrorBinding {
        return ItemCommonFullscreenErrorBinding.bind(view)
    }

    override fun isSameAs(other: Item<*>): Boolean {
        return other is CommonFullScreenErrorItem
    }

    override fun hasSameContentAs(other: Item<*>): Boolean {
        // The unchecked cast depends on isSameAs having matched the type first, since diffing
        // compares contents only for items judged the same.
        val item = other as CommonFullScreenErrorItem

        // onReloadAction is not compared, so passing only a new lambda does not cause a rebind and
        // the old listener stays attached.
        return item.titleRes == titleRes && item.description == description && item.btnTextRes == btnTextRes
    }
}
