/*
 * Connects the activity's annotated view fields to views found under a layout root, and sends
 * pay-button clicks to onPayClick. The constructor finds each view by id and casts it to its
 * field's type. unbind sets every field to null and removes the click listener, and it may run
 * only once.
 */
package tj.somon.somontj;

import androidx.recyclerview.widget.RecyclerView;
import androidx.appcompat.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class PaidTopActivity_ViewBinding implements Unbinder {
  /**
   * Non-null only between construction and unbind; unbind uses null to detect a second call.
   */
  private PaidTopActivity target;

  /**
   * Kept so that unbind can remove the pay button's click listener.
   */
  private View btnPayView;

  public PaidTopActivity_ViewBinding(PaidTopActivity target, View source) {
    this.target = target;

    View view;
    // If the id is missing under source, this throws an exception naming the field and method, so
    // a layout lacking any of these ids fails here.
    view = Utils.findRequiredView(source, R.id.btnPay, "field 'mBtnPay' and method 'onPayClick'");
    target.mBtnPay = Utils.castView(view, R.id.btnPay, "field 'mBtnPay'", Button.class);
    btnPayView = view;
    // The debouncing listener ignores further clicks until the main thread re-enables it, so a
    // quick double tap reaches onPayClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onPayClick();
      }
    });
    // Each remaining lookup finds and casts in one call; a view of the wrong class fails with an
    // exception naming the field.
    target.mBtnIncreaseBalance = Utils.findRequiredViewAsType(source, R.id.btnIncreaseBalance, "field 'mBtnIncreaseBalance'", Button.class);
    target.mSubTitle = Utils.findRequiredViewAsType(source, R.id.tvToolbarSubTitle, "field 'mSubTitle'", TextView.class);
    target.mTvBalance = Utils.findRequiredViewAsType(source, R.id.tvBalance, "field 'mTvBalance'", TextView.class);
    target.mTvToPay = Utils.findRequiredViewAsType(source, R.id.tvToPay, "field 'mTvToPay'", TextView.class);
    target.mTvToPayTitle = Utils.findRequiredViewAsType(source, R.id.tvToPayTitle, "field 'mTvToPayTitle'", TextView.class);
    target.mTvError = Utils.findRequiredViewAsType(source, R.id.tvError, "field 'mTvError'", TextView.class);
    target.mPnlPrice = Utils.findRequiredViewAsType(source, R.id.pnlPrice, "field 'mPnlPrice'", LinearLayout.class);
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
    target.mTvCategoryTitle = Utils.findRequiredViewAsType(source, R.id.tvCategoryTitle, "field 'mTvCategoryTitle'", TextView.class);
    target.mTvCategory = Utils.findRequiredViewAsType(source, R.id.tvCategory, "field 'mTvCategory'", TextView.class);
    target.mPnlTopLayout = Utils.findRequiredViewAsType(source, R.id.pnlTopLayout, "field 'mPnlTopLayout'", LinearLayout.class);
    target.mRvTariffs = Utils.findRequiredViewAsType(source, R.id.rvTariffs, "field 'mRvTariffs'", RecyclerView.class);
    target.mPnlTopBalance = Utils.findRequiredViewAsType(source, R.id.pnlTopBalance, "field 'mPnlTopBalance'", LinearLayout.class);
    target.mLoader = Utils.findRequiredViewAsType(source, R.id.bgLoader, "field 'mLoader'", RelativeLayout.class);
    target.mBgTransparent = Utils.findRequiredViewAsType(source, R.id.bgTransparent, "field 'mBgTransparent'", ImageView.class);
    target.mTvToolbarTitle = Utils.findRequiredViewAsType(source, R.id.tvToolbarTitle, "field 'mTvToolbarTitle'", TextView.class);
    target.mPnlBalance = Utils.findRequiredViewAsType(source, R.id.pnlBalance, "field 'mPnlBalance'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    PaidTopActivity target = this.target;
    // A second unbind throws here, before any field is touched.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mBtnPay = null;
    target.mBtnIncreaseBalance = null;
    target.mSubTitle = null;
    target.mTvBalance = null;
    target.mTvToPay = null;
    target.mTvToPayTitle = null;
    target.mTvError = null;
    target.mPnlPrice = null;
    target.mToolbar = null;
    target.mTvCategoryTitle = null;
    target.mTvCategory = null;
    target.mPnlTopLayout = null;
    target.mRvTariffs = null;
    target.mPnlTopBalance = null;
    target.mLoader = null;
    target.mBgTransparent = null;
    target.mTvToolbarTitle = null;
    target.mPnlBalance = null;

    // Removing the listener stops later clicks from reaching the released activity.
    btnPayView.setOnClickListener(null);
    btnPayView = null;
  }
}
