/*
 * Groupie row that shows a fixed title string. Its id is the hash of the title, so titles with the
 * same text get the same id and the diff treats them as the same row.
 */
package tj.somon.somontj.ui.listing.viewmodel

import android.view.View
import com.xwray.groupie.viewbinding.BindableItem
import tj.somon.somontj.R
import tj.somon.somontj.databinding.LayoutTitleItemBinding

class TitleViewModel(private val title: String) : BindableItem<LayoutTitleItemBinding>() {

    override fun bind(viewBinding: LayoutTitleItemBinding, position: Int) {
        viewBinding.title.text = title
    }

    override fun getId(): Long = title.hashCode().toLong()

    override fun getLayout(): Int = R.layout.layout_title_item

    override fun initializeViewBinding(view: View): LayoutTitleItemBinding = LayoutTitleItemBinding.bind(view)

}
