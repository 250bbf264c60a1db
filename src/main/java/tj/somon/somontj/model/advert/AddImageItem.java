/*
 * FastAdapter list item that inflates the add-photo layout and binds no data. Its type id lets the
 * adapter keep this cell apart from the other item kinds in the same list.
 */
package tj.somon.somontj.model.advert;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.mikepenz.fastadapter.items.AbstractItem;

import tj.somon.somontj.R;

public class AddImageItem extends AbstractItem<AddImageItem, AddImageItem.ViewHolder> {

    @Override
    public ViewHolder getViewHolder(final View v) {
        return new ViewHolder(v);
    }

    @Override
    public int getLayoutRes() {
        return R.layout.item_add_photo;
    }

    @Override
    public int getType() {
        return R.id.item_index_add_photo;
    }

    /**
     * Keeps no view references, since bindView is not overridden and there is nothing to fill in.
     */
    static class ViewHolder extends RecyclerView.ViewHolder {
        public ViewHolder(final View itemView) {
            super(itemView);
        }
    }
}
