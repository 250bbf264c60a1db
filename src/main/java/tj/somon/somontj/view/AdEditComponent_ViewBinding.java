/*
 * Connects an AdEditComponent to its inflated layout through Butter Knife. The constructor finds
 * three TextViews by id in source and stores them in the target's fields. It also attaches a
 * debounced click listener to the clickable area that calls target.onClick(). unbind undoes all of
 * this once; a second call throws IllegalStateException because target is already null.
 */
package tj.somon.somontj.view;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import tj.somon.somontj.R;

public class AdEditComponent_ViewBinding implements Unbinder {
  private AdEditComponent target;

  private View clickableView;

  public AdEditComponent_ViewBinding(final AdEditComponent target, View source) {
    this.target = target;

    // Butter Knife's findRequiredViewAsType fails if source lacks the id or the view is not of the
    // given class.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvValue = Utils.findRequiredViewAsType(source, R.id.tv_value, "field 'tvValue'", TextView.class);
    target.tvMeasure = Utils.findRequiredViewAsType(source, R.id.tv_measure, "field 'tvMeasure'", TextView.class);
    clickableView = Utils.findRequiredView(source, R.id.ad_clickable_component, "method 'onClick'");
    clickableView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick();
      }
    });
  }

  @Override
  public void unbind() {
    AdEditComponent target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.tvValue = null;
    target.tvMeasure = null;

    // Removing the listener stops the detached view from keeping a reference to the old target
    // through the lambda.
    clickableView.setOnClickListener(null);
    clickableView = null;
  }
}
