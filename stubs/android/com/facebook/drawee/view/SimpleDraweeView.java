// Stand-in for Fresco's SimpleDraweeView (com.facebook.drawee.view.SimpleDraweeView): an ImageView
// whose setImageURI loads the image with Glide; a null or empty uri clears the image.
package com.facebook.drawee.view;

import android.content.Context;
import android.net.Uri;
import android.util.AttributeSet;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;

import com.bumptech.glide.Glide;

/**
 * Fresco attributes in attrs, such as placeholderImage, go unread here, unlike Fresco, which
 * builds its drawee hierarchy from them.
 */
public class SimpleDraweeView extends AppCompatImageView {

    public SimpleDraweeView(Context context) {
        super(context);
    }

    public SimpleDraweeView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public SimpleDraweeView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void setImageURI(@Nullable Uri uri) {
        if (uri == null || uri.toString().isEmpty()) {
            Glide.with(this).clear(this);
            setImageDrawable(null);
        } else {
            Glide.with(this).load(uri).into(this);
        }
    }

    public void setImageURI(@Nullable String uriString) {
        setImageURI(uriString == null ? null : Uri.parse(uriString));
    }
}
