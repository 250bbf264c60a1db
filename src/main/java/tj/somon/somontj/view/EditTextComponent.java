/*
 * An input component that stores text directly in its EditText. It treats any non-empty text as
 * valid and changes the error and status display as the user types. One internal TextWatcher,
 * installed in the constructor, clears the error once the text is non-empty, refreshes the state,
 * and then passes each event to an optional outside watcher and to an after-change listener.
 */
package tj.somon.somontj.view;

import android.content.Context;
import android.text.InputFilter;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.widget.EditText;

import tj.somon.somontj.R;

/**
 * Text input built on BaseEditComponent. A value counts as valid when it is non-empty.
 */
public class EditTextComponent extends BaseEditComponent {

    private AfterTextChangeListener mAfterTextChangeListener;
    /**
     * Holds one outside watcher. Setting another replaces it instead of adding a second.
     */
    private TextWatcher mTextWatcher;

    public EditTextComponent(final Context context, final AttributeSet attrs) {
        super(context, attrs);
        // Runs after the superclass has inflated the layout and assigned mEditText, so the
        // internal watcher can be attached here.
        addTextWatcher(mEditText);
    }

    @Override
    protected boolean isValid() {
        return !TextUtils.isEmpty(mEditText.getText());
    }

    @Override
    protected void clearValue() {
        // Any existing error stays, because setValue clears errors only for non-empty text.
        setValue(null);
        updateState();
    }

    public void setFilters(final InputFilter[] aFilters) {
        if (mEditText != null) {
            mEditText.setFilters(aFilters);
        }
    }

    /**
     * The argument is a character count. It replaces every filter already set, including any
     * passed to setFilters.
     */
    public void setMaxLength(int aMaxLines) {
        InputFilter[] fArray = new InputFilter[1];
        fArray[0] = new InputFilter.LengthFilter(aMaxLines);
        mEditText.setFilters(fArray);
    }

    public void setMaxLines(int aMaxLines) {
        mEditText.setMaxLines(aMaxLines);
    }

    public void setRawInputType(final int aInputType) {
        mEditText.setRawInputType(aInputType);
    }

    public void setInputType(final int aInputType) {
        mEditText.setInputType(aInputType);
    }

    public void setImeOptions(final int aImeOptions) {
        mEditText.setImeOptions(aImeOptions);
    }

    public void setSingleLine(final boolean singleLine) {
        mEditText.setSingleLine(singleLine);
    }

    public String getValue() {
        return mEditText.getText().toString();
    }

    /**
     * setText already triggers the internal watcher. An error is cleared only when the new text is
     * non-empty, so setting null or empty keeps an existing error.
     */
    public void setValue(String aValue) {
        mEditText.setText(aValue);
        if (!TextUtils.isEmpty(aValue)) {
            setError(null);
        }
        updateState();
    }

    public void addTextWatcher(TextWatcher aTextWatcher) {
        mTextWatcher = aTextWatcher;
    }

    public void setAfterTextChangeListener(final AfterTextChangeListener aAfterTextChangeListener) {
        mAfterTextChangeListener = aAfterTextChangeListener;
    }

    private void addTextWatcher(final EditText aEtTitle) {
        aEtTitle.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(final CharSequence aCharSequence, final int aI, final int aI1, final int aI2) {
                if (mTextWatcher != null) {
                    mTextWatcher.beforeTextChanged(aCharSequence, aI, aI1, aI2);
                }
            }

            @Override
            public void onTextChanged(final CharSequence aCharSequence, final int aI, final int aI1, final int aI2) {
                // Clears the error as soon as the text becomes non-empty. Empty text leaves any
                // existing error in place.
                if (isValid()) {
                    setError(null);
                }
                if (mTextWatcher != null) {
                    mTextWatcher.onTextChanged(aCharSequence, aI, aI1, aI2);
                }
            }

            @Override
            public void afterTextChanged(final android.text.Editable aEditable) {
                // The state is refreshed first, then the outside watcher is notified, then the
                // after-change listener.
                updateState();
                if (mTextWatcher != null) {
                    mTextWatcher.afterTextChanged(aEditable);
                }
                if (mAfterTextChangeListener != null) {
                    mAfterTextChangeListener.afterTextChanged(aEditable);
                }
            }
        });
    }

    @Override
    protected int getLayout() {
        return R.layout.edit_text_component;
    }

    public interface AfterTextChangeListener {
        void afterTextChanged(android.text.Editable appCompatEditText);
    }
}
