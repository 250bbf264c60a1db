/*
 * Binds an AdMapContactView to its layout with Butter Knife. The constructor looks up the city,
 * geocoder and phone pickers, the name and email inputs, two labels and the phone-disable switch
 * by id, and writes each into the target's field of the same name. It also hooks a debounced click
 * on the cancel button to target.onClick(). unbind nulls every bound field and detaches the
 * listener. It may run only once, because a second call finds target null and throws
 * IllegalStateException.
 */
package tj.somon.somontj.view;

import android.support.v7.widget.SwitchCompat;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import tj.somon.somontj.R;
import tj.somon.somontj.view.text.StatelyEditText;
import tj.somon.somontj.view.text.StatelyPicker;

public class AdMapContactView_ViewBinding implements Unbinder {
  private AdMapContactView target;

  private View clickableView;

  public AdMapContactView_ViewBinding(final AdMapContactView target, View source) {
    this.target = target;

    // Each lookup is required, so a layout missing any of these ids or holding a view of another
    // class fails at bind time.
    target.pickerCity = Utils.findRequiredViewAsType(source, R.id.picker_city, "field 'pickerCity'", StatelyPicker.class);
    target.pickerGeoCoder = Utils.findRequiredViewAsType(source, R.id.picker_geo_coder, "field 'pickerGeoCoder'", StatelyPicker.class);
    target.etUserName = Utils.findRequiredViewAsType(source, R.id.et_user, "field 'etUserName'", StatelyEditText.class);
    target.etEmail = Utils.findRequiredViewAsType(source, R.id.et_email, "field 'etEmail'", StatelyEditText.class);
    target.pickerPhone = Utils.findRequiredViewAsType(source, R.id.picker_phone, "field 'pickerPhone'", StatelyPicker.class);
    target.tvInfo = Utils.findRequiredViewAsType(source, R.id.tvInfo, "field 'tvInfo'", TextView.class);
    target.tvDisablePhone = Utils.findRequiredViewAsType(source, R.id.disable_phone_label, "field 'tvDisablePhone'", TextView.class);
    target.swDisablePhone = Utils.findRequiredViewAsType(source, R.id.sw_disable_phone, "field 'swDisablePhone'", SwitchCompat.class);
    // Only the view with id cancel_btn gets a click handler here; the other bound views get none
    // from this binding.
    clickableView = Utils.findRequiredView(source, R.id.cancel_btn, "method 'onClick'");
    clickableView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick();
      }
    });
  }

  @Override
  public void unbind() {
    AdMapContactView target = this.target;
    // The null check makes a repeated unbind fail loudly instead of clearing fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.pickerCity = null;
    target.pickerGeoCoder = null;
    target.etUserName = null;
    target.etEmail = null;
    target.pickerPhone = null;
    target.tvInfo = null;
    target.tvDisablePhone = null;
    target.swDisablePhone = null;

    // Clearing the listener drops the lambda's hold on the former target before the view reference
    // itself is released.
    clickableView.setOnClickListener(null);
    clickableView = null;
  }
}
