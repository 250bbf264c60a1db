/*
 * Binds the description field, the next button and the scroll view, on top of the bindings that
 * BaseAdFragment_ViewBinding makes; all three lookups are required. unbind clears these fields
 * first and then calls the base so its own fields are cleared too.
 */
package tj.somon.somontj.ui.createad;

import android.support.v4.widget.NestedScrollView;
import android.view.View;
import android.widget.Button;

import butterknife.internal.Utils;

import tj.somon.somontj.R;
import tj.somon.somontj.view.text.StatelyEditText;

public class AdDescriptionFragment_ViewBinding extends BaseAdFragment_ViewBinding {
    private AdDescriptionFragment target;

    public AdDescriptionFragment_ViewBinding(AdDescriptionFragment target, View source) {
        super(target, source);

        this.target = target;

        target.etDesc = Utils.findRequiredViewAsType(source, R.id.ad_desc, "field 'etDesc'", StatelyEditText.class);
        target.btnNextAction = Utils.findRequiredViewAsType(source, R.id.next_action, "field 'btnNextAction'", Button.class);
        target.scrollView = Utils.findRequiredViewAsType(source, R.id.scroll_view, "field 'scrollView'", NestedScrollView.class);
    }

    @Override
    public void unbind() {
        AdDescriptionFragment target = this.target;
        // Calling unbind twice throws, because target is already null after the first call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.etDesc = null;
        target.btnNextAction = null;
        target.scrollView = null;

        super.unbind();
    }
}
