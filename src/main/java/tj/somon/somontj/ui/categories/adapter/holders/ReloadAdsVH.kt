/*
 * Holds the reload button on the main screen and passes its taps to the onReloadAdsClick lambda.
 * The listener is set once in init, and the holder has no bind step.
 */
package tj.somon.somontj.ui.categories.adapter.holders

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import tj.somon.somontj.databinding.MainScreenReloadAdsItemBinding
import tj.somon.somontj.model.interactor.setSingleOnClickListener

class ReloadAdsVH(
  private val containerView: View,
  private val onReloadAdsClick: () -> Unit
) : RecyclerView.ViewHolder(containerView) {

  private val binding = MainScreenReloadAdsItemBinding.bind(containerView)

  init {
    binding.btnReloadAds.setSingleOnClickListener { onReloadAdsClick() }
  }
}
