/*
 * The abstract base for the form's input widgets. It inflates a subclass-chosen layout that must
 * contain a TextInputLayout with id ti, applies hint, clear-button, status-view and arrow settings
 * from XML attributes, and keeps a status icon and typeface in line with error and validity state.
 * Subclasses supply the layout, the validity rule and how a value is cleared. Those hooks run from
 * the constructor and from updateState, which runs after every setError. Clicking the edit text
 * calls the action listener, and the clear button calls clearValue, clears the error and then
 * calls the clear listener.
 */
package tj.somon.somontj.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.core.graphics.drawable.DrawableCompat;

import tj.somon.somontj.Application;
import tj.somon.somontj.R;
import tj.somon.somontj.model.interactor.ExtensionsKt;
import tj.somon.somontj.model.system.ValueType;
import tj.somon.somontj.view.text.TextInputLayout;

public abstract class BaseEditComponent extends FrameLayout implements Editable {
    protected EditText mEditText;
    protected String mKey;

    OnActionListener mActionListener;
    OnClearActionListener mOnClearActionListener;
    TextInputLayout mTextInputLayout;
    /**
     * When true, setting an empty error keeps the error area enabled instead of collapsing it.
     */
    private boolean mAllowErrorAlways;

    /**
     * Only stored and returned here. Nothing in this class reads it.
     */
    private ValueType valueType;

    public void setValueType(ValueType valueType) {
        this.valueType = valueType;
    }

    public ValueType getValueType() {
        return valueType;
    }

    public BaseEditComponent(final Context context, final AttributeSet attrs) {
        super(context, attrs);
        // initComponent calls the abstract getLayout during construction, before subclass field
        // initializers run, so getLayout must not rely on subclass fields.
        initComponent(context, attrs);
    }

    public EditText getEditText() {
        return mEditText;
    }

    /**
     * Enables or disables the edit text and its input layout together with this view, so a
     * disabled component cannot be focused or clicked.
     */
    @Override
    public void setEnabled(final boolean aEnabled) {
        super.setEnabled(aEnabled);
        mEditText.setEnabled(aEnabled);
        mEditText.setClickable(aEnabled);
        mEditText.setFocusable(aEnabled);
        mTextInputLayout.setEnabled(aEnabled);
    }

    @Override
    public void invalidate() {
        super.invalidate();
        // The null check covers calls made before initComponent has assigned the layout.
        if (mTextInputLayout != null) {
            mTextInputLayout.invalidate();
        }
    }

    @Override
    public void postInvalidate() {
        super.postInvalidate();
        if (mTextInputLayout != null) {
            mTextInputLayout.postInvalidate();
        }
    }

    @Override
    public void requestLayout() {
        super.requestLayout();
        if (mTextInputLayout != null) {
            mTextInputLayout.requestLayout();
            mTextInputLayout.invalidate();
        }
    }

    /**
     * An empty or null error turns the error area off unless setErrorEnabled(true) was called
     * earlier. For example, after setErrorEnabled(true), setError(null) clears the text but keeps
     * the error area enabled.
     */
    @Override
    public void setError(String aError) {
        mTextInputLayout.setError(aError);
        if (TextUtils.isEmpty(aError) && false == mAllowErrorAlways) {
            mTextInputLayout.setErrorEnabled(false);
        }
        updateState();
    }

    /**
     * Works like setError(String), but the parameter decides whether an empty error keeps the
     * error area enabled, instead of the stored flag.
     */
    public void setError(String aError, boolean aErrorEnabled) {
        mTextInputLayout.setError(aError);
        if (TextUtils.isEmpty(aError) && false == aErrorEnabled) {
            mTextInputLayout.setErrorEnabled(false);
        }
        updateState();
    }

    public void setErrorEnabled(boolean aErrorEnabled) {
        mAllowErrorAlways = aErrorEnabled;
        mTextInputLayout.setErrorEnabled(aErrorEnabled);
    }

    @NonNull
    public String getKey() {
        return mKey;
    }

    public void setKey(@NonNull final String aKey) {
        mKey = aKey;
    }

    @Override
    protected void measureChildren(final int widthMeasureSpec, final int heightMeasureSpec) {
        super.measureChildren(widthMeasureSpec, heightMeasureSpec);
        // The input layout is measured again with the same parent specs after the normal child
        // pass.
        if (mTextInputLayout != null) {
            mTextInputLayout.measure(widthMeasureSpec, heightMeasureSpec);
        }
    }

    public void setClearButtonVisible(final boolean aClearVisible) {
        mTextInputLayout.setClearButtonVisible(aClearVisible);
    }

    public void setActionListener(final OnActionListener aOnActionListener) {
        mActionListener = aOnActionListener;
    }

    public void setOnClearActionListener(final OnClearActionListener aOnClearActionListener) {
        mOnClearActionListener = aOnClearActionListener;
    }

    public void setHint(String aHint) {
        if (mTextInputLayout != null) {
            mTextInputLayout.setHint(aHint);
        }
    }

    protected abstract void clearValue();

    protected abstract int getLayout();

    protected abstract boolean isValid();

    @NonNull
    public View getClearInputView() {
        return mTextInputLayout.getClearButton();
    }

    public void setClearButtonEnabled(boolean aEnabled) {
        mTextInputLayout.setClearButtonEnabled(aEnabled);
    }

    public void setStatusViewEnabled(boolean aEnabled) {
        mTextInputLayout.setStatusViewEnabled(aEnabled);
    }

    public void setStatusViewVisible(boolean aEnabled) {
        mTextInputLayout.setStatusViewVisible(aEnabled);
    }

    /**
     * The status icon follows the error-enabled state, not the error text. If the error area is
     * enabled it shows the alert icon; otherwise a valid value shows the double check and an
     * invalid one the single check. A valid value also switches the text to the medium typeface.
     */
    protected void updateState() {
        ImageView statusView = mTextInputLayout.getStatusView();
        if (statusView != null) {
            if (mTextInputLayout.isErrorEnabled()) {
                statusView.setImageResource(R.drawable.ic_alert_circle_outline);
            } else {
                statusView.setImageResource(isValid() ? R.drawable.ic_check_all : R.drawable.ic_check);
            }
        }

        if (mEditText != null) {
            mEditText.setTypeface(Typeface.create(isValid() ? "sans-serif-medium" : "sans-serif", Typeface.NORMAL));
        }
    }

    protected void initComponent(final Context aContext, final AttributeSet aAttrs) {
        LayoutInflater li = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View view = li.inflate(getLayout(), this, true);
        // The subclass layout must contain a TextInputLayout with id ti, or the lookups below
        // fail.
        mTextInputLayout = view.findViewById(R.id.ti);
        mEditText = mTextInputLayout.getEditText();

        TypedArray a = aContext.getTheme().obtainStyledAttributes(
                aAttrs,
                R.styleable.LarixonTextInputLayout,
                0, 0);

        try {
            String hintString = a.getString(R.styleable.LarixonTextInputLayout_larixonHint);
            // When the hint attribute is not a resource reference the id is -1. If the string
            // provider returns null, the literal attribute string is used instead.
            int resId = a.getResourceId(R.styleable.LarixonTextInputLayout_larixonHint, -1);
            String resource = Application.getStringProvider().getString(resId);
            String hint = resource != null ? resource : hintString;
            mTextInputLayout.setHint(hint);
            setClearButtonVisible(a.getBoolean(R.styleable.LarixonTextInputLayout_larixonClearButtonVisible, true));

            boolean statusViewEnabled = a.getBoolean(R.styleable.LarixonTextInputLayout_larixonStatusViewEnabled, true);
            mTextInputLayout.setStatusViewEnabled(statusViewEnabled);
            boolean statusViewVisible = a.getBoolean(R.styleable.LarixonTextInputLayout_larixonStatusViewVisible, true);
            mTextInputLayout.setStatusViewVisible(statusViewVisible);

            boolean clearButtonEnabled = a.getBoolean(R.styleable.LarixonTextInputLayout_larixonClearButtonEnabled, true);
            mTextInputLayout.setClearButtonEnabled(clearButtonEnabled);

            // The right-arrow flag is applied only when the attribute is present, so otherwise the
            // input layout keeps its own default.
            if (a.hasValue(R.styleable.LarixonTextInputLayout_larixonRightArrowEnabled)) {
                boolean isArrowRightEnabled = a.getBoolean(R.styleable.LarixonTextInputLayout_larixonRightArrowEnabled, true);
                mTextInputLayout.setRightArrowEnabled(isArrowRightEnabled);
            }

            // The arrow drawable is wrapped before tinting so the tint also works on older
            // platform versions. The colour defaults to black.
            Drawable arrowDrawable = a.getDrawable(R.styleable.LarixonTextInputLayout_larixonRightArrowDrawable);

            if(arrowDrawable != null) {
                int rightArrowColor = a.getColor(R.styleable.LarixonTextInputLayout_larixonRightArrowColor, Color.BLACK);
                arrowDrawable = DrawableCompat.wrap(arrowDrawable);
                DrawableCompat.setTint(arrowDrawable, rightArrowColor);
                mTextInputLayout.setRightArrowDrawable(arrowDrawable);
            }

        } finally {
            // The TypedArray is recycled in finally so it is released even if reading an attribute
            // throws.
            a.recycle();
        }

        // Clearing runs in this order: the subclass clears the value, the error is removed, and
        // then the listener is notified.
        mTextInputLayout.setOnClearClickListener(v -> {
            clearValue();
            setError(null);
            if (mOnClearActionListener != null) {
                mOnClearActionListener.onClearAction();
            }
        });

        if (mTextInputLayout.getEditText() != null)
            ExtensionsKt.setSingleOnClickListener(mTextInputLayout.getEditText(), clickedView -> {
                if (mActionListener != null) {
                    mActionListener.onSelectAction();
                }
                return null;
            });

        requestLayout();
    }

    public interface OnActionListener {
        void onSelectAction();
    }

    public interface OnClearActionListener {
        void onClearAction();
    }
}
