/*
 * Shows the ad's images as a RecyclerView list whose rows can be tapped, removed or dragged to a
 * new position. The adapter inflates a Holder for each row. Holder loads the image with Glide and
 * forwards taps on the row and on its remove button to the shared ImageAdapterListening, and a
 * long press asks that listener to start a drag. onItemMove applies each reorder and reports the
 * whole new list through onItemMoved. addAll replaces the list, and removeItem drops one entry.
 */
package tj.somon.somontj.ui.createad;

import android.content.Context;
import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import tj.somon.somontj.R;
import tj.somon.somontj.model.AdImage;
import tj.somon.somontj.utils.ItemTouchHelperAdapter;

public class AdImageAdapter extends RecyclerView.Adapter<AdImageAdapter.Holder>
        implements ItemTouchHelperAdapter {

  private ImageAdapterListening listening;

  /**
   * Starts empty, so getItemCount is 0 until addAll is called.
   */
  private List<AdImage> items = new ArrayList<>();

  AdImageAdapter(ImageAdapterListening listening) {
    this.listening = listening;
  }

  @NonNull
  @Override
  public Holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
    return new Holder(LayoutInflater.from(parent.getContext())
        .inflate(R.layout.photo_item, parent, false), listening);
  }

  @Override
  public void onBindViewHolder(@NonNull Holder holder, int position) {
    holder.bind(items.get(position));
    holder.itemView.setOnLongClickListener(v -> {
      listening.onStartDrag(holder);
      return true;
    });
  }

  @Override
  public int getItemCount() {
    return items.size();
  }

  @Override
  public void onItemDismiss(int position) {
    // nothing to do
  }

  @Override
  public boolean onItemMove(int fromPosition, int toPosition) {

    // Moves the item one step at a time with adjacent swaps, so the items in between shift by one.
    // Moving from 1 to 4 swaps 1-2, 2-3 and 3-4: the dragged item ends at 4 and the items that
    // were at 2-4 end at 1-3.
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
    listening.onItemMoved(items);
    return true;
  }

  public void addAll(List<AdImage> items) {
    // Keeps the caller's list itself rather than a copy, so later moves and removals change that
    // same list.
    this.items = items;
    notifyDataSetChanged();
  }

  void removeItem(AdImage item){
    if(item == null) return;
    // Matches by equals; an item that is not in the list is ignored.
    int pos = items.indexOf(item);

    if(pos == -1) return;
    items.remove(pos);
    notifyItemRemoved(pos);
  }

  public interface ImageAdapterListening{
    void onItemClick(AdImage image);
    void onItemRemove(AdImage image);
    void onItemMoved(List<AdImage> items);
    void onStartDrag(RecyclerView.ViewHolder holder);
  }

  public static class Holder extends RecyclerView.ViewHolder {

    @BindView(R.id.image)
    ImageView imageView;

    @BindView(R.id.fl_remove_btn)
    public View btnRemove;

    private ImageAdapterListening listening;

    Holder(View itemView, ImageAdapterListening listening) {
      super(itemView);
      this.listening = listening;
      ButterKnife.bind(this, itemView);
    }

    void bind(AdImage image) {

      // Logs the six characters that end six before the end of the URL, so a URL shorter than 12
      // characters makes substring throw.
      int len = image.getUrl().length();
      Log.e("IMAGE",
          "bind: " + image.getUrl().substring(len - 12, len - 6) + " order: " + image.getLocalOrder());

      Context context = itemView.getContext();

      RequestManager requestManager = Glide.with(context);
      // Clearing first cancels any load still pending for a recycled row, so that load cannot land
      // in this image view.
      requestManager.clear(imageView);
      // Skipping the memory cache and turning off the disk cache makes every bind load the image
      // again.
      requestManager
              .load(image.getUrl())
              .apply(RequestOptions.skipMemoryCacheOf(true)
                      .diskCacheStrategy(DiskCacheStrategy.NONE))
              .into(imageView);

      itemView.setOnClickListener(v -> {
        if(listening != null){
          listening.onItemClick(image);
        }
      });

      btnRemove.setOnClickListener(v -> {
        if(listening != null){
          listening.onItemRemove(image);
        }
      });

    }
  }

}
