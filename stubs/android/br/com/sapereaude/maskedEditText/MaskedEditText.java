// Stand-in for MaskedEditText (br.com.sapereaude.maskedEditText.MaskedEditText): an EditText that
// shows what is typed in a mask ('#' stands for a typed character, everything else is shown as it
// is) and gives the typed characters alone as the raw text. Without a mask it is a plain EditText.
package br.com.sapereaude.maskedEditText;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;

public class MaskedEditText extends AppCompatEditText {

    private static final char PLACEHOLDER = '#';

    @Nullable
    private String mask;

    private boolean formatting;

    public MaskedEditText(Context context) {
        super(context);
        init();
    }

    public MaskedEditText(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public MaskedEditText(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                if (formatting || mask == null) return;
                applyMask(raw(s.toString()));
            }
        });
    }

    @Nullable
    public String getMask() {
        return mask;
    }

    /**
     * Sets the mask (null for none) and shows the characters typed so far in it.
     */
    public void setMask(@Nullable String mask) {
        String typed = getRawText();
        this.mask = mask == null || mask.isEmpty() ? null : mask;
        if (this.mask == null) {
            formatting = true;
            setText(typed);
            formatting = false;
            Editable text = getText();
            if (text != null) setSelection(text.length());
        } else {
            applyMask(typed);
        }
    }

    /**
     * The typed characters without the mask's own characters.
     */
    public String getRawText() {
        Editable text = getText();
        return raw(text == null ? "" : text.toString());
    }

    private String raw(String shown) {
        if (mask == null) return shown;
        StringBuilder raw = new StringBuilder();
        for (int i = 0; i < shown.length(); i++) {
            char c = shown.charAt(i);
            boolean maskCharacter = i < mask.length() && mask.charAt(i) != PLACEHOLDER && mask.charAt(i) == c;
            if (!maskCharacter && !Character.isWhitespace(c)) raw.append(c);
        }
        int places = 0;
        for (int i = 0; i < mask.length(); i++) if (mask.charAt(i) == PLACEHOLDER) places++;
        return raw.length() > places ? raw.substring(0, places) : raw.toString();
    }

    private void applyMask(String raw) {
        StringBuilder shown = new StringBuilder();
        int next = 0;
        for (int i = 0; i < mask.length() && next < raw.length(); i++) {
            char m = mask.charAt(i);
            shown.append(m == PLACEHOLDER ? raw.charAt(next++) : m);
        }
        formatting = true;
        setText(shown.toString());
        formatting = false;
        setSelection(shown.length());
    }
}
