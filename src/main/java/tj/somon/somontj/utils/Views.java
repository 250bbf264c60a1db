package tj.somon.somontj.utils;

import android.app.Activity;
import android.content.Context;
import android.text.InputType;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.URLSpan;
import android.text.util.Linkify;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.ColorInt;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import timber.log.Timber;

import tj.somon.somontj.AlertDialogFactory;
import tj.somon.somontj.model.AdAttributeDescription;
import tj.somon.somontj.model.advert.MultiChoice;
import tj.somon.somontj.model.advert.StringValue;
import tj.somon.somontj.model.system.ValueType;
import tj.somon.somontj.view.EditTextComponent;
import tj.somon.somontj.view.Editable;
import tj.somon.somontj.view.PickerComponent;
import tj.somon.somontj.view.text.StatelyEditText;

/**
 * Builds the input views for advert attributes (from their AdAttributeDescription), reads stored
 * attribute values for display, shows the server's validation errors on fields, and colours links.
 * <p>
 * Stored attribute values: text and numbers as typed, a single choice as its choice key, a
 * multiple choice as a JSON array of keys (e.g. ["3","5"]). Server errors come as a JSON object
 * keyed by field, each value a list of messages, a message, or a nested object of the same kind.
 */
public final class Views {

    private Views() {
    }

    // ---------------------------------------------------------------------------------------------
    // Attribute values

    /**
     * The stored value of attribute key, made readable: choice keys are replaced by their texts
     * (several joined with ", "); other types are returned as stored. null when nothing is stored.
     */
    @Nullable
    public static String retrieveAttributeValue(@Nullable Map<String, String> attributes,
                                                @Nullable String key,
                                                @NonNull AdAttributeDescription description) {
        if (attributes == null || key == null) return null;
        String stored = attributes.get(key);
        if (TextUtils.isEmpty(stored)) return stored;

        ValueType valueType = description.getValueType();
        Map<String, String> choices = description.getFilterChoices();
        if (valueType == null || choices == null) return stored;
        switch (valueType) {
            case SINGLE_CHOICE:
            case SINGLE_INTEGER_CHOICE:
            case SINGLE_FLOAT_CHOICE: {
                String text = choices.get(stored);
                return text != null ? text : stored;
            }
            case MULTIPLE_CHOICE:
            case MULTIPLE_INTEGER_CHOICE: {
                List<String> texts = new ArrayList<>();
                for (String choiceKey : splitKeys(stored)) {
                    String text = choices.get(choiceKey);
                    texts.add(text != null ? text : choiceKey);
                }
                return TextUtils.join(", ", texts);
            }
            default:
                return stored;
        }
    }

    /** The keys of a stored multiple choice: a JSON array, or else a comma-separated list. */
    private static List<String> splitKeys(@NonNull String stored) {
        List<String> keys = new ArrayList<>();
        String trimmed = stored.trim();
        if (trimmed.startsWith("[")) {
            try {
                JSONArray array = new JSONArray(trimmed);
                for (int i = 0; i < array.length(); i++) {
                    keys.add(String.valueOf(array.get(i)));
                }
                return keys;
            } catch (JSONException e) {
                Timber.d(e, "Attribute value is not a JSON array: %s", stored);
            }
        }
        for (String part : trimmed.split(",")) {
            String key = part.trim();
            if (!key.isEmpty()) keys.add(key);
        }
        return keys;
    }

    /** The choices as pickable values, in the choices' own order. */
    @NonNull
    public static List<StringValue> getAvailableValues(@NonNull AdAttributeDescription description,
                                                       @Nullable Map<String, String> choices) {
        return getAvailableValues(description, choices, false, StringValue.PLACE_HOLDER_VALUE);
    }

    /**
     * The choices as pickable values, in the choices' own order; with addPlaceholder the given
     * placeholder comes first (it stands for "no restriction"). null choices mean the
     * attribute's own filter choices.
     */
    @NonNull
    public static List<StringValue> getAvailableValues(@NonNull AdAttributeDescription description,
                                                       @Nullable Map<String, String> choices,
                                                       boolean addPlaceholder,
                                                       @Nullable StringValue placeholder) {
        Map<String, String> source = choices != null ? choices : description.getFilterChoices();
        List<StringValue> values = new ArrayList<>();
        if (addPlaceholder && placeholder != null) {
            values.add(placeholder);
        }
        if (source != null) {
            for (Map.Entry<String, String> entry : source.entrySet()) {
                values.add(new StringValue(entry.getKey(), entry.getValue()));
            }
        }
        return values;
    }

    /** The attribute's choice with this key, or null when it has none. */
    @Nullable
    public static StringValue getAvailableValuesByKey(@NonNull AdAttributeDescription description,
                                                      @Nullable String key) {
        Map<String, String> choices = description.getFilterChoices();
        if (key == null || choices == null || !choices.containsKey(key)) return null;
        return new StringValue(key, choices.get(key));
    }

    // ---------------------------------------------------------------------------------------------
    // Attribute input views

    /** Keyboard for a typed attribute value: digits, a decimal number or free text. */
    private static int inputTypeOf(@Nullable ValueType valueType) {
        if (valueType == ValueType.INTEGER) {
            return InputType.TYPE_CLASS_NUMBER;
        } else if (valueType == ValueType.FLOAT) {
            return InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL;
        }
        return InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_FLAG_CAP_SENTENCES;
    }

    /** "Area, m²" for an attribute with a measure unit, else just its name. */
    @NonNull
    private static String hintOf(@NonNull AdAttributeDescription description) {
        String name = description.getVerboseName();
        String unit = description.getMeasureUnit();
        if (TextUtils.isEmpty(unit)) return name != null ? name : "";
        return (name != null ? name : "") + ", " + unit;
    }

    private static ViewGroup.MarginLayoutParams fullWidth() {
        return new ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    /** A text field for a typed attribute, keyed by the attribute name. */
    @NonNull
    public static EditTextComponent spawnEditTextView(@NonNull Context context,
                                                      @NonNull AdAttributeDescription description) {
        EditTextComponent component = new EditTextComponent(context, null);
        component.setLayoutParams(fullWidth());
        component.setKey(description.getName());
        component.setValueType(description.getValueType());
        component.setHint(hintOf(description));
        component.setInputType(inputTypeOf(description.getValueType()));
        component.setSingleLine(true);
        return component;
    }

    /** The create-advert style text field for a typed attribute, keyed by the attribute name. */
    @NonNull
    public static StatelyEditText spawnStatelyEditTextView(@NonNull Context context,
                                                           @NonNull AdAttributeDescription description) {
        StatelyEditText editText = new StatelyEditText(context, null);
        editText.setLayoutParams(fullWidth());
        editText.setKey(description.getName());
        editText.setHint(description.getVerboseName() != null ? description.getVerboseName() : "");
        String unit = description.getMeasureUnit();
        editText.setMeasureLabel(unit != null ? unit : "");
        editText.setInputType(inputTypeOf(description.getValueType()));
        return editText;
    }

    /**
     * A picker for a single-choice attribute: a tap lists the choices, the picked one becomes the
     * value; the clear button empties it.
     */
    @NonNull
    public static PickerComponent<StringValue> spawnSingleChoice(@NonNull Context context,
                                                                 @NonNull AdAttributeDescription description) {
        PickerComponent<StringValue> picker = new PickerComponent<>(context, null);
        picker.setLayoutParams(fullWidth());
        picker.setKey(description.getName());
        picker.setValueType(description.getValueType());
        picker.setHint(hintOf(description));
        List<StringValue> values = getAvailableValues(description, description.getFilterChoices());
        picker.setActionListener(() -> AlertDialogFactory.createListDialog(
                context,
                description.getVerboseName(),
                values,
                (dialog, which) -> picker.setValue(values.get(which))
        ));
        picker.setOnClearActionListener(() -> picker.setValue(null));
        return picker;
    }

    /**
     * A picker for a multiple-choice attribute, added to container: a tap opens the choice list
     * with the current choices ticked, and OK makes the ticked ones the value.
     */
    @NonNull
    public static PickerComponent<MultiChoice> spawnMultipleChoice(@NonNull Activity activity,
                                                                   @NonNull ViewGroup container,
                                                                   @NonNull AdAttributeDescription description) {
        PickerComponent<MultiChoice> picker = new PickerComponent<>(activity, null);
        picker.setLayoutParams(fullWidth());
        picker.setKey(description.getName());
        picker.setValueType(description.getValueType());
        picker.setHint(hintOf(description));
        picker.setActionListener(() -> {
            MultiChoice current = picker.getValue();
            List<String> selectedKeys = current != null
                    ? new ArrayList<>(current.getValue().keySet())
                    : Collections.emptyList();
            AlertDialogFactory.createMultipleChoiceDialog(selectedKeys, activity, container, description,
                    selectedItems -> {
                        MultiChoice choice = new MultiChoice();
                        for (AlertDialogFactory.StringPair pair : selectedItems) {
                            choice.getValue().put(pair.mKey, pair.mValue);
                        }
                        picker.setValue(choice);
                    });
        });
        picker.setOnClearActionListener(() -> picker.setValue(new MultiChoice()));
        container.addView(picker);
        return picker;
    }

    // ---------------------------------------------------------------------------------------------
    // Server validation errors

    /**
     * The messages for key, one per line; "" when the key holds no message, null when it is absent
     * or JSON null.
     */
    @Nullable
    public static String getValidateErrorString(@Nullable String key, @Nullable JSONObject errors) {
        if (key == null || errors == null || errors.isNull(key)) return null;
        return messagesOf(errors.opt(key));
    }

    /** The first message anywhere in the errors, or null when there is none. */
    @Nullable
    public static String getFirstErrorString(@Nullable JSONObject errors) {
        if (errors == null) return null;
        Iterator<String> keys = errors.keys();
        while (keys.hasNext()) {
            String key = keys.next();
            Object value = errors.opt(key);
            String first = firstMessageOf(value);
            if (!TextUtils.isEmpty(first)) return first;
        }
        return null;
    }

    /**
     * Shows the message for key on the field, or clears the field's error when there is none.
     * Returns true when there was a message.
     */
    public static boolean checkValidateErrors(@Nullable JSONObject errors, @NonNull String key,
                                              @NonNull Editable field) {
        String text = getValidateErrorString(key, errors);
        if (TextUtils.isEmpty(text)) {
            field.setError(null);
            return false;
        }
        field.setError(text);
        return true;
    }

    /**
     * Shows the message for key on the field when there is one and returns true; otherwise leaves
     * the field as it is (another key may already have put an error there) and returns false.
     */
    public static boolean checkCreateAdErrors(@Nullable JSONObject errors, @NonNull String key,
                                              @NonNull Editable field) {
        String text = getValidateErrorString(key, errors);
        if (TextUtils.isEmpty(text)) return false;
        field.setError(text);
        return true;
    }

    private static String messagesOf(@Nullable Object value) {
        if (value == null || value == JSONObject.NULL) return null;
        if (value instanceof JSONArray) {
            JSONArray array = (JSONArray) value;
            List<String> lines = new ArrayList<>();
            for (int i = 0; i < array.length(); i++) {
                String line = messagesOf(array.opt(i));
                if (!TextUtils.isEmpty(line)) lines.add(line);
            }
            return TextUtils.join("\n", lines);
        }
        if (value instanceof JSONObject) {
            String first = getFirstErrorString((JSONObject) value);
            return first != null ? first : "";
        }
        return String.valueOf(value);
    }

    private static String firstMessageOf(@Nullable Object value) {
        if (value == null || value == JSONObject.NULL) return null;
        if (value instanceof JSONArray) {
            JSONArray array = (JSONArray) value;
            for (int i = 0; i < array.length(); i++) {
                String first = firstMessageOf(array.opt(i));
                if (!TextUtils.isEmpty(first)) return first;
            }
            return null;
        }
        if (value instanceof JSONObject) {
            return getFirstErrorString((JSONObject) value);
        }
        return String.valueOf(value);
    }

    // ---------------------------------------------------------------------------------------------
    /**
     * Cancels the image load bound to the view and clears the image, so a reused row does not
     * show the previous row's picture.
     */
    public static void clearGlideTarget(@Nullable ImageView imageView) {
        if (imageView == null) return;
        tj.somon.somontj.helper.GlideLarixon.Companion.with(imageView).clear(imageView);
        imageView.setImageDrawable(null);
    }

    // Links

    /**
     * Turns web addresses and e-mail addresses in the text into links (links already in the text,
     * e.g. from HTML, are kept) and draws all links in linkColor. With clickable the links also
     * open on tap; otherwise the caller decides about tapping.
     */
    public static void linkify(@Nullable TextView textView, boolean clickable, @ColorInt int linkColor) {
        if (textView == null) return;
        CharSequence text = textView.getText();
        if (text == null) return;
        SpannableString spannable = new SpannableString(text);

        // Linkify drops the URLSpans already there, so they are put back afterwards.
        URLSpan[] existing = spannable.getSpans(0, spannable.length(), URLSpan.class);
        int[][] ranges = new int[existing.length][];
        for (int i = 0; i < existing.length; i++) {
            ranges[i] = new int[]{spannable.getSpanStart(existing[i]), spannable.getSpanEnd(existing[i])};
        }
        Linkify.addLinks(spannable, Linkify.WEB_URLS | Linkify.EMAIL_ADDRESSES);
        for (int i = 0; i < existing.length; i++) {
            for (URLSpan found : spannable.getSpans(ranges[i][0], ranges[i][1], URLSpan.class)) {
                spannable.removeSpan(found);
            }
            spannable.setSpan(existing[i], ranges[i][0], ranges[i][1], Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }

        for (URLSpan span : spannable.getSpans(0, spannable.length(), URLSpan.class)) {
            int start = spannable.getSpanStart(span);
            int end = spannable.getSpanEnd(span);
            spannable.removeSpan(span);
            spannable.setSpan(new ColoredUrlSpan(span.getURL(), linkColor), start, end,
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }

        textView.setLinkTextColor(linkColor);
        textView.setText(spannable);
        if (clickable) {
            textView.setMovementMethod(LinkMovementMethod.getInstance());
        }
    }

    /** A link drawn in a fixed colour, underlined. */
    private static final class ColoredUrlSpan extends URLSpan {
        @ColorInt
        private final int color;

        ColoredUrlSpan(String url, @ColorInt int color) {
            super(url);
            this.color = color;
        }

        @Override
        public void updateDrawState(@NonNull TextPaint paint) {
            super.updateDrawState(paint);
            paint.setColor(color);
            paint.setUnderlineText(true);
        }
    }
}
