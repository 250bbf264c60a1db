/*
 * Shows one payment awaiting confirmation as a Groupie row, with a message and a cancel button
 * that runs the given callback. Diffing treats rows with equal text as the same row with the same
 * content. equals and hashCode also compare the callback.
 */
package tj.somon.somontj.ui.personal.detail

import android.view.View
import com.xwray.groupie.Item
import com.xwray.groupie.viewbinding.BindableItem
import tj.somon.somontj.R
import tj.somon.somontj.databinding.ItemWaitingTransactionBinding
import tj.somon.somontj.model.interactor.setSingleOnClickListener

class WaitingTransactionItem(
    private val text: String,
    private val cancelTransaction: () -> Unit
) : BindableItem<ItemWaitingTransactionBinding>() {

    override fun getLayout(): Int = R.layout.item_waiting_transaction

    override fun bind(viewBinding: ItemWaitingTransactionBinding, position: Int) {
        viewBinding.textMessage.text = text
        // Set on each bind, so a reused view runs this item's callback.
        viewBinding.btnCancelOrder.setSingleOnClickListener {
            cancelTransaction()
        }
    }

    override fun initializeViewBinding(view: View): ItemWaitingTransactionBinding {
        return ItemWaitingTransactionBinding.bind(view)
    }

    override fun isSameAs(other: Item<*>): Boolean {
        return when (other) {
            is WaitingTransactionItem -> this.text == other.text
            else -> false
        }
    }

    override fun hasSameContentAs(other: Item<*>): Boolean {
        // Groupie's diff asks this only for pairs where isSameAs returned true, so the cast holds.
        return (other as WaitingTransactionItem).text == this.text
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is WaitingTransactionItem) return false

        if (text != other.text) return false
        // The callback is compared by reference, so two items with the same text but different
        // lambdas are not equal.
        if (cancelTransaction != other.cancelTransaction) return false

        return true
    }

    override fun hashCode(): Int {
        var result = text.hashCode()
        result = 31 * result + cancelTransaction.hashCode()
        return result
    }

    override fun toString(): String {
        return "WaitingTransactionItem(" +
            "text=$text, " +
            "cancelTransaction=$cancelTransaction" +
            ")"
    }
}
