// Stand-in for PinField (com.poovam.pinedittextfield.PinField): a digit code input drawn as a row
// of fields, one character per field. It takes at most numberOfFields characters and calls the
// OnTextCompleteListener when they are all entered; a listener returning true closes the keyboard.
// The field under the cursor and the filled ones are underlined in highlightPaintColor.
package com.poovam.pinedittextfield;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.util.AttributeSet;
import android.view.inputmethod.InputMethodManager;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;

public class PinField extends AppCompatEditText {

    public interface OnTextCompleteListener {
        /** Returns true to close the keyboard. */
        boolean onTextComplete(@NonNull String enteredText);
    }

    private int numberOfFields = 4;
    private int highlightPaintColor;
    private int fieldColor;
    private final Paint linePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private OnTextCompleteListener onTextCompleteListener;

    public PinField(Context context) {
        this(context, null);
    }

    public PinField(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, android.R.attr.editTextStyle);
    }

    public PinField(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        // Of the XML attributes in attrs only the standard EditText ones take effect, through the
        // superclass; this stub never reads the PinField attributes for the field count, colours
        // or line thickness, unlike the library, which applies them when the view is inflated.
        super(context, attrs, defStyleAttr);
        float density = getResources().getDisplayMetrics().density;
        linePaint.setStrokeWidth(2 * density);
        fieldColor = getCurrentHintTextColor();
        highlightPaintColor = getCurrentTextColor();
        setBackground(null);
        setCursorVisible(false);
        setMaxLines(1);
        setInputType(InputType.TYPE_CLASS_NUMBER);
        setFilters(new InputFilter[]{new InputFilter.LengthFilter(numberOfFields)});
    }

    public int getNumberOfFields() {
        return numberOfFields;
    }

    public void setNumberOfFields(int numberOfFields) {
        this.numberOfFields = numberOfFields;
        setFilters(new InputFilter[]{new InputFilter.LengthFilter(numberOfFields)});
        invalidate();
    }

    public int getHighlightPaintColor() {
        return highlightPaintColor;
    }

    public void setHighlightPaintColor(int highlightPaintColor) {
        this.highlightPaintColor = highlightPaintColor;
        invalidate();
    }

    @Nullable
    public OnTextCompleteListener getOnTextCompleteListener() {
        return onTextCompleteListener;
    }

    public void setOnTextCompleteListener(@Nullable OnTextCompleteListener onTextCompleteListener) {
        this.onTextCompleteListener = onTextCompleteListener;
    }

    @Override
    protected void onTextChanged(CharSequence text, int start, int lengthBefore, int lengthAfter) {
        super.onTextChanged(text, start, lengthBefore, lengthAfter);
        if (text != null && getSelectionEnd() != text.length()) {
            setSelection(text.length());
        }
        if (text != null && text.length() == numberOfFields && lengthAfter > 0 && onTextCompleteListener != null) {
            if (onTextCompleteListener.onTextComplete(text.toString())) {
                InputMethodManager imm = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                if (imm != null) imm.hideSoftInputFromWindow(getWindowToken(), 0);
            }
        }
    }

    /** The cursor stays after the last character, so entry always goes field by field. */
    @Override
    protected void onSelectionChanged(int selStart, int selEnd) {
        Editable text = getText();
        int length = text == null ? 0 : text.length();
        if (selStart != length || selEnd != length) {
            setSelection(length);
            return;
        }
        super.onSelectionChanged(selStart, selEnd);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int left = getPaddingLeft();
        int width = getWidth() - left - getPaddingRight();
        if (numberOfFields <= 0 || width <= 0) return;
        float fieldWidth = width / (float) numberOfFields;
        float gap = fieldWidth * 0.15f;
        float bottom = getHeight() - getPaddingBottom() - linePaint.getStrokeWidth();
        Editable text = getText();
        int length = text == null ? 0 : text.length();
        Paint textPaint = getPaint();
        textPaint.setColor(getCurrentTextColor());
        textPaint.setTextAlign(Paint.Align.CENTER);
        float baseline = (getHeight() - getPaddingBottom() + getPaddingTop()) / 2f
                - (textPaint.descent() + textPaint.ascent()) / 2f;
        for (int i = 0; i < numberOfFields; i++) {
            float start = left + i * fieldWidth + gap;
            float end = left + (i + 1) * fieldWidth - gap;
            linePaint.setColor(i <= length && hasFocus() || i < length ? highlightPaintColor : fieldColor);
            canvas.drawLine(start, bottom, end, bottom, linePaint);
            if (i < length) {
                canvas.drawText(text, i, i + 1, (start + end) / 2f, baseline, textPaint);
            }
        }
    }
}
