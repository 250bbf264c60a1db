/*
 * Groupie adapter that also acts as Glide's preload model provider. For a position, it returns the
 * preload URLs of the group there if it is a PreloadableGroup, otherwise an empty list. Each URL's
 * request clones a shared builder.
 */
package tj.somon.somontj.ui.listing

import android.graphics.drawable.Drawable
import com.bumptech.glide.ListPreloader
import com.bumptech.glide.RequestBuilder
import com.xwray.groupie.Group
import com.xwray.groupie.GroupAdapter
import com.xwray.groupie.GroupieViewHolder

class PreloadingGroupieAdapter : GroupAdapter<GroupieViewHolder>(), ListPreloader.PreloadModelProvider<String> {

    private var requestBuilder: RequestBuilder<Drawable>? = null

    override fun getPreloadItems(position: Int): List<String> {
        val group = getGroupAtAdapterPosition(position)
        return (group as? PreloadableGroup)?.preloadUrls ?: emptyList()
    }

    override fun getPreloadRequestBuilder(url: String): RequestBuilder<Drawable>? {
        // Cloning keeps the shared builder's options unchanged per URL; a null builder yields no
        // request.
        return requestBuilder?.clone()?.load(url)
    }

    interface PreloadableGroup : Group {
        val preloadUrls: List<String>
    }
}
