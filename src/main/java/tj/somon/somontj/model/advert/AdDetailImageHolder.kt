/*
 * Shows one advert image in a RecyclerView row. bind trims whitespace and control characters from
 * both ends of the URL and loads it through GlideLarixon into the bound ImageView. If loading
 * fails, the platform error icon is shown.
 */
package tj.somon.somontj.model.advert

import android.view.View

import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.request.RequestOptions

import tj.somon.somontj.databinding.ViewAdDetailImageBinding
import tj.somon.somontj.helper.GlideLarixon

class AdDetailImageHolder(itemView: View, private val parentSlug: Slug) : RecyclerView.ViewHolder(itemView) {

    private var binding: ViewAdDetailImageBinding? = ViewAdDetailImageBinding.bind(itemView)

    fun bind(url: String) {
        binding?.imageView?.let { imageView ->
            GlideLarixon.with(imageView.context)
                .load(url.trim { it <= ' ' })
                .apply(RequestOptions.errorOf(android.R.drawable.stat_notify_error))
                .into(imageView)
        }
    }
}
