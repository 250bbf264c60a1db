/*
 * Binds AdFeatureFragment's two component containers, its next button and its scroll view, on top
 * of the bindings from BaseAdFragment_ViewBinding; every lookup is required and fails if the view
 * is missing. unbind clears these four fields and then lets the base clear its own.
 */
package tj.somon.somontj.ui.createad;

import android.support.v4.widget.NestedScrollView;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import butterknife.internal.Utils;

import tj.somon.somontj.R;

public class AdFeatureFragment_ViewBinding extends BaseAdFragment_ViewBinding {
    private AdFeatureFragment target;

    public AdFeatureFragment_ViewBinding(AdFeatureFragment target, View source) {
        super(target, source);

        this.target = target;

        target.llEditComponents = Utils.findRequiredViewAsType(source, R.id.ll_edit_components, "field 'llEditComponents'", LinearLayout.class);
        target.llActiveComponent = Utils.findRequiredViewAsType(source, R.id.ll_active_component, "field 'llActiveComponent'", LinearLayout.class);
        target.btnNextAction = Utils.findRequiredViewAsType(source, R.id.next_action, "field 'btnNextAction'", Button.class);
        target.scrollView = Utils.findRequiredViewAsType(source, R.id.scroll_view, "field 'scrollView'", NestedScrollView.class);
    }

    @Override
    public void unbind() {
        AdFeatureFragment target = this.target;
        // Calling unbind twice throws, because target is already null after the first call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.llEditComponents = null;
        target.llActiveComponent = null;
        target.btnNextAction = null;
        target.scrollView = null;

        super.unbind();
    }
}
