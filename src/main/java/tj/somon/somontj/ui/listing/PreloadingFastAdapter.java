/*
 * Combines a FastAdapter item list with Glide's ListPreloader model provider. For an AdViewModel
 * item, preloading fetches its lite ad's thumbnail URL. Any other item type gives nothing to
 * preload.
 */
package tj.somon.somontj.ui.listing;

import android.graphics.drawable.Drawable;

import androidx.annotation.NonNull;

import com.bumptech.glide.ListPreloader;
import com.bumptech.glide.RequestBuilder;
import com.mikepenz.fastadapter.IItem;
import com.mikepenz.fastadapter.commons.adapters.FastItemAdapter;

import java.util.Collections;
import java.util.List;

public class PreloadingFastAdapter<Item extends IItem> extends FastItemAdapter<Item> implements ListPreloader.PreloadModelProvider<String>  {

    private RequestBuilder<Drawable> mRequestBuilder;

    @NonNull
    @Override
    public List<String> getPreloadItems(final int position) {
        // Positions at or past the item count, and any position in an empty adapter, return an
        // empty list.
        if (getAdapterItemCount() > 0 && position < getAdapterItemCount()) {
            final Item item = getAdapterItem(position);
            if (item instanceof AdViewModel) {
                return Collections.singletonList(((AdViewModel) item).getLiteAd().getThumbUrl());
            }
        }
        return Collections.emptyList();
    }

    @Override
    public RequestBuilder<Drawable> getPreloadRequestBuilder(@NonNull final String aUrl) {
        // Clones the stored builder so each URL gets its own request. setRequestBuilder must be
        // called before preloading starts, or mRequestBuilder is null here.
        return mRequestBuilder.clone().load(aUrl);
    }

    public void setRequestBuilder(final RequestBuilder<Drawable> aRequestBuilder) {
        mRequestBuilder = aRequestBuilder;
    }
}
