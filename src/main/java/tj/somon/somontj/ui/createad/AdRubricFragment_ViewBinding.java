/*
 * Binds the rubric recycler and wires the close icon to AdRubricFragment.onClick through a
 * debouncing listener that ignores rapid repeat taps. The close view is kept in view2131296652 so
 * that unbind can remove its listener. unbind throws if it is called twice; otherwise it nulls the
 * recycler field, detaches and drops the close view, and then lets the base binding clear its own
 * fields.
 */
package tj.somon.somontj.ui.createad;

import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import tj.somon.somontj.R;

public class AdRubricFragment_ViewBinding extends BaseAdFragment_ViewBinding {
  private AdRubricFragment target;

  private View view2131296652;

  @UiThread
  public AdRubricFragment_ViewBinding(AdRubricFragment target, View source) {
    super(target, source);

    this.target = target;

    View view;
    target.rvRubrics = Utils.findRequiredViewAsType(source, R.id.rv_rubrics, "field 'rvRubrics'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.iv_close, "method 'onClick'");
    view2131296652 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    AdRubricFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvRubrics = null;

    view2131296652.setOnClickListener(null);
    view2131296652 = null;

    super.unbind();
  }
}
