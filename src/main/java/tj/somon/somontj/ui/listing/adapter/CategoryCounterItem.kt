/*
 * Renders one child category as a row showing its name and then its count, styled with spans,
 * inside a Groupie list. Each bind rebuilds one reused span builder and sets it on the text view.
 * It then sets start and end margins based on whether the position falls in the first or second
 * half of the total passed as size.
 */
package tj.somon.somontj.ui.listing.adapter

import android.text.SpannableStringBuilder
import android.text.Spanned.SPAN_INCLUSIVE_EXCLUSIVE
import android.text.style.ForegroundColorSpan
import android.text.style.TypefaceSpan
import android.view.View

import androidx.recyclerview.widget.RecyclerView

import com.sangcomz.fishbun.util.UiUtil
import com.xwray.groupie.viewbinding.BindableItem

import tj.somon.somontj.R
import tj.somon.somontj.databinding.ItemCategoryCounterBinding
import tj.somon.somontj.extension.color
import tj.somon.somontj.model.ChildCategory

class CategoryCounterItem(
    val category: ChildCategory,
    private val size: Int,
) : BindableItem<ItemCategoryCounterBinding>() {

    /**
     * Held per item and cleared at the start of every bind, so rebinding never appends a second
     * copy of the text.
     */
    private val sb = SpannableStringBuilder()

    override fun bind(viewBinding: ItemCategoryCounterBinding, position: Int) {
        val ctx = viewBinding.root.context
        with(sb) {
            clear()
            val primaryColor = ctx.color(R.color.primary)
            val secondColor = ctx.color(R.color.secondary_dark)
            // With the builder just cleared, the name spans offsets 0 to its length; a null name
            // becomes empty and gets zero-length spans.
            append(category.name ?: "").setSpan(
                ForegroundColorSpan(primaryColor),
                0,
                (category.name ?: "").length,
                SPAN_INCLUSIVE_EXCLUSIVE
            )
            setSpan(
                TypefaceSpan("sans-serif-medium"),
                0,
                (category.name ?: "").length,
                SPAN_INCLUSIVE_EXCLUSIVE
            )
            // A non-breaking space keeps the count on the same line as the end of the name.
            append("\u00A0")
            val start = length
            append(category.count.toString())
            setSpan(ForegroundColorSpan(secondColor), start, length, SPAN_INCLUSIVE_EXCLUSIVE)
        }
        with(viewBinding.text1) {
            text = sb
        }
        // The first half of the items and the rest get mirrored start and end margins
        val lp = viewBinding.root.layoutParams as RecyclerView.LayoutParams
        // Float division splits odd totals: with size 5 the cutoff is 2.5, so positions 0, 1 and 2
        // count as the first half.
        if (position < size.toFloat() / 2) {
            lp.marginEnd = UiUtil.getDimension(ctx, R.dimen.margin4dp)
            lp.marginStart = UiUtil.getDimension(ctx, R.dimen.margin7dp)
        } else {
            lp.marginEnd = UiUtil.getDimension(ctx, R.dimen.margin7dp)
            lp.marginStart = UiUtil.getDimension(ctx, R.dimen.margin4dp)
        }
    }

    override fun getLayout() = R.layout.item_category_counter

    override fun initializeViewBinding(view: View): ItemCategoryCounterBinding {
        return ItemCategoryCounterBinding.bind(view)
    }
}
