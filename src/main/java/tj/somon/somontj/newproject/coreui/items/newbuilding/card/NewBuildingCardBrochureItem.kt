/*
 * Shows a brochure file as a tappable row labelled with its name, and passes the file to
 * onClickAction on tap. It also supplies the rules Groupie uses to diff these rows.
 */
package tj.somon.somontj.newproject.coreui.items.newbuilding.card

import android.view.View
import com.xwray.groupie.Item
import com.xwray.groupie.viewbinding.BindableItem
import tj.somon.somontj.R
import tj.somon.somontj.databinding.ItemNewBuildingCardBrochureBinding
import tj.somon.somontj.model.interactor.setSingleOnClickListener
import tj.somon.somontj.newproject.domain.LarixonFile

class NewBuildingCardBrochureItem(
    private val file: LarixonFile,
    private val onClickAction: (LarixonFile) -> Unit,
) : BindableItem<ItemNewBuildingCardBrochureBinding>() {

    override fun initializeViewBinding(view: View) =
        ItemNewBuildingCardBrochureBinding.bind(view)

    override fun getLayout() = R.layout.item_new_building_card_brochure

    override fun bind(viewBinding: ItemNewBuildingCardBrochureBinding, position: Int) {
        viewBinding.root.setSingleOnClickListener {
            onClickAction(file)
        }
        viewBinding.textTitle.text = file.name
    }

    /**
     * Identity is the file name, so two files with the same name count as one entry.
     */
    override fun isSameAs(other: Item<*>): Boolean {
        return other is NewBuildingCardBrochureItem && other.file.name == file.name
    }

    /**
     * Content equality looks only at url. A changed url under the same name triggers a rebind,
     * while other field changes do not.
     */
    override fun hasSameContentAs(other: Item<*>): Boolean {
        other as NewBuildingCardBrochureItem
        return other.file.url == file.url
    }
}
