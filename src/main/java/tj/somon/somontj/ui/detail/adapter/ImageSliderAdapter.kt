/*
 * A ViewPager adapter with five pages, each an image whose drawable is read by page position from
 * the car_check_carousel_imgs resource array and loaded through Glide with a center crop and
 * rounded corners. instantiateItem returns the page's root view as its key, so isViewFromObject
 * can compare by identity and destroyItem can remove that same view.
 */
package tj.somon.somontj.ui.detail.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.viewpager.widget.PagerAdapter

import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.load.resource.bitmap.RoundedCorners

import tj.somon.somontj.R
import tj.somon.somontj.databinding.LayoutCarCheckBuyImageBinding
import tj.somon.somontj.helper.GlideLarixon

class ImageSliderAdapter : PagerAdapter() {

    override fun isViewFromObject(view: View, any: Any): Boolean = view == any

    override fun instantiateItem(container: ViewGroup, position: Int): Any {
        // Passing true attaches the inflated page to the container here, which PagerAdapter
        // expects instantiateItem to do itself.
        val binding =
            LayoutCarCheckBuyImageBinding.inflate(LayoutInflater.from(container.context), container, true)
        val drawables = container.context.resources.obtainTypedArray(R.array.car_check_carousel_imgs)

        GlideLarixon.with(binding.image)
            .load(drawables.getResourceId(position, -1))
            .transform(
                CenterCrop(),
                RoundedCorners(container.context.resources.getDimensionPixelSize(R.dimen.x4))
            )
            .into(binding.image)

        // The resource id is already read into the Glide request, so the typed array can be
        // recycled right after the request is built.
        drawables.recycle()

        return binding.root
    }

    override fun destroyItem(container: ViewGroup, position: Int, `object`: Any) {
        container.removeView(`object` as View)
    }

    /**
     * The page count is fixed and does not follow the length of the resource array; each position
     * indexes that array directly.
     */
    override fun getCount(): Int = 5
}
