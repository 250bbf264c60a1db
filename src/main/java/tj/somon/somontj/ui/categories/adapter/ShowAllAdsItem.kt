/*
 * Groupie item for the fixed "show all ads" row. A tap on its button is passed on as a click on
 * the row's root view, so the button and the rest of the row run the same click handling.
 */
package tj.somon.somontj.ui.categories.adapter

import android.view.View
import com.xwray.groupie.viewbinding.BindableItem
import tj.somon.somontj.R
import tj.somon.somontj.databinding.MainScreenShowAllAdsItemBinding
import tj.somon.somontj.model.interactor.setSingleOnClickListener

class ShowAllAdsItem : BindableItem<MainScreenShowAllAdsItemBinding>() {

    /**
     * A constant id tells the adapter that this row is the same item every time the list is
     * rebuilt.
     */
    override fun getId(): Long = ITEM_ID

    override fun getLayout(): Int = R.layout.main_screen_show_all_ads_item

    override fun initializeViewBinding(view: View): MainScreenShowAllAdsItemBinding =
        MainScreenShowAllAdsItemBinding.bind(view)

    override fun bind(binding: MainScreenShowAllAdsItemBinding, position: Int) {
        binding.btnShowALlAds.setSingleOnClickListener {
            // performClick on the root calls whatever click listener is set on the root view, so
            // the button has no action of its own.
            binding.root.performClick()
        }
    }

    private companion object {
        const val ITEM_ID = -2041329460L
    }
}
