/*
 * Fills the activity's annotated view fields with views looked up by id under a root view, and
 * throws an exception naming the field if a view is missing or of the wrong type. unbind nulls
 * those fields, and it may run only once: it clears target first, so a second call throws
 * IllegalStateException.
 */
package tj.somon.somontj.ui.payment;

import android.view.View;
import android.widget.ProgressBar;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.facebook.ads.R;
import com.google.android.material.tabs.TabLayout;

public class PaymentsActivity_ViewBinding implements Unbinder {
  private PaymentsActivity target;

  public PaymentsActivity_ViewBinding(PaymentsActivity target) {
    // With no root given, the whole window's decor view is searched.
    this(target, target.getWindow().getDecorView());
  }

  public PaymentsActivity_ViewBinding(PaymentsActivity target, View source) {
    this.target = target;

    target.mRvItems = Utils.findRequiredViewAsType(source, tj.somon.somontj.R.id.rvItems, "field 'mRvItems'", RecyclerView.class);
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
    target.mTabLayout = Utils.findRequiredViewAsType(source, tj.somon.somontj.R.id.tab_layout, "field 'mTabLayout'", TabLayout.class);
    target.mPbLoading = Utils.findRequiredViewAsType(source, tj.somon.somontj.R.id.pbLoading, "field 'mPbLoading'", ProgressBar.class);
    target.mRefreshItems = Utils.findRequiredViewAsType(source, tj.somon.somontj.R.id.refreshItems, "field 'mRefreshItems'", SwipeRefreshLayout.class);
  }

  @Override
  public void unbind() {
    PaymentsActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRvItems = null;
    target.mToolbar = null;
    target.mTabLayout = null;
    target.mPbLoading = null;
    target.mRefreshItems = null;
  }
}
