/*
 * Binds AdSuggestFragment's views on top of the base binding. The superclass constructor binds the
 * loader and next button first. This class then adds the suggestions RecyclerView and a debounced
 * click listener on tv_other_categories that calls onClick. unbind clears its own fields before
 * calling the base unbind, and throws on a second call.
 */
package tj.somon.somontj.ui.createad;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import tj.somon.somontj.R;

public class AdSuggestFragment_ViewBinding extends BaseAdFragment_ViewBinding {
  private AdSuggestFragment target;

  /**
   * Kept so unbind can detach the click listener it set.
   */
  private View view2131297192;

  public AdSuggestFragment_ViewBinding(final AdSuggestFragment target, View source) {
    super(target, source);

    this.target = target;

    View view;
    target.rvSuggests = Utils.findRequiredViewAsType(source, R.id.rv_suggests, "field 'rvSuggests'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.tv_other_categories, "method 'onClick'");
    view2131297192 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    AdSuggestFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvSuggests = null;

    view2131297192.setOnClickListener(null);
    view2131297192 = null;

    super.unbind();
  }
}
