// Stand-in for MaskedEditText (br.com.sapereaude.maskedEditText.MaskedEditText): the code uses it
// only as the type of an EditText in a view binding, so it is a plain AppCompatEditText.
package br.com.sapereaude.maskedEditText;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;

public class MaskedEditText extends AppCompatEditText {

    public MaskedEditText(Context context) {
        super(context);
    }

    public MaskedEditText(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public MaskedEditText(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
