/*
 * Connects the pair-step fragment's view fields to the views in its layout and later clears them.
 * The constructor first lets BaseAdFragment_ViewBinding bind the base fields, then looks up each
 * field here by view id and type. A missing required view fails at that lookup, with the field's
 * name in the message. unbind reverses this: it nulls the fragment's fields, then calls the base
 * unbind, and it may run only once.
 */
package tj.somon.somontj.ui.createad;

import android.support.annotation.UiThread;
import android.support.v4.widget.NestedScrollView;
import android.view.View;
import android.widget.Button;

import butterknife.internal.Utils;

import tj.somon.somontj.R;
import tj.somon.somontj.view.AdPriceSettingItemView;
import tj.somon.somontj.view.text.StatelyEditText;

public class AdPairStepFragment_ViewBinding extends BaseAdFragment_ViewBinding {
  private AdPairStepFragment target;

  @UiThread
  public AdPairStepFragment_ViewBinding(AdPairStepFragment target, View source) {
    // The base binding runs first, so the base fields are set before this class binds its own.
    super(target, source);

    this.target = target;

    target.etTitle = Utils.findRequiredViewAsType(source, R.id.ad_title, "field 'etTitle'", StatelyEditText.class);
    target.titleLabel = Utils.findRequiredView(source, R.id.tv_title_label, "field 'titleLabel'");
    target.llPriceBlock = Utils.findRequiredView(source, R.id.ll_price_block, "field 'llPriceBlock'");
    target.etDesc = Utils.findRequiredViewAsType(source, R.id.ad_desc, "field 'etDesc'", StatelyEditText.class);
    target.descLabel = Utils.findRequiredView(source, R.id.tv_desc_label, "field 'descLabel'");
    target.etPrice = Utils.findRequiredViewAsType(source, R.id.ad_price, "field 'etPrice'", StatelyEditText.class);
    target.priceLabel = Utils.findRequiredView(source, R.id.tv_currency, "field 'priceLabel'");
    target.swNegotiablePrice = Utils.findRequiredViewAsType(source, R.id.ps_negotiating, "field 'swNegotiablePrice'", AdPriceSettingItemView.class);
    target.swSwapPrice = Utils.findRequiredViewAsType(source, R.id.ps_swap, "field 'swSwapPrice'", AdPriceSettingItemView.class);
    target.swFreePrice = Utils.findRequiredViewAsType(source, R.id.ps_free_stuff, "field 'swFreePrice'", AdPriceSettingItemView.class);
    target.scrollView = Utils.findRequiredViewAsType(source, R.id.scroll_view, "field 'scrollView'", NestedScrollView.class);
    target.btnNextAction = Utils.findRequiredViewAsType(source, R.id.btn_next_action, "field 'btnNextAction'", Button.class);
  }

  @Override
  public void unbind() {
    AdPairStepFragment target = this.target;
    // A repeated unbind throws here, before the base unbind is reached.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etTitle = null;
    target.titleLabel = null;
    target.llPriceBlock = null;
    target.etDesc = null;
    target.descLabel = null;
    target.etPrice = null;
    target.priceLabel = null;
    target.swNegotiablePrice = null;
    target.swSwapPrice = null;
    target.swFreePrice = null;
    target.scrollView = null;
    target.btnNextAction = null;

    // The base fields are cleared last, after this class's own fields.
    super.unbind();
  }
}
