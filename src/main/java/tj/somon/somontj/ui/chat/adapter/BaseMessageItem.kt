package tj.somon.somontj.ui.chat.adapter

import android.content.Intent
import android.net.Uri
import androidx.viewbinding.ViewBinding
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.xwray.groupie.Item
import com.xwray.groupie.viewbinding.BindableItem
import timber.log.Timber
import tj.somon.somontj.R
import tj.somon.somontj.helper.GlideLarixon
import tj.somon.somontj.helper.VigoCategory
import tj.somon.somontj.ui.chat.common.MessageModel

/**
 * One row of a conversation. The row's id comes from the message key, so a list rebuilt after a new message keeps
 * the rows it already had; a row whose message changed (read flag, text) is rebound.
 */
abstract class BaseMessageItem<T : ViewBinding>(
    val message: MessageModel
) : BindableItem<T>(message.id.hashCode().toLong()) {

    override fun isSameAs(other: Item<*>): Boolean =
        other is BaseMessageItem<*> && other.javaClass == javaClass && other.message.id == message.id

    override fun hasSameContentAs(other: Item<*>): Boolean =
        other is BaseMessageItem<*> && other.javaClass == javaClass && other.message == message
}

/**
 * Shows a chat photo in this view (rounded, cropped to the view) and opens it in full in the app that handles its
 * URL when tapped. An empty URL clears the view.
 */
internal fun android.widget.ImageView.showChatImage(url: String?) {
    if (url.isNullOrEmpty()) {
        GlideLarixon.with(this).clear(this)
        setOnClickListener(null)
        return
    }
    GlideLarixon.with(this)
        .load(url, VigoCategory.IMAGE)
        .placeholder(R.drawable.bg_placeholder)
        .error(R.drawable.placeholder)
        .transform(CenterCrop())
        .into(this)
    setOnClickListener { view ->
        try {
            view.context.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(url)))
        } catch (e: Exception) {
            Timber.e(e, "can't view image in browser")
        }
    }
}

/**
 * The delivery mark of an own message: read or only delivered.
 */
internal fun android.widget.ImageView.showReadState(message: MessageModel) {
    setImageResource(if (message.read) R.drawable.ic_chat_message_read else R.drawable.ic_chat_message_delivered)
}
