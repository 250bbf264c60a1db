/*
 * A single row with a reload button. A tap on the button is forwarded as a click on the whole row
 * view, so whatever click handling the host attaches to the row runs the reload. The fixed id
 * makes any two instances count as the same row.
 */
package tj.somon.somontj.ui.categories.adapter

import android.view.View
import com.xwray.groupie.viewbinding.BindableItem
import tj.somon.somontj.R
import tj.somon.somontj.databinding.MainScreenReloadAdsItemBinding
import tj.somon.somontj.model.interactor.setSingleOnClickListener

class ReloadAdsItem : BindableItem<MainScreenReloadAdsItemBinding>() {

    override fun bind(binding: MainScreenReloadAdsItemBinding, position: Int) {
        binding.btnReloadAds.setSingleOnClickListener {
            binding.root.performClick()
        }
    }

    override fun initializeViewBinding(view: View) = MainScreenReloadAdsItemBinding.bind(view)

    override fun getId() = -1915581385L

    override fun getLayout() = R.layout.main_screen_reload_ads_item

}
