/*
 * Binds AdPriceFragment's four views from the inflated layout and releases them again. The
 * constructor lets the base binding run first, then looks up the price field and the three setting
 * rows by id; findRequiredViewAsType throws if a view is missing or has the wrong type. unbind
 * clears the target reference first, so a second call throws. It then nulls the four fields and
 * finally lets the base binding clear its own fields.
 */
package tj.somon.somontj.ui.createad;

import android.support.annotation.UiThread;
import android.view.View;

import butterknife.internal.Utils;

import tj.somon.somontj.R;
import tj.somon.somontj.view.AdPriceSettingItemView;
import tj.somon.somontj.view.text.StatelyEditText;

public class AdPriceFragment_ViewBinding extends BaseAdFragment_ViewBinding {
  private AdPriceFragment target;

  @UiThread
  public AdPriceFragment_ViewBinding(AdPriceFragment target, View source) {
    super(target, source);

    this.target = target;

    target.etPrice = Utils.findRequiredViewAsType(source, R.id.ad_price, "field 'etPrice'", StatelyEditText.class);
    target.swNegotiablePrice = Utils.findRequiredViewAsType(source, R.id.ps_negotiating, "field 'swNegotiablePrice'", AdPriceSettingItemView.class);
    target.swSwapPrice = Utils.findRequiredViewAsType(source, R.id.ps_swap, "field 'swSwapPrice'", AdPriceSettingItemView.class);
    target.swFreePrice = Utils.findRequiredViewAsType(source, R.id.ps_free_stuff, "field 'swFreePrice'", AdPriceSettingItemView.class);
  }

  @Override
  public void unbind() {
    AdPriceFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etPrice = null;
    target.swNegotiablePrice = null;
    target.swSwapPrice = null;
    target.swFreePrice = null;

    super.unbind();
  }
}
