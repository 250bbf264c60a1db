/*
 * Describes one row of a FastAdapter category list: it supplies the layout, view type and holder,
 * and compares rows by their Category. The holder shows the name and a locale-formatted,
 * pluralised advert count. Only top-level categories also get an icon, loaded through
 * GlideLarixon. Unbinding clears the texts and the icon request so a recycled row starts empty.
 */
package tj.somon.somontj.ui.categories

import android.os.Build
import android.view.View

import com.mikepenz.fastadapter.FastAdapter
import com.mikepenz.fastadapter.items.AbstractItem

import java.text.DecimalFormat
import java.text.NumberFormat
import java.util.Locale

import tj.somon.somontj.R
import tj.somon.somontj.databinding.AdCategoryItemBinding
import tj.somon.somontj.extension.color
import tj.somon.somontj.extension.isValidContextForGlide
import tj.somon.somontj.helper.GlideLarixon
import tj.somon.somontj.presentation.categoies.Category

class CategoryViewModel(
    val category: Category
) : AbstractItem<CategoryViewModel, CategoryViewModel.ViewHolder>() {

    override fun getLayoutRes(): Int {
        return R.layout.ad_category_item
    }

    override fun getType(): Int {
        return R.id.category_view_model_id
    }

    override fun getViewHolder(v: View): ViewHolder {
        return ViewHolder(v)
    }

    /**
     * Returns true for the same instance. Otherwise both the base AbstractItem equality and the
     * wrapped category must match, and any other type is unequal.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other)
            return true
        if (other is CategoryViewModel) {
            return super.equals(other) && category == other.category
        }
        return false


    }

    /**
     * Hashes only the category, which agrees with equals because equal rows always share an equal
     * category.
     */
    override fun hashCode(): Int {
        return category.hashCode()
    }


    class ViewHolder(private val containerView: View) : FastAdapter.ViewHolder<CategoryViewModel>(containerView) {

        private val binding = AdCategoryItemBinding.bind(containerView)

        override fun bindView(item: CategoryViewModel, payloads: MutableList<Any>) {

            val category = item.category


            binding.rubricTitle.text = category.name


            val context = itemView.context
            // Uses the first configured locale on API 24 and later and the deprecated single
            // locale before that. The count then gets that locale's grouping, for example 12345
            // becomes "12,345" with an English locale.
            val locale: Locale = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                context.resources.configuration.locales[0]
            } else {
                @Suppress("DEPRECATION")
                context.resources.configuration.locale
            }
            val format: DecimalFormat = NumberFormat.getInstance(locale) as DecimalFormat
            format.decimalFormatSymbols = format.decimalFormatSymbols
            val advertsCount = format.format(category.advertsCount)


            // The raw count selects the plural form, and the formatted text fills the string's
            // argument.
            val quantityString =
                context.resources.getQuantityString(R.plurals.adsil, category.advertsCount, advertsCount)

            // The category with id -345 hides its count and shows its title in the link colour.
            // Every other category shows the count, with the title in the primary text colour.
            if (category.id == -345) {
                binding.adsCount.visibility = View.GONE
                binding.rubricTitle.setTextColor(context.color(R.color.color_blue_link))
            } else {
                binding.adsCount.visibility = View.VISIBLE
                binding.rubricTitle.setTextColor(context.color(R.color.text_primary))
            }


            binding.adsCount.text = quantityString

            // Only categories without a parent show an icon. Children use INVISIBLE rather than
            // GONE, so the icon's space stays reserved.
            if (category.parent == null) {
                binding.categoryIcon.visibility = View.VISIBLE
                val imageRes = category.imageRes
                (if (imageRes != null) {
                    imageRes
                    GlideLarixon.with(context).load(imageRes) ?: GlideLarixon.with(context).load(category.image)
                } else {
                    GlideLarixon.with(context).load(category.image)
                }).into(binding.categoryIcon)

            } else {
                binding.categoryIcon.visibility = View.INVISIBLE
            }
        }

        /**
         * Resets the recycled row so its old text and image load cannot carry over to the next
         * item bound to it.
         */
        override fun unbindView(item: CategoryViewModel) {

            binding.rubricTitle.text = null
            binding.adsCount.text = null
            val context = itemView.context
            if (isValidContextForGlide(context)) {
                GlideLarixon.with(context).clear(binding.categoryIcon)
            }
        }
    }

}
