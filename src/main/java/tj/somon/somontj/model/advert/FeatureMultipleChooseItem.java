/*
 * List cell for one option of a multiple-choice feature. It keeps the feature key and a
 * StringValue option, and on bind it shows the option text in a checkbox. The box's checked state
 * mirrors the item's FastAdapter selection flag, so selection lives on the item and not on the
 * view.
 */
package tj.somon.somontj.model.advert;

import android.view.View;
import android.widget.CheckBox;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.mikepenz.fastadapter.items.AbstractItem;

import java.util.List;

import org.jetbrains.annotations.NotNull;

import tj.somon.somontj.R;

public class FeatureMultipleChooseItem extends AbstractItem<FeatureMultipleChooseItem, FeatureMultipleChooseItem.ViewHolder> {

    @NonNull
    private final String key;
    private final StringValue value;

    public FeatureMultipleChooseItem(final String aKey, final StringValue aValue) {
        key = aKey;
        value = aValue;
    }

    @Override
    public void bindView(@NonNull final ViewHolder holder, @NonNull final List<Object> aPayloads) {
        super.bindView(holder, aPayloads);
        holder.cbFeature.setText(value.getValue());
        // The box is set from isSelected() only during binding. After selection changes, the item
        // must be rebound, for example by notifying the adapter, before the checkbox shows the new
        // state.
        holder.cbFeature.setChecked(isSelected());
    }

    @Override
    public void unbindView(@NonNull final ViewHolder aHolder) {
        super.unbindView(aHolder);
    }

    @Override
    public ViewHolder getViewHolder(@NotNull final View v) {
        return new ViewHolder(v);
    }

    @NonNull
    public String getKey() {
        return key;
    }

    public StringValue getValue() {
        return value;
    }

    @Override
    public int getLayoutRes() {
        return R.layout.item_additional_parameter;
    }

    @Override
    public int getType() {
        // This type id differs from the single-choose item's. RecyclerView therefore never reuses
        // a checkbox holder for the other layout.
        return R.id.item_index_additional_param;
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        public CheckBox cbFeature;

        public ViewHolder(final View itemView) {
            super(itemView);
            // Looks up the checkbox once per holder, so later binds reuse the reference instead of
            // searching the view tree.
            cbFeature = itemView.findViewById(R.id.cb_item_addit_param);
        }
    }
}
