/*
 * Connects AdAddPhotoFragment's view fields and click handler to a layout after the base class
 * binds its own. The constructor looks up each required view by id, failing with the quoted field
 * description if one is missing, and routes add-photo container clicks through a debouncing
 * listener to onClick. unbind clears the fields and the listener, then lets the base class finish.
 */
package tj.somon.somontj.ui.createad;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import tj.somon.somontj.R;

public class AdAddPhotoFragment_ViewBinding extends BaseAdFragment_ViewBinding {
  private AdAddPhotoFragment target;

  /**
   * Kept separately so unbind can remove the click listener after the target's field has been
   * nulled.
   */
  private View addPhotoBgrView;

  @UiThread
  public AdAddPhotoFragment_ViewBinding(final AdAddPhotoFragment target, View source) {
    super(target, source);

    this.target = target;

    target.rvPhotos = Utils.findRequiredViewAsType(source, R.id.rv_photos, "field 'rvPhotos'", RecyclerView.class);
    target.btnNextAction = Utils.findRequiredViewAsType(source, R.id.btn_next_action, "field 'btnNextAction'", Button.class);
    View view;
    view = Utils.findRequiredView(source, R.id.add_photo_container, "field 'addPhotoBgr' and method 'onClick'");
    target.addPhotoBgr = view;
    addPhotoBgrView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.addPhotoTitle = Utils.findRequiredView(source, R.id.tv_ad_photo_title, "field 'addPhotoTitle'");
    target.addPhotoDesc = Utils.findRequiredView(source, R.id.tv_add_photo_desc, "field 'addPhotoDesc'");
  }

  @Override
  @CallSuper
  public void unbind() {
    AdAddPhotoFragment target = this.target;
    // A second unbind throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvPhotos = null;
    target.btnNextAction = null;
    target.addPhotoBgr = null;
    target.addPhotoTitle = null;
    target.addPhotoDesc = null;

    addPhotoBgrView.setOnClickListener(null);
    addPhotoBgrView = null;

    super.unbind();
  }
}
