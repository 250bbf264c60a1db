/*
 * A shimmer placeholder row for ad lists in FastAdapter. Its own type id and layout keep it apart
 * from real ad rows. On each bind, the holder applies one rounded-corner shape to the image area,
 * title, favourite box and three description views.
 */
package tj.somon.somontj.ui.listing.viewmodel

import android.view.View

import androidx.annotation.DimenRes
import androidx.recyclerview.widget.RecyclerView

import com.google.android.material.shape.ShapeAppearanceModel
import com.mikepenz.fastadapter.items.AbstractItem

import tj.somon.somontj.R
import tj.somon.somontj.databinding.LayoutPremiumAdItemShimmerBinding

class LoadingViewModel : AbstractItem<AdvertViewModel, LoadingViewModel.ViewHolder>() {

    override fun getType(): Int = R.id.list_premium_ad_item_shimmer_id

    override fun getLayoutRes(): Int = R.layout.layout_premium_ad_item_shimmer

    override fun getViewHolder(v: View) = ViewHolder(v)

    override fun bindView(holder: ViewHolder, payloads: MutableList<Any>) {
        super.bindView(holder, payloads)
        holder.bind()
    }

    inner class ViewHolder(val view: View) : RecyclerView.ViewHolder(view) {
        val binding: LayoutPremiumAdItemShimmerBinding = LayoutPremiumAdItemShimmerBinding.bind(view)

        fun bind() {
            // A new shape model is built on every bind, with corner size read from the size_2x
            // dimension.
            val shapeModel = getShapeModel(R.dimen.size_2x)
            binding.rvImages.shapeAppearanceModel = shapeModel
            binding.title.shapeAppearanceModel = shapeModel
            binding.cbFavorite.shapeAppearanceModel = shapeModel
            binding.description.shapeAppearanceModel = shapeModel
            binding.description2.shapeAppearanceModel = shapeModel
            binding.description3.shapeAppearanceModel = shapeModel
        }

        private fun getShapeModel(@DimenRes res: Int): ShapeAppearanceModel {
            // getDimension returns the value in pixels for the current display density, which
            // suits withCornerSize.
            val corner = itemView.resources.getDimension(res)
            val shapeModel = ShapeAppearanceModel().withCornerSize(corner)
            return shapeModel
        }
    }
}
