/*
 * A FastAdapter list item that shows the name of a blocked chat user. The builder-style setters
 * return the item so calls can be chained. Setting the user id also derives the adapter
 * identifier, so items are keyed by user. Binding writes the stored name into the panel of a
 * holder whose line limit was fixed when the holder was created.
 */
package tj.somon.somontj.ui.chat

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.mikepenz.fastadapter.items.AbstractItem
import tj.somon.somontj.R
import tj.somon.somontj.databinding.ItemBannedUserBinding
import tj.somon.somontj.model.advert.StringValue

class BannedUserItem : AbstractItem<BannedUserItem, BannedUserItem.ViewHolder>() {

    private var mName: String? = null
    private var mId: String? = null

    fun withUserName(aName: String?): BannedUserItem {
        mName = aName
        return this
    }

    fun withUserId(aUserId: String): BannedUserItem {
        mId = aUserId
        // The identifier is the String hash of the user id widened to Long, so two ids with equal
        // hashes would share an identifier.
        withIdentifier(mId.hashCode().toLong())
        return this
    }

    fun getUserId(): String? {
        return mId
    }

    override fun getLayoutRes(): Int = R.layout.item_banned_user

    override fun getType(): Int = R.id.banned_user_item_id

    override fun getViewHolder(v: View): ViewHolder = ViewHolder(v)

    override fun bindView(holder: ViewHolder, payloads: MutableList<Any>) {
        super.bindView(holder, payloads)

        // The name may be null; it is wrapped in StringValue as it is.
        holder.binding.pnlBlockedChatUsers.setValue(StringValue(mName))
    }

    override fun unbindView(holder: ViewHolder) {
        super.unbindView(holder)
    }

    inner class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

        val binding: ItemBannedUserBinding = ItemBannedUserBinding.bind(itemView)

        init {
            // The limit is set once per holder, not on each bind, so it carries over when holders
            // are recycled.
            binding.pnlBlockedChatUsers.setMaxLines(10)
        }
    }
}
