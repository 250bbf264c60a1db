/*
 * Turns each Firebase chat message into the list item that displays it, choosing by message type,
 * by whether the current user sent it, and by whether its text is an image link. Image-type
 * messages become own or other image items. System messages, and messages with sender id 0, take
 * the admin path: it renders BB-code to HTML with the inherited processor and pulls out any img
 * sources to choose a plain or image admin item. Other text is checked by isImageUrl, so a bare
 * http link to a png, jpg, jpeg or webp file shows as an image.
 */
package tj.somon.somontj.ui.chat.common

import android.content.res.Resources
import android.text.Html

import javax.inject.Inject
import javax.inject.Singleton

import org.jsoup.Jsoup
import org.kefirsf.bb.TextProcessor

import tj.somon.somontj.model.AppCustomization
import tj.somon.somontj.model.chat.FirebaseChatMessage
import tj.somon.somontj.ui.chat.adapter.AdminImageMessageItem
import tj.somon.somontj.ui.chat.adapter.AdminMessageItem
import tj.somon.somontj.ui.chat.adapter.BaseMessageItem
import tj.somon.somontj.ui.chat.adapter.MessageImageItem
import tj.somon.somontj.ui.chat.adapter.MessageItem
import tj.somon.somontj.ui.chat.adapter.MyMessageImageItem
import tj.somon.somontj.ui.chat.adapter.MyMessageItem

@Singleton
class ChatMessageFactory @Inject constructor(resources: Resources) : BaseChatItemFactory(resources) {

    /**
     * userId is the current user. showAvatar and translateAction reach only admin items and
     * incoming text items.
     */
    fun createMessageItem(userId: Int,
                          messageId: String,
                          message: FirebaseChatMessage,
                          showAvatar: Boolean,
                          translateAction: (MessageModel) -> Unit): BaseMessageItem<*> {
        val messageType: MessageType = MessageType.getMessageType(message.type)

        return when (messageType) {
            MessageType.IMAGE -> createImageMessage(userId, messageId, message)
            MessageType.SYSTEM_MESSAGE -> createAdminMessage(
                messageId, message, processor, showAvatar, translateAction
            )
            else -> createMessage(
                userId, messageId, message, showAvatar, translateAction
            )
        }
    }

    private fun createAdminMessage(
            messageId: String,
            message: FirebaseChatMessage,
            processor: TextProcessor?,
            showAvatar: Boolean,
            translateAction: (MessageModel) -> Unit
    ): BaseMessageItem<*> {
        // With no processor, the raw text is shown unparsed.
        if (processor != null) {
            // Drops a single trailing newline before parsing; for example, "hi\n" becomes "hi".
            val text = if (message.text.endsWith("\n")) {
                message.text.subSequence(0, message.text.length - 1).toString()
            } else {
                message.text
            }
            val parsed = processor.process(text)
            // The processor's HTML becomes styled text, but the plain admin item keeps only its
            // string form.
            val spanText = Html.fromHtml(parsed)
            val imageUrls = getImageUrls(parsed)
            return if (imageUrls.isEmpty()) {
                AdminMessageItem(MessageModel(
                    messageId, spanText.toString(), message.timestamp, message.senderId, message.read
                ), showAvatar, translateAction)
            } else {
                // TODO посмотреть, что делать с текстом в блоке с картинкой
                val replaced = spanText.split("\n")
                        .firstOrNull() // TODO пока не поддерживаем второе сообщение в блоке
                val text = message.copy(text = replaced ?: "")
                AdminImageMessageItem(text.toDomain(messageId), imageUrls, showAvatar, translateAction)
            }
        } else {
            return AdminMessageItem(
                message.toDomain(messageId), showAvatar, translateAction
            )
        }
    }

    private fun createMessage(
            userId: Int,
            messageId: String,
            message: FirebaseChatMessage,
            showAvatar: Boolean,
            translateAction: (MessageModel) -> Unit
    ): BaseMessageItem<*> {
        // Ownership is decided by sender id. Text that is an image link becomes an image item via
        // toImageDomain, which wraps the text in a ChatImage.
        return if (userId == message.senderId) {
            if (isImageUrl(message.text)) {
                MyMessageImageItem(message.toImageDomain(messageId))
            } else {
                MyMessageItem(message.toDomain(messageId))
            }
        } else {
            // Sender id 0 marks a message from the administration
            if (message.senderId == 0) {
                createAdminMessage(messageId, message, processor, showAvatar, translateAction)
            } else {
                if (isImageUrl(message.text)) {
                    MessageImageItem(
                        message.toImageDomain(messageId)
                    )
                } else {
                    MessageItem(
                        message.toDomain(messageId), showAvatar, translateAction
                    )
                }
            }
        }
    }

    private fun createImageMessage(
            userId: Int, messageId: String, message: FirebaseChatMessage
    ): BaseMessageItem<*> {
        return if (userId == message.senderId) {
            MyMessageImageItem(message.toDomain(messageId))
        } else {
            MessageImageItem(message.toDomain(messageId))
        }
    }

    private fun getImageUrls(html: String): List<String> {
        val imageUrlList = mutableListOf<String>()
        // The HTML fragment is wrapped in an html tag and parsed with the base URL. attr("src")
        // returns the attribute as written, not made absolute.
        val jsoup = Jsoup.parse("<html>$html</html>", AppCustomization.getBaseUrl(null))
        for (img in jsoup.select("img[src]")) {
            val src = img.attr("src")
            imageUrlList.add(src)
        }
        return imageUrlList
    }

    private fun isImageUrl(url: String) : Boolean {
        val isImage = url.endsWith(".png") || url.endsWith(".jpg")
                || url.endsWith(".jpeg") || url.endsWith(".webp")
        val isURL = url.startsWith("http")
        return isURL && isImage
    }
}
