package tj.somon.somontj.ui.settings.presentation.notification

import android.view.View
import com.xwray.groupie.Item
import com.xwray.groupie.viewbinding.BindableItem
import tj.somon.somontj.R
import tj.somon.somontj.databinding.ItemNotificationBinding

/**
 * One notification of a channel with its switch. A toggle reports the notification id and the
 * switch's new state.
 */
class NotificationItem(
    private val id: Int,
    private val title: String,
    private val isChecked: Boolean,
    private val onNotificationSwitched: (id: Int, switchValue: Boolean) -> Unit
) : BindableItem<ItemNotificationBinding>(id.toLong()) {

    override fun bind(viewBinding: ItemNotificationBinding, position: Int) {
        // The listener is removed while the state is set, so binding does not report a toggle.
        viewBinding.switchNotification.setOnCheckedChangeListener(null)
        viewBinding.textTitle.text = title
        viewBinding.switchNotification.isChecked = isChecked
        viewBinding.switchNotification.setOnCheckedChangeListener { _, checked ->
            onNotificationSwitched(id, checked)
        }
        viewBinding.root.setOnClickListener { viewBinding.switchNotification.toggle() }
    }

    override fun initializeViewBinding(view: View): ItemNotificationBinding =
        ItemNotificationBinding.bind(view)

    override fun getLayout(): Int = R.layout.item_notification

    override fun hasSameContentAs(other: Item<*>): Boolean =
        other is NotificationItem && other.title == title && other.isChecked == isChecked
}
