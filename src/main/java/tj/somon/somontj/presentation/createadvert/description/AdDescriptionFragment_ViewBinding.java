/*
 * Looks up the scroll view, the description field and the next button in the given view by id and
 * writes them into the fragment, whose fields therefore cannot be private.
 */
package tj.somon.somontj.presentation.createadvert.description;

import android.view.View;
import android.widget.Button;

import androidx.core.widget.NestedScrollView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import tj.somon.somontj.R;
import tj.somon.somontj.view.text.StatelyEditText;

/**
 * Fills the fragment's view fields on construction and nulls them again on unbind.
 */
public class AdDescriptionFragment_ViewBinding implements Unbinder {
    /**
     * Held only until unbind; null here marks the binding as cleared.
     */
    private AdDescriptionFragment target;

    public AdDescriptionFragment_ViewBinding(AdDescriptionFragment target, View source) {
        this.target = target;

        // findRequired calls throw if the id is absent from the inflated layout.
        target.scrollView = Utils.findRequiredViewAsType(source, R.id.scrollView, "field 'scrollView'", NestedScrollView.class);
        target.etDesc = Utils.findRequiredViewAsType(source, R.id.ad_desc, "field 'etDesc'", StatelyEditText.class);
        target.btnNextAction = Utils.findRequiredViewAsType(source, R.id.btn_next_action, "field 'btnNextAction'", Button.class);
    }

    @Override
    public void unbind() {
        AdDescriptionFragment target = this.target;
        // A second unbind throws here rather than clearing twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Reading these fields after unbind yields null.
        target.scrollView = null;
        target.etDesc = null;
        target.btnNextAction = null;
    }
}
