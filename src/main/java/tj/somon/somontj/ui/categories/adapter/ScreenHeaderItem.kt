/*
 * A section heading row that shows a title and, when isShowArrow is set, an arrow icon; url is
 * kept for callers and is not used in binding.
 */
package tj.somon.somontj.ui.categories.adapter

import android.view.View
import com.xwray.groupie.viewbinding.BindableItem
import tj.somon.somontj.R
import tj.somon.somontj.databinding.MainScreenHeaderItemBinding

class ScreenHeaderItem(
    val title: String,
    val url: String?,
    private val isShowArrow: Boolean
) : BindableItem<MainScreenHeaderItemBinding>() {

    override fun bind(binding: MainScreenHeaderItemBinding, position: Int) {

        binding.textHeader.text = title
        // GONE rather than INVISIBLE, so the hidden arrow also gives up its space.
        binding.iconNext.visibility = if (isShowArrow) View.VISIBLE else View.GONE

    }

    override fun initializeViewBinding(view: View) = MainScreenHeaderItemBinding.bind(view)

    /**
     * Ids come from the title alone, so two headers with the same title share an id.
     */
    override fun getId() = title.hashCode().toLong()

    override fun getLayout() = R.layout.main_screen_header_item
}
