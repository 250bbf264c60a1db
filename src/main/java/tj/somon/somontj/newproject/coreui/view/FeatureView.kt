/*
 * Shows one feature as a text value beside an icon loaded from a URL. The row layout is inflated
 * into this frame once, at construction, and bind can be called again to overwrite both the text
 * and the icon.
 */
package tj.somon.somontj.newproject.coreui.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import com.bumptech.glide.load.engine.DiskCacheStrategy
import tj.somon.somontj.databinding.ItemListingFeatureBinding
import tj.somon.somontj.helper.GlideLarixon

class FeatureView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0
) : FrameLayout(context, attrs, defStyle) {

    private val binding = ItemListingFeatureBinding.inflate(LayoutInflater.from(context), this, true)

    fun bind(glideLarixon: GlideLarixon, iconUrl: String?, value: String) {
        binding.textValue.text = value
        // DiskCacheStrategy.ALL keeps both the fetched original and the decoded, transformed image
        // in the disk cache.
        glideLarixon.load(iconUrl)
            .diskCacheStrategy(DiskCacheStrategy.ALL)
            .into(binding.iconImage)
    }
}
