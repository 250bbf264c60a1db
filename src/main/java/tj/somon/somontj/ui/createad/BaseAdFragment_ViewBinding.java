/*
 * Binds the loader view and next button that BaseAdFragment uses, both optional. findViewById
 * leaves the loader null when it is absent, and the click listener is attached only if btn_next
 * exists. unbind nulls the loader, detaches that listener and throws on a second call. Subclass
 * bindings run this constructor and unbind from their own.
 */
package tj.somon.somontj.ui.createad;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;

import tj.somon.somontj.R;

public class BaseAdFragment_ViewBinding implements Unbinder {
  private BaseAdFragment target;

  private View view2131296433;

  public BaseAdFragment_ViewBinding(final BaseAdFragment target, View source) {
    this.target = target;

    View view;
    target.loader = source.findViewById(R.id.iv_loader);
    view = source.findViewById(R.id.btn_next);
    if (view != null) {
      view2131296433 = view;
      // Debounced so a rapid double tap does not run the next action twice.
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onNextBtnClick();
        }
      });
    }
  }

  @Override
  public void unbind() {
    BaseAdFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.loader = null;

    if (view2131296433 != null) {
      view2131296433.setOnClickListener(null);
      view2131296433 = null;
    }
  }
}
