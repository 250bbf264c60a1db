/*
 * Adapts one suggested rubric to a row of a FastAdapter list: the item holds the Suggested,
 * creates the shared SuggestedAdItem.ViewHolder for the row view and, on binding, lets that holder
 * show the name and parent path.
 */
package tj.somon.somontj.model.advert;

import android.view.View;

import androidx.annotation.NonNull;

import com.mikepenz.fastadapter.items.AbstractItem;

import java.util.List;

import tj.somon.somontj.R;
import tj.somon.somontj.model.Suggested;

/**
 * A rubric suggested for a new ad in the older creation flow; it shows like SuggestedAdItem.
 */
public class SuggestedItem extends AbstractItem<SuggestedItem, SuggestedAdItem.ViewHolder> {

    @NonNull
    private final Suggested suggested;

    public SuggestedItem(@NonNull final Suggested suggested) {
        this.suggested = suggested;
    }

    @NonNull
    public Suggested getSuggested() {
        return suggested;
    }

    @Override
    public void bindView(@NonNull final SuggestedAdItem.ViewHolder holder, @NonNull final List<Object> payloads) {
        super.bindView(holder, payloads);
        holder.bind(suggested);
    }

    @NonNull
    @Override
    public SuggestedAdItem.ViewHolder getViewHolder(@NonNull final View v) {
        return new SuggestedAdItem.ViewHolder(v);
    }

    @Override
    public int getLayoutRes() {
        return R.layout.item_suggested_rubric;
    }

    @Override
    public int getType() {
        // Its own view-type id, not SuggestedAdItem's, so the adapter keeps the two kinds apart
        // even though layout and holder match.
        return R.id.model_suggested_item_id;
    }
}
