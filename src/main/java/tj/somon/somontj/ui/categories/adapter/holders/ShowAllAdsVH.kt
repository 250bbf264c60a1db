/*
 * Holds the show-all button on the main screen and passes its taps to the onShowAllAdsClick
 * lambda. The listener is set once in init, and the holder has no bind step.
 */
package tj.somon.somontj.ui.categories.adapter.holders

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import tj.somon.somontj.databinding.MainScreenShowAllAdsItemBinding
import tj.somon.somontj.model.interactor.setSingleOnClickListener

class ShowAllAdsVH(
  private val containerView: View,
  private val onShowAllAdsClick: () -> Unit
) : RecyclerView.ViewHolder(containerView) {

  private val binding = MainScreenShowAllAdsItemBinding.bind(containerView)

  init {
    binding.btnShowALlAds.setSingleOnClickListener { onShowAllAdsClick() }
  }
}
