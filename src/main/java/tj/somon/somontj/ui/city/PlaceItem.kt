/*
 * A FastAdapter list row showing a place name and an optional trailing icon, set up through
 * chained with* calls before it is bound. bindView chooses the icon and background from those
 * flags and the adapter's selection state. unbindView puts the text, icon and background back to a
 * neutral state so a recycled view carries nothing over. Equality and hashing add the name on top
 * of the base item's own comparison.
 */
package tj.somon.somontj.ui.city

import android.view.View
import androidx.annotation.DrawableRes
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.mikepenz.fastadapter.commons.utils.FastAdapterUIUtils
import com.mikepenz.fastadapter.items.AbstractItem
import com.mikepenz.materialize.holder.ImageHolder
import com.mikepenz.materialize.holder.StringHolder
import tj.somon.somontj.R
import tj.somon.somontj.databinding.PlaceItemBinding

class PlaceItem(val placeId: Int) : AbstractItem<PlaceItem, PlaceItem.ViewHolder>() {
    var name: StringHolder? = null
        private set
    private var mHasSubitems: Boolean = false
    private var isArrow: Boolean = false
    private val mHasSubitemIcon: ImageHolder = ImageHolder(R.drawable.ic_arrow_right)
    /**
     * Stays null unless withSelectedIcon is called; a selected row without subitems or arrow then
     * shows no icon.
     */
    private var mSelectedIcon: ImageHolder? = null

    override fun getType(): Int = R.id.place_item_id

    override fun getLayoutRes(): Int = R.layout.place_item

    fun withName(name: String?): PlaceItem {
        this.name = StringHolder(name)
        return this
    }

    fun withHasSubitems(hasSubitems: Boolean): PlaceItem {
        this.mHasSubitems = hasSubitems
        return this
    }

    fun withSelectedIcon(@DrawableRes selectedIcon: Int): PlaceItem {
        this.mSelectedIcon = ImageHolder(selectedIcon)
        return this
    }

    fun withArrow(isArrow: Boolean) = this.apply {
        this@PlaceItem.isArrow = isArrow
    }

    fun hasSubitems(): Boolean {
        return mHasSubitems
    }


    override fun bindView(holder: ViewHolder, payloads: MutableList<Any>) {
        super.bindView(holder, payloads)

        val ctx = holder.itemView.context
        name?.applyTo(holder.binding.tvName)

        // The arrow takes priority over the selection mark: a selected item that has subitems
        // shows the arrow, and only the background marks it as selected.
        if (mHasSubitems || isArrow) {
            ImageHolder.applyToOrSetInvisible(mHasSubitemIcon, holder.binding.ivIcon)
        } else if (isSelected) {
            ImageHolder.applyToOrSetInvisible(mSelectedIcon, holder.binding.ivIcon)
        } else {
            // Passing null hides the icon view, the same state unbindView leaves behind.
            ImageHolder.applyToOrSetInvisible(null, holder.binding.ivIcon)
        }

        if (isSelected) {
            holder.itemView.setBackgroundColor(ContextCompat.getColor(ctx, R.color.colorPrimary))
        } else {
            holder.itemView.setBackgroundResource(FastAdapterUIUtils.getSelectableBackground(ctx))
        }
    }

    /**
     * Undoes everything bindView may have set, since the same view can next be bound to an item
     * with different flags.
     */
    override fun unbindView(holder: ViewHolder) {
        holder.binding.tvName.text = null
        holder.binding.ivIcon.visibility = View.INVISIBLE

        val ctx = holder.itemView.context
        holder.itemView.setBackgroundResource(FastAdapterUIUtils.getSelectableBackground(ctx))
    }

    override fun getViewHolder(v: View): ViewHolder {
        return ViewHolder(v)
    }

    class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val binding: PlaceItemBinding = PlaceItemBinding.bind(view)
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other == null || javaClass != other.javaClass) return false
        // Two items must first be equal by the base class rules; the name comparison below can
        // only narrow equality further.
        if (!super.equals(other)) return false

        val that = other as PlaceItem?

        return name == that!!.name

    }

    /**
     * Combines the base hash with the name's hash, with a null name counting as 0, so items equal
     * under equals give equal hashes.
     */
    override fun hashCode(): Int {
        var result = super.hashCode()
        result = 31 * result + (name?.hashCode() ?: 0)
        return result
    }
}
