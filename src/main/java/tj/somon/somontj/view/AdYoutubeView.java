/*
 * Ad form section with two text fields, a video link and a reference number, built from the
 * ad_youtube_reference_view layout. The constructor inflates the layout and binds both fields with
 * Butter Knife. The caller then uses bind to fill the current values and register a listener. Each
 * text change in either field is forwarded to that listener as a String. checkErrors maps the
 * server error key "video_link" onto the video link field only.
 */
package tj.somon.somontj.view;

import android.content.Context;
import android.graphics.Rect;

import butterknife.BindView;
import butterknife.ButterKnife;

import org.json.JSONObject;

import tj.somon.somontj.R;
import tj.somon.somontj.utils.Views;
import tj.somon.somontj.view.text.StatelyEditText;
import tj.somon.somontj.view.util.BaseAdView;

public class AdYoutubeView extends BaseAdView {

    @BindView(R.id.ad_youtube_ref)
    StatelyEditText etYoutube;
    @BindView(R.id.ad_reference_number)
    StatelyEditText etReferenceNumber;

    private IYoutubeTextChangedListener callback;

    public AdYoutubeView(Context context) {
        super(context);
        init();
    }

    void init() {
        // Inflation must come before ButterKnife.bind, since binding looks up the two fields among
        // the inflated children.
        inflate(getContext(), R.layout.ad_youtube_reference_view, this);
        ButterKnife.bind(this, this);
    }

    @Override
    protected boolean onRequestFocusInDescendants(int direction, Rect previouslyFocusedRect) {
        return super.onRequestFocusInDescendants(direction, previouslyFocusedRect);
    }

    /**
     * Can be called more than once: each call overwrites both values, replaces the listener, and
     * installs the text listeners again.
     */
    public void bind(String youtubeRefCurrent, String referenceNumberCurrent, IYoutubeTextChangedListener listener) {
        etYoutube.setValue(youtubeRefCurrent);
        etReferenceNumber.setValue(referenceNumberCurrent);
        callback = listener;
        // On the first call the text listeners are installed only after setValue, so the starting
        // values reach no listener set here.
        initCallback();
    }

    private void initCallback() {
        AdYoutubeView adView = this;
        etYoutube.setAfterTextChangeListener(
                str -> {
                    // The lambdas read callback each time the text changes rather than capturing
                    // it, so they always use the listener from the latest bind; a null listener
                    // just makes changes go unreported.
                    if (adView.callback != null) {
                        adView.callback.youtubeReferenceChanged(str.toString());
                    }
                });
        etReferenceNumber.setAfterTextChangeListener(
                str -> {
                    if (adView.callback != null){
                        adView.callback.referenceNumberChanged(str.toString());
                    }
                });
    }

    @Override
    public boolean checkErrors(JSONObject errors) {
        // Only etYoutube is checked, against the "video_link" key; the reference number field
        // takes no part in this error check.
        return Views.checkValidateErrors(errors, "video_link", etYoutube);
    }

    /**
     * Receives the full text of the changed field after each edit, one method per field.
     */
    public interface IYoutubeTextChangedListener {
        void youtubeReferenceChanged(String youtubeReference);
        void referenceNumberChanged(String referenceNumber);
    }

}
