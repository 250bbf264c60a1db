/*
 * Represents one banned chat user as a FastAdapter list row. Callers build it with withUserId and
 * withUserName, and bindView shows the stored name in the row's panel. withUserId also sets the
 * adapter identifier, so rows built for the same id compare as the same item.
 */
package tj.somon.somontj.ui.chat.banned

import android.view.View

import androidx.recyclerview.widget.RecyclerView

import com.mikepenz.fastadapter.items.AbstractItem

import tj.somon.somontj.R
import tj.somon.somontj.databinding.ItemBannedUserBinding
import tj.somon.somontj.model.advert.StringValue

class BannedUserItem : AbstractItem<BannedUserItem, BannedUserItem.ViewHolder>() {
    private var mName: String? = null
    var userId: String? = null
        private set

    override fun getType(): Int = R.id.item_banned_user

    override fun getLayoutRes(): Int = R.layout.item_banned_user

    override fun getViewHolder(aView: View): ViewHolder {
        return ViewHolder(aView)
    }

    override fun bindView(aHolder: ViewHolder, aPayloads: MutableList<Any>) {
        super.bindView(aHolder, aPayloads)
        aHolder.binding.pnlBlockedChatUsers.setValue(StringValue(mName))
    }

    override fun unbindView(aHolder: ViewHolder) {
        super.unbindView(aHolder)
    }

    fun withUserName(aName: String?): BannedUserItem {
        mName = aName
        return this
    }

    fun withUserId(aUserId: String): BannedUserItem {
        userId = aUserId
        // The identifier is the id string's hash widened to Long, so two different ids that share
        // a hash get the same identifier.
        withIdentifier(aUserId.hashCode().toLong())
        return this
    }

    inner class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val binding: ItemBannedUserBinding = ItemBannedUserBinding.bind(itemView).apply {
            // Lets a long name wrap over up to ten lines.
            this.pnlBlockedChatUsers.setMaxLines(10)
        }
    }
}
