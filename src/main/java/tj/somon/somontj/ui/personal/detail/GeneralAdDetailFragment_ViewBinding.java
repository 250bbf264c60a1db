/*
 * Wires a GeneralAdDetailFragment's views to the layout through Butterknife: the constructor looks
 * up each required view in the source view and assigns it to the fragment's field. It also
 * attaches a click handler to the top panel that calls onAdvertPanelClicked. unbind() reverses
 * this by nulling the fields and removing that listener. Call it once, after the views are no
 * longer used.
 */
package tj.somon.somontj.ui.personal.detail;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import tj.somon.somontj.R;

public class GeneralAdDetailFragment_ViewBinding implements Unbinder {
    private GeneralAdDetailFragment target;

    /**
     * Holds the top panel so unbind() can detach the click listener set on it.
     */
    private View view7f0a03fc;

    @UiThread
    public GeneralAdDetailFragment_ViewBinding(final GeneralAdDetailFragment aTarget, View aSource) {
        target = aTarget;


        // Throws if the id is absent or the view is not a Toolbar; the quoted text names the field
        // in that error.
        aTarget.mToolbar = Utils.findRequiredViewAsType(aSource, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
        aTarget.mTvToolbarTitle =
                Utils.findRequiredViewAsType(aSource, R.id.tvToolbarTitle, "field 'mTvToolbarTitle'", TextView.class);

        aTarget.mTvTitle = Utils.findRequiredViewAsType(aSource, R.id.tvTitle, "field 'mTvTitle'", TextView.class);
        aTarget.mTvPrice = Utils.findRequiredViewAsType(aSource, R.id.tvPrice, "field 'mTvPrice'", TextView.class);
        // Looked up untyped once, so the same view is cast into the field and also gets the
        // listener.
        View view = Utils.findRequiredView(aSource, R.id.pnlTop, "field 'mPnlTop' and method 'onAdvertPanelClicked'");
        aTarget.mPnlTop = Utils.castView(view, R.id.pnlTop, "field 'mPnlTop'", LinearLayout.class);
        view7f0a03fc = view;
        // The debouncing listener ignores a click that arrives immediately after another one.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View aClipView) {
                aTarget.onAdvertPanelClicked();
            }
        });
        aTarget.mIvPhoto = Utils.findRequiredViewAsType(aSource, R.id.ivPhoto, "field 'mIvPhoto'", ImageView.class);
        aTarget.mProgressBar = Utils.findRequiredViewAsType(aSource, R.id.progress, "field 'mProgressBar'", ProgressBar.class);
        aTarget.loader = Utils.findRequiredView(aSource, R.id.loader, "field 'loader'");
    }

    @CallSuper
    @Override
    public void unbind() {
        GeneralAdDetailFragment target = this.target;
        // A second unbind() fails here, because target was set to null by the first call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;


        target.mToolbar = null;
        target.mTvToolbarTitle = null;
        target.mTvTitle = null;
        target.mTvPrice = null;
        target.mPnlTop = null;
        target.mIvPhoto = null;
        target.mProgressBar = null;
        target.loader = null;

        // Removing the listener drops the anonymous class's reference to the fragment.
        view7f0a03fc.setOnClickListener(null);
        view7f0a03fc = null;
    }
}
