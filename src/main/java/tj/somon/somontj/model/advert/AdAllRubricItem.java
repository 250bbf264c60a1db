/*
 * A FastAdapter list row that shows the title of one AdType. bindView writes the title into the
 * row's text view and unbindView clears it again. getType gives this class its own view-type id,
 * so the adapter does not mix its rows with other item classes.
 */
package tj.somon.somontj.model.advert;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.mikepenz.fastadapter.items.AbstractItem;

import java.util.List;

import tj.somon.somontj.R;
import tj.somon.somontj.databinding.ItemAllRubricBinding;

/**
 * The "all categories" entry at the end of the rubric type list.
 */
public class AdAllRubricItem extends AbstractItem<AdAllRubricItem, AdAllRubricItem.ViewHolder> {

    /**
     * Fixed when the item is built; getAdType hands it back so code holding the item can tell
     * which type the row stands for.
     */
    @NonNull
    private final AdType adType;

    public AdAllRubricItem(@NonNull final AdType adType) {
        this.adType = adType;
    }

    @NonNull
    public AdType getAdType() {
        return adType;
    }

    @Override
    public void bindView(@NonNull final ViewHolder holder, @NonNull final List<Object> payloads) {
        super.bindView(holder, payloads);
        holder.tvRubric.setText(adType.getTitle());
    }

    @Override
    public void unbindView(@NonNull final ViewHolder holder) {
        super.unbindView(holder);
        // Clearing the text keeps a recycled holder from showing this title before its next bind.
        holder.tvRubric.setText(null);
    }

    @NonNull
    @Override
    public ViewHolder getViewHolder(@NonNull final View v) {
        return new ViewHolder(v);
    }

    @Override
    public int getLayoutRes() {
        return R.layout.item_all_rubric;
    }

    @Override
    public int getType() {
        // This id differs from the one AdRubricItem uses, although both use the item_all_rubric
        // layout, so the adapter treats the two as separate view types.
        return R.id.ad_all_rubric_item_id;
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        final TextView tvRubric;

        public ViewHolder(@NonNull final View itemView) {
            super(itemView);
            tvRubric = ItemAllRubricBinding.bind(itemView).tvRubric;
        }
    }
}
