package tj.somon.somontj.model.advert

import android.view.View
import android.widget.ImageView

import androidx.recyclerview.widget.RecyclerView

import com.mikepenz.fastadapter.items.AbstractItem

import tj.somon.somontj.R
import tj.somon.somontj.helper.GlideLarixon
import tj.somon.somontj.model.AdImage

/**
 * A thumbnail of one ad photo in the editor's photo row.
 */
class AdEditPhotoItem(val image: AdImage) : AbstractItem<AdEditPhotoItem, AdEditPhotoItem.ViewHolder>() {

    override fun getLayoutRes(): Int = R.layout.item_ad_edit_photo

    override fun getType(): Int = R.id.model_edit_photo_item_id

    override fun getViewHolder(v: View): ViewHolder = ViewHolder(v)

    override fun bindView(holder: ViewHolder, payloads: List<Any>) {
        super.bindView(holder, payloads)
        // A local photo is a file path, an uploaded one an url; Glide loads either.
        GlideLarixon.with(holder.photo).load(image.url).into(holder.photo)
    }

    override fun unbindView(holder: ViewHolder) {
        super.unbindView(holder)
        GlideLarixon.with(holder.photo).clear(holder.photo)
        holder.photo.setImageDrawable(null)
    }

    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val photo: ImageView = itemView.findViewById(R.id.ivPhoto)
    }
}
