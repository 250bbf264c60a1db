/*
 * Binds AdCategoryFragment's views from a root view and clears them again. The constructor looks
 * up the list, the loader and the retry block, each of which is required. It attaches a click
 * listener to the retry button only when the layout contains one. unbind nulls those fields and
 * removes that listener, and it can succeed only once.
 */
package tj.somon.somontj.ui.createad;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import tj.somon.somontj.R;

public class AdCategoryFragment_ViewBinding implements Unbinder {
    private AdCategoryFragment target;

    /**
     * Holds the retry button so unbind can remove its listener. It stays null when the layout has
     * no such button.
     */
    private View view2131296419;

    public AdCategoryFragment_ViewBinding(final AdCategoryFragment target, View source) {
        this.target = target;

        View view;
        target.rvCategories = Utils.findRequiredViewAsType(source, R.id.ad_categories, "field 'rvCategories'", RecyclerView.class);
        target.loader = Utils.findRequiredView(source, R.id.loader, "field 'loader'");
        target.retryBlock = Utils.findRequiredView(source, R.id.retry_block, "field 'retryBlock'");
        // A plain findViewById is used here instead of a required lookup, which matches the
        // @Optional on onRetryClick: a missing button is allowed.
        view = source.findViewById(R.id.retry_button);
        if (view != null) {
            view2131296419 = view;
            // The debouncing listener filters out rapid repeated taps before it calls
            // onRetryClick.
            view.setOnClickListener(new DebouncingOnClickListener() {
                @Override
                public void doClick(View p0) {
                    target.onRetryClick();
                }
            });
        }
    }

    @Override
    public void unbind() {
        AdCategoryFragment target = this.target;
        // A second call throws, because the first call already set target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.rvCategories = null;
        target.loader = null;
        target.retryBlock = null;

        if (view2131296419 != null) {
            view2131296419.setOnClickListener(null);
            view2131296419 = null;
        }
    }
}
