/*
 * Connects SuccessAdvertActivity's annotated fields and click handlers to views inside a given
 * source view, and undoes this in unbind. The constructor looks up each id once and stores the
 * view in the target field with a type check. For the four clickable views, it also keeps its own
 * reference and attaches a listener that calls the matching activity method. unbind needs those
 * kept references because it nulls the target's fields before removing the listeners. A binding
 * can be used once: after unbind, target is null and a second call throws.
 */
package tj.somon.somontj;

import androidx.appcompat.widget.Toolbar;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class SuccessAdvertActivity_ViewBinding implements Unbinder {
  private SuccessAdvertActivity target;

  private View pnlPaidTopView;

  private View pnlFreeView;

  private View btnPublishView;

  private View btnRetryView;

  /**
   * Each required lookup throws if the id is missing from source or the view has the wrong type,
   * so the layout and the fields must match.
   */
  public SuccessAdvertActivity_ViewBinding(SuccessAdvertActivity target, View source) {
    this.target = target;

    View view;
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
    target.mTvTopPrice = Utils.findRequiredViewAsType(source, R.id.tvTopPrice, "field 'mTvTopPrice'", TextView.class);
    target.mCbTop = Utils.findRequiredViewAsType(source, R.id.cbTop, "field 'mCbTop'", RadioButton.class);
    target.mTvRubric = Utils.findRequiredViewAsType(source, R.id.tvRubric, "field 'mTvRubric'", TextView.class);
    target.mTvTopDays = Utils.findRequiredViewAsType(source, R.id.tvTopDays, "field 'mTvTopDays'", TextView.class);
    target.mCbSkip = Utils.findRequiredViewAsType(source, R.id.cbSkip, "field 'mCbSkip'", RadioButton.class);
    target.mTvTopPriceFree = Utils.findRequiredViewAsType(source, R.id.tvTopPriceFree, "field 'mTvTopPriceFree'", TextView.class);
    // Both panels share onViewClicked. The clicked view is passed through so the activity can
    // switch on its id.
    view = Utils.findRequiredView(source, R.id.pnlPaidTop, "field 'mPnlPaidTop' and method 'onViewClicked'");
    target.mPnlPaidTop = Utils.castView(view, R.id.pnlPaidTop, "field 'mPnlPaidTop'", ViewGroup.class);
    pnlPaidTopView = view;
    // DebouncingOnClickListener ignores a click that arrives before an earlier debounced click has
    // been handled, which guards against double taps.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.pnlFree, "field 'mPnlFree' and method 'onViewClicked'");
    target.mPnlFree = Utils.castView(view, R.id.pnlFree, "field 'mPnlFree'", ViewGroup.class);
    pnlFreeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mIvTop = Utils.findRequiredViewAsType(source, R.id.ivTop, "field 'mIvTop'", ImageView.class);
    target.mTvPlaceTop = Utils.findRequiredViewAsType(source, R.id.tvPlaceTop, "field 'mTvPlaceTop'", TextView.class);
    // onPublish takes no view argument, so the clicked view is not passed on.
    view = Utils.findRequiredView(source, R.id.btnPublish, "field 'mBtnPublish' and method 'onPublish'");
    target.mBtnPublish = Utils.castView(view, R.id.btnPublish, "field 'mBtnPublish'", Button.class);
    btnPublishView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onPublish();
      }
    });
    target.mTvToolbarTitle = Utils.findRequiredViewAsType(source, R.id.tvToolbarTitle, "field 'mTvToolbarTitle'", TextView.class);
    target.mTvSecond = Utils.findRequiredViewAsType(source, R.id.tvSecond, "field 'mTvSecond'", TextView.class);
    target.mPnlTopDescription = Utils.findRequiredView(source, R.id.pnlTopDescription, "field 'mPnlTopDescription'");
    target.mProgressView = Utils.findRequiredView(source, 2131296845, "field 'mProgressView'");
    view = Utils.findRequiredView(source, R.id.btnRetry, "field 'mBtnRetry' and method 'onRetry'");
    target.mBtnRetry = Utils.castView(view, R.id.btnRetry, "field 'mBtnRetry'", Button.class);
    btnRetryView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onRetry();
      }
    });
  }

  @Override
  public void unbind() {
    SuccessAdvertActivity target = this.target;
    // This guard stops a second unbind, which would otherwise reach the click-view fields that
    // were already nulled below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mToolbar = null;
    target.mTvTopPrice = null;
    target.mCbTop = null;
    target.mTvRubric = null;
    target.mTvTopDays = null;
    target.mCbSkip = null;
    target.mTvTopPriceFree = null;
    target.mPnlPaidTop = null;
    target.mPnlFree = null;
    target.mIvTop = null;
    target.mTvPlaceTop = null;
    target.mBtnPublish = null;
    target.mTvToolbarTitle = null;
    target.mTvSecond = null;
    target.mPnlTopDescription = null;
    target.mProgressView = null;
    target.mBtnRetry = null;

    // Listeners are cleared through the kept references because the target's fields were nulled
    // above.
    pnlPaidTopView.setOnClickListener(null);
    pnlPaidTopView = null;
    pnlFreeView.setOnClickListener(null);
    pnlFreeView = null;
    btnPublishView.setOnClickListener(null);
    btnPublishView = null;
    btnRetryView.setOnClickListener(null);
    btnRetryView = null;
  }
}
