/*
 * Groupie item that shows one visible attribute as optional icon, text and trailing separator. The
 * icon comes from the feature icon list matched by id and is loaded with Glide.
 */
package tj.somon.somontj.ui.listing.adapter

import android.view.View
import androidx.core.view.isVisible
import com.xwray.groupie.viewbinding.BindableItem
import com.bumptech.glide.load.engine.DiskCacheStrategy
import tj.somon.somontj.R
import tj.somon.somontj.databinding.ItemFeatureAttributeBinding
import tj.somon.somontj.extension.getFeatureIcons
import tj.somon.somontj.helper.GlideLarixon
import tj.somon.somontj.model.AttributeVisible

class AttributeItem(
    private val glideLarixon: GlideLarixon,
    private val attribute: AttributeVisible,
    private val isLast: Boolean
) : BindableItem<ItemFeatureAttributeBinding>() {

    override fun bind(viewBinding: ItemFeatureAttributeBinding, position: Int) {

        val context = viewBinding.root.context
        // An entry with a null id never matches; no match leaves the URL empty, which hides the
        // image and skips loading.
        val iconUrl = context.getFeatureIcons().find { it.id?.equals(attribute.iconId) == true }?.iconUrl.orEmpty()

        viewBinding.imageAttribute.isVisible = iconUrl.isNotEmpty()
        // Trimming drops the gap when the unit is empty, e.g. value "3" with unit "" shows "3",
        // not "3 ".
        viewBinding.textAttributeName.text = "${attribute.value} ${attribute.measureUnit}".trim()

        with(glideLarixon) {
            // Clearing first stops a recycled view from showing an earlier item's image or pending
            // load.
            clear(viewBinding.imageAttribute)
            if (iconUrl.isNotEmpty()) {
                load(iconUrl)
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .into(viewBinding.imageAttribute)
            }
        }

        // Only non-last items get the splitter, so separators appear between attributes and never
        // after the final one.
        viewBinding.textSplitter.text = if (isLast) {
            ""
        } else {
            attribute.splitter
        }
    }

    override fun getLayout() = R.layout.item_feature_attribute

    override fun initializeViewBinding(view: View): ItemFeatureAttributeBinding {
        return ItemFeatureAttributeBinding.bind(view)
    }
}
