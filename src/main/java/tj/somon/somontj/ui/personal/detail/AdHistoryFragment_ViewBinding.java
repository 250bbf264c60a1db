/*
 * Binds AdHistoryFragment's views: the constructor finds the required progress view and history
 * RecyclerView in source and stores them in the target's fields. unbind sets those fields back to
 * null.
 */
package tj.somon.somontj.ui.personal.detail;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.mopub.mobileads.R;

public class AdHistoryFragment_ViewBinding implements Unbinder {
    private AdHistoryFragment target;

    public AdHistoryFragment_ViewBinding(AdHistoryFragment target, View source) {
        this.target = target;

        target.mProgress = Utils.findRequiredView(source, R.id.progress, "field 'mProgress'");
        target.mRvHistory = Utils.findRequiredViewAsType(source, tj.somon.somontj.R.id.rvHistory, "field 'mRvHistory'", RecyclerView.class);
    }

    @Override
    public void unbind() {
        AdHistoryFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // target is cleared first, so a second unbind call fails the null check above with
        // IllegalStateException.
        this.target = null;

        target.mProgress = null;
        target.mRvHistory = null;
    }
}
