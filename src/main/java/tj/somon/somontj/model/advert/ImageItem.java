/*
 * A FastAdapter row that shows one AdImage together with a delete button. bindView starts a Glide
 * load of the image's url into the ImageView, and unbindView cancels that load and blanks the
 * view. The holder looks up both views once through view binding, and they are then reused for
 * every image bound to it.
 */
package tj.somon.somontj.model.advert;

import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.mikepenz.fastadapter.items.AbstractItem;

import java.util.List;

import tj.somon.somontj.R;
import tj.somon.somontj.databinding.ImageItemBinding;
import tj.somon.somontj.helper.GlideLarixon;
import tj.somon.somontj.helper.VigoCategory;
import tj.somon.somontj.model.AdImage;

/**
 * One photo of the ad editor's photo strip, with a delete button over it.
 */
public class ImageItem extends AbstractItem<ImageItem, ImageItem.ViewHolder> {

    /**
     * Fixed at construction; getAdImage returns it so code holding the row can tell which photo
     * the row belongs to.
     */
    @NonNull
    private final AdImage adImage;

    public ImageItem(@NonNull final AdImage adImage) {
        this.adImage = adImage;
    }

    @NonNull
    public AdImage getAdImage() {
        return adImage;
    }

    @Override
    public void bindView(@NonNull final ViewHolder holder, @NonNull final List<Object> payloads) {
        super.bindView(holder, payloads);
        // A local image is a file path, an uploaded one an url; Glide loads either.
        GlideLarixon.Companion.with(holder.mImage).load(adImage.getUrl(), VigoCategory.IMAGE).into(holder.mImage);
    }

    @Override
    public void unbindView(@NonNull final ViewHolder holder) {
        super.unbindView(holder);
        // Clearing the request first stops a load that is still running for this image from later
        // filling a holder that has been recycled for another photo.
        GlideLarixon.Companion.with(holder.mImage).clear(holder.mImage);
        // Removes whatever drawable is left, so the view stays blank until the next bind loads a
        // new image.
        holder.mImage.setImageDrawable(null);
    }

    @NonNull
    @Override
    public ViewHolder getViewHolder(@NonNull final View v) {
        return new ViewHolder(v);
    }

    @Override
    public int getLayoutRes() {
        return R.layout.image_item;
    }

    @Override
    public int getType() {
        return R.id.model_image_item_id;
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        /**
         * Both views are public so code outside the holder can reach them; this class sets no
         * click listener on the delete button.
         */
        public final ImageView mImage;
        public final ImageButton mBtnDelete;

        public ViewHolder(@NonNull final View itemView) {
            super(itemView);
            // The binding is made once per holder, when it is created, and not on every bind.
            ImageItemBinding binding = ImageItemBinding.bind(itemView);
            mImage = binding.image;
            mBtnDelete = binding.deleteImage;
        }
    }
}
