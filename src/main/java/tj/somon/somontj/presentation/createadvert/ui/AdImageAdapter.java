/*
 * Shows an advert's images in a RecyclerView and lets the user reorder them by long-pressing and
 * dragging. Binding and counting read the adapter's own items list, which swapItems replaces
 * wholesale. A long press hands the holder to the listener's onStartDrag, and each drag step
 * arrives through onItemMove, which reorders items and reports the new order.
 */
package tj.somon.somontj.presentation.createadvert.ui;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.ListAdapter;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import tj.somon.somontj.R;
import tj.somon.somontj.model.AdImage;
import tj.somon.somontj.utils.ItemTouchHelperAdapter;

public class AdImageAdapter extends ListAdapter<AdImage, ImageHolder>
        implements ItemTouchHelperAdapter {

    private final List<AdImage> items = new ArrayList<>();
    private final ImageAdapterListening listening;

    public AdImageAdapter(ImageAdapterListening listening) {
        super(new ImageDiffUtilsCallback());
        this.listening = listening;
    }

    @Override
    @NonNull
    public ImageHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater
                .from(parent.getContext()).inflate(R.layout.item_image_ad, parent, false);
        return new ImageHolder(view, listening);
    }

    @Override
    public void onBindViewHolder(@NonNull ImageHolder holder, int position) {
        holder.bind(items.get(position));
        // The listener is set on every bind and replaces any previous one, so a recycled holder
        // always starts a drag for itself.
        holder.itemView.setOnLongClickListener(view -> {
            listening.onStartDrag(holder);
            return true;
        });
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public boolean onItemMove(int fromPosition, int toPosition) {
        // Moves one element by adjacent swaps so the others shift by one place. Moving from 1 to 3
        // swaps positions 1 and 2, then 2 and 3, turning A B C D into A C D B.
        if (fromPosition < toPosition) {
            for (int i = fromPosition; i < toPosition; i++) {
                Collections.swap(items, i, i + 1);
            }
        } else {
            for (int i = fromPosition; i > toPosition; i--) {
                Collections.swap(items, i, i - 1);
            }
        }
        notifyItemMoved(fromPosition, toPosition);
        // The listener gets the adapter's own list, not a copy, after every single step of a drag.
        listening.onItemMoved(items);
        return true;
    }

    @Override
    public void onItemDismiss(int position) {

    }

    public void swapItems(List<AdImage> images) {
        items.clear();
        items.addAll(images);
        notifyDataSetChanged();
    }
}
