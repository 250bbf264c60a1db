/*
 * Looks up the remove-account screen's views under a root view, writes them into the activity's
 * fields, and sends confirm-button clicks to onConfirmClicked through a debouncing listener. The
 * one-argument constructor uses the window's decor view as the root, so it must run after the
 * activity's content view is set. unbind nulls each bound field and detaches the click listener. A
 * second call to unbind throws.
 */
package tj.somon.somontj.ui.settings;

import android.view.View;
import android.widget.Button;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.facebook.ads.R;
import com.google.android.material.textfield.TextInputLayout;

import tj.somon.somontj.view.PrefixEditText;

public class RemoveAccountActivity_ViewBinding implements Unbinder {

    private RemoveAccountActivity target;

    /**
     * Kept only so that unbind can remove the click listener from the confirm button.
     */
    private View view7f0900ce;

    public RemoveAccountActivity_ViewBinding(RemoveAccountActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public RemoveAccountActivity_ViewBinding(final RemoveAccountActivity target, View source) {
        this.target = target;

        target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
        target.mTvDescription = Utils.findRequiredViewAsType(source, tj.somon.somontj.R.id.tvDescription, "field 'mTvDescription'", TextView.class);
        target.mPhone = Utils.findRequiredViewAsType(source, 2131297004, "field 'mPhone'", PrefixEditText.class);
        target.mSpPhonePrefix = Utils.findRequiredViewAsType(source, tj.somon.somontj.R.id.spPhonePrefix, "field 'mSpPhonePrefix'", Spinner.class);
        View view;
        // One lookup serves both the field and the click handler, so the description names both
        // for the error message if the view is missing.
        view = Utils.findRequiredView(source, tj.somon.somontj.R.id.btnConfirm, "field 'mBtnConfirm' and method 'onConfirmClicked'");
        target.mBtnConfirm = Utils.castView(view, tj.somon.somontj.R.id.btnConfirm, "field 'mBtnConfirm'", Button.class);
        view7f0900ce = view;
        // The debouncing listener ignores further clicks until it re-enables itself, so a rapid
        // double tap calls onConfirmClicked only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onConfirmClicked();
            }
        });
        target.mPhoneLayout = Utils.findRequiredViewAsType(source, tj.somon.somontj.R.id.phoneLayout, "field 'mPhoneLayout'", TextInputLayout.class);
    }

    @Override
    public void unbind() {
        RemoveAccountActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mToolbar = null;
        target.mTvDescription = null;
        target.mPhone = null;
        target.mSpPhonePrefix = null;
        target.mBtnConfirm = null;
        target.mPhoneLayout = null;

        // Clearing the listener drops the anonymous class's hold on the activity, which is
        // captured through target.
        view7f0900ce.setOnClickListener(null);
        view7f0900ce = null;
    }
}
