/*
 * List cell for one option of a single-choice feature. It pairs the feature key with a StringValue
 * option and binds the option text into a plain TextView. Unlike the multiple-choose cell, it sets
 * no checked state when it binds.
 */
package tj.somon.somontj.model.advert;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.mikepenz.fastadapter.items.AbstractItem;

import java.util.List;

import tj.somon.somontj.R;

public class FeatureSingleChooseItem extends AbstractItem<FeatureSingleChooseItem, FeatureSingleChooseItem.ViewHolder> {

    private final String key;
    private final StringValue value;

    public FeatureSingleChooseItem(final String aKey, final StringValue aValue) {
        key = aKey;
        value = aValue;
    }

    @Override
    public void bindView(@NonNull final ViewHolder holder, @NonNull final List<Object> aPayloads) {
        super.bindView(holder, aPayloads);
        // Only the option text is bound. A null StringValue passed to the constructor fails here,
        // on the first bind.
        holder.tvFeature.setText(value.getValue());
    }

    @Override
    public void unbindView(@NonNull final ViewHolder aHolder) {
        super.unbindView(aHolder);
    }

    @Override
    public ViewHolder getViewHolder(final View v) {
        return new ViewHolder(v);
    }

    public String getKey() {
        return key;
    }

    public StringValue getValue() {
        return value;
    }

    @Override
    public int getLayoutRes() {
        return R.layout.item_additional_parameter_single_choose;
    }

    @Override
    public int getType() {
        // This view type is separate from the multiple-choose cell's, so each layout gets its own
        // recycled holders.
        return R.id.item_index_additional_param_single;
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        public TextView tvFeature;

        public ViewHolder(final View itemView) {
            super(itemView);
            // The text view is found once when the holder is created and reused on every later
            // bind.
            tvFeature = itemView.findViewById(R.id.tv_additional_single_choose);
        }
    }
}
