/*
 * Looks up the remove button and the image view of an AdImageAdapter.Holder in its item view and
 * stores them in the holder's fields. unbind later sets both fields back to null.
 */
package tj.somon.somontj.ui.createad;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import tj.somon.somontj.R;

public class AdImageAdapter$Holder_ViewBinding implements Unbinder {
  private AdImageAdapter.Holder target;

  @UiThread
  public AdImageAdapter$Holder_ViewBinding(AdImageAdapter.Holder target, View source) {
    this.target = target;

    target.btnRemove = Utils.findRequiredView(source, R.id.fl_remove_btn, "field 'btnRemove'");
    target.imageView = Utils.findRequiredViewAsType(source, R.id.image, "field 'imageView'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AdImageAdapter.Holder target = this.target;
    // A second unbind finds target already null and throws, so each binding can be cleared only
    // once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.btnRemove = null;
    target.imageView = null;
  }
}
