/*
 * Builds the row for an administration message with pictures. On every call, bind fills the text,
 * date and translate action, then rebuilds the picture column from scratch, with one rounded image
 * view per URL loaded through showChatImage. For list diffing, the base content check is extended
 * with the URL list, so a message whose pictures change is rebound even when its model compares
 * equal.
 */
package tj.somon.somontj.ui.chat.adapter

import android.view.View
import android.widget.LinearLayout
import androidx.core.view.isVisible
import com.google.android.material.imageview.ShapeableImageView
import com.google.android.material.shape.ShapeAppearanceModel
import tj.somon.somontj.R
import tj.somon.somontj.databinding.ItemAdminImageMessageBinding
import tj.somon.somontj.model.interactor.setSingleOnClickListener
import tj.somon.somontj.ui.chat.common.MessageModel
import tj.somon.somontj.ui.chat.common.formatDate

/**
 * A message from the administration that carries pictures: its text (if any) above the pictures found in its markup,
 * each half the screen wide and square.
 */
class AdminImageMessageItem(
    message: MessageModel,
    private val imageUrls: List<String>,
    private val isTranslateEnable: Boolean,
    private val translateAction: (MessageModel) -> Unit
) : BaseMessageItem<ItemAdminImageMessageBinding>(message) {

    override fun getLayout(): Int = R.layout.item_admin_image_message

    override fun initializeViewBinding(view: View): ItemAdminImageMessageBinding =
        ItemAdminImageMessageBinding.bind(view)

    override fun bind(viewBinding: ItemAdminImageMessageBinding, position: Int) = with(viewBinding) {
        val context = root.context
        textMessage.text = message.text
        // Blank text hides both the text view and the translate action, so a message with only
        // pictures shows just the pictures and the date.
        textMessage.isVisible = message.text.isNotBlank()
        textDate.text = message.formatDate(context)
        textTranslate.isVisible = isTranslateEnable && message.text.isNotBlank()
        textTranslate.setSingleOnClickListener { translateAction(message) }

        // A recycled row still holds the previous message's images, so clearing first keeps
        // pictures from piling up across binds.
        imagesContainer.removeAllViews()
        // With IMAGE_WIDTH_COEFFICIENT at 0.5, a screen 1080 pixels wide gives images 540 pixels
        // square.
        val width = (context.resources.displayMetrics.widthPixels * IMAGE_WIDTH_COEFFICIENT).toInt()
        val spacing = context.resources.getDimensionPixelSize(R.dimen.size_1x)
        val cornerSize = context.resources.getDimension(R.dimen.size_4x)
        imageUrls.forEach { url ->
            val image = ShapeableImageView(context)
            image.shapeAppearanceModel = ShapeAppearanceModel.builder().setAllCornerSizes(cornerSize).build()
            // Using the same value for width and height makes each picture square, and topMargin
            // separates it from the view above.
            image.layoutParams = LinearLayout.LayoutParams(width, width).apply { topMargin = spacing }
            imagesContainer.addView(image)
            image.showChatImage(url)
        }
    }

    override fun hasSameContentAs(other: com.xwray.groupie.Item<*>): Boolean =
        super.hasSameContentAs(other) && (other as AdminImageMessageItem).imageUrls == imageUrls

    private companion object {
        const val IMAGE_WIDTH_COEFFICIENT = 0.5f
    }
}
