/*
 * Uses ButterKnife to bind LogInActivity's view fields and click handlers to views under a layout
 * root, and undoes this in unbind. The constructor looks up each required id under source, casts
 * the view to the field's type, and attaches debouncing click listeners to three views that call
 * back into the activity. Those three clickable views are kept here so unbind can detach their
 * listeners after clearing the activity's fields. unbind succeeds only once per binding.
 */
package tj.somon.somontj.ui.login;

import android.support.design.widget.TextInputLayout;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import tj.somon.somontj.R;
import tj.somon.somontj.view.PrefixEditText;

public class LogInActivity_ViewBinding implements Unbinder {
  /**
   * Held until unbind. A null value marks the binding as already cleared.
   */
  private LogInActivity target;

  /**
   * These three views are kept only so unbind can remove their click listeners. Two of them,
   * btnContinue and tvSendAgain, are not stored as fields on the activity.
   */
  private View viewBtnSms;
  private View viewBtnContinue;
  private View viewTvSendAgain;

  public LogInActivity_ViewBinding(LogInActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is not found under source or if the view is not of
    // the given class. The quoted text names the field in that error.
    target.m1StepLayout = Utils.findRequiredViewAsType(source, R.id.firstPart, "field 'm1StepLayout'", RelativeLayout.class);
    target.m2StepLayout = Utils.findRequiredViewAsType(source, R.id.secondPart, "field 'm2StepLayout'", RelativeLayout.class);
    target.mEtPhone = Utils.findRequiredViewAsType(source, R.id.phoneNumber, "field 'mEtPhone'", PrefixEditText.class);
    target.mEtCode = Utils.findRequiredViewAsType(source, R.id.code, "field 'mEtCode'", EditText.class);
    target.mTvPhone = Utils.findRequiredViewAsType(source, R.id.userPhoneNumber, "field 'mTvPhone'", TextView.class);
    target.mTvSendAgainAfter = Utils.findRequiredViewAsType(source, R.id.sendAgainAfter, "field 'mTvSendAgainAfter'", TextView.class);
    target.mTilPhone = Utils.findRequiredViewAsType(source, R.id.phoneLayout, "field 'mTilPhone'", TextInputLayout.class);
    target.mTilCode = Utils.findRequiredViewAsType(source, R.id.codeLayout, "field 'mTilCode'", TextInputLayout.class);
    target.mLoader = Utils.findRequiredViewAsType(source, R.id.loader, "field 'mLoader'", RelativeLayout.class);
    target.mSpPhonePrefix = Utils.findRequiredViewAsType(source, R.id.spPhonePrefix, "field 'mSpPhonePrefix'", Spinner.class);
    target.mCbDisclaimer = Utils.findRequiredViewAsType(source, R.id.cbDisclaimer, "field 'mCbDisclaimer'", CheckBox.class);
    target.mTvDisclaimer = Utils.findRequiredViewAsType(source, R.id.tvDisclaimer, "field 'mTvDisclaimer'", TextView.class);
    View view;
    // btnSMS is both stored in mBtnSms and wired to requestSMSCode, so it is looked up once as a
    // plain View and then cast for the field.
    view = Utils.findRequiredView(source, R.id.btnSMS, "field 'mBtnSms' and method 'requestSMSCode'");
    target.mBtnSms = Utils.castView(view, R.id.btnSMS, "field 'mBtnSms'", Button.class);
    viewBtnSms = view;
    // DebouncingOnClickListener ignores clicks that come right after one it has just handled, so a
    // quick double tap calls requestSMSCode only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.requestSMSCode();
      }
    });
    view = Utils.findRequiredView(source, R.id.btnContinue, "method 'onCodeClick'");
    viewBtnContinue = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The clicked view is passed on as the handler's argument. requestSMSCode, above, takes no
        // argument.
        target.onCodeClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvSendAgain, "method 'onSendAgain'");
    viewTvSendAgain = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSendAgain(p0);
      }
    });
  }

  @Override
  public void unbind() {
    LogInActivity target = this.target;
    // A second unbind call fails here instead of nulling the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared before the fields, so any later call trips the check above.
    this.target = null;

    target.m1StepLayout = null;
    target.m2StepLayout = null;
    target.mEtPhone = null;
    target.mEtCode = null;
    target.mTvPhone = null;
    target.mTvSendAgainAfter = null;
    target.mTilPhone = null;
    target.mTilCode = null;
    target.mLoader = null;
    target.mSpPhonePrefix = null;
    target.mCbDisclaimer = null;
    target.mTvDisclaimer = null;
    target.mBtnSms = null;

    // Removing the listeners stops these views from calling into the activity after unbinding.
    viewBtnSms.setOnClickListener(null);
    viewBtnSms = null;
    viewBtnContinue.setOnClickListener(null);
    viewBtnContinue = null;
    viewTvSendAgain.setOnClickListener(null);
    viewTvSendAgain = null;
  }
}
