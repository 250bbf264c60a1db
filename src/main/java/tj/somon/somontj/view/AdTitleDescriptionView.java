/*
 * A form section for the advert title and description, built on view binding. After init sets up
 * focus and keyboard behaviour, bind fills both fields, applies the title length limit and
 * registers a listener that receives trimmed text. checkErrors marks either field from a
 * validation error object.
 */
package tj.somon.somontj.view;

import android.content.Context;
import android.text.InputType;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;

import androidx.annotation.NonNull;

import org.json.JSONObject;

import tj.somon.somontj.databinding.AdTitleDescViewBinding;
import tj.somon.somontj.utils.Views;
import tj.somon.somontj.view.util.BaseAdView;

public class AdTitleDescriptionView extends BaseAdView {

    private AdTitleDescViewBinding binding;

    public AdTitleDescriptionView(@NonNull Context context) {
        super(context);
        init();
    }

    void init() {
        // Inflates the binding and attaches it directly to this view.
        binding = AdTitleDescViewBinding.inflate(LayoutInflater.from(getContext()), this, true);

        // Children get focus before this container, and the container itself cannot take focus by
        // touch.
        setDescendantFocusability(ViewGroup.FOCUS_AFTER_DESCENDANTS);
        setFocusableInTouchMode(false);

        // setRawInputType runs after setInputType, so the multi-line, no-suggestions setup stays
        // while the keyboard gets the short-message variation. The description field does not get
        // that raw type.
        binding.adTitle.setInputType(InputType.TYPE_CLASS_TEXT |
                InputType.TYPE_TEXT_FLAG_MULTI_LINE |
                InputType.TYPE_TEXT_FLAG_NO_SUGGESTIONS);
        binding.adTitle.setImeOptions(EditorInfo.IME_ACTION_DONE);
        binding.adTitle.setRawInputType(InputType.TYPE_TEXT_VARIATION_SHORT_MESSAGE);

        binding.adDesc.setInputType(InputType.TYPE_CLASS_TEXT |
                InputType.TYPE_TEXT_FLAG_MULTI_LINE |
                InputType.TYPE_TEXT_FLAG_NO_SUGGESTIONS);
        binding.adDesc.setImeOptions(EditorInfo.IME_ACTION_DONE);
    }

    public void setTitleVisibility(boolean isAutoTitle) {
        binding.adTitle.setVisibility(isAutoTitle ? GONE : VISIBLE);
        binding.tvTitleLabel.setVisibility(isAutoTitle ? GONE : VISIBLE);
    }

    public void bind(String title, int maxTitleLength, String desc, ITitleDescriptionTextChangedListener titleChangedListener) {
        // The length filter is applied before the title is set, and it replaces any filters set
        // earlier. Because TextView applies filters to setText too, a longer title is cut down to
        // maxTitleLength.
        binding.adTitle.setMaxLength(maxTitleLength);
        binding.adTitle.setCounterEnabled(true);
        binding.adTitle.setValue(title);
        binding.adDesc.setValue(desc);
        // Listeners are attached after the values are set, so on the first bind the initial text
        // does not reach the listener.
        binding.adTitle.setAfterTextChangeListener(s -> {
            if (titleChangedListener != null)
                titleChangedListener.titleChanged(s.trim());
        });
        binding.adDesc.setAfterTextChangeListener(s -> {
            if (titleChangedListener != null)
                titleChangedListener.descriptionChanged(s.trim());
        });
    }

    @Override
    public boolean checkErrors(JSONObject errors) {
        // Both checks run before they are combined, so both fields can show errors at once.
        boolean hasError = Views.checkValidateErrors(errors, "title", binding.adTitle);
        boolean hasDescError = Views.checkValidateErrors(errors, "description", binding.adDesc);

        return hasError || hasDescError;
    }

    public interface ITitleDescriptionTextChangedListener {
        void titleChanged(String title);
        void descriptionChanged(String description);
    }
}
