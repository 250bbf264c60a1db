/*
 * An ad-creation step where the user types the ad's description. Each text change goes to the
 * presenter. A next click also goes to the presenter, which hands back a JSON object to
 * checkErrors; when the "description" check passes, the presenter is told to advance.
 * openNextScreen then returns to the finish screen in second mode, or otherwise moves on to the
 * feature step. While the keyboard is open, the screen scrolls so the cursor stays above the next
 * button.
 */
package tj.somon.somontj.ui.createad;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.widget.NestedScrollView;
import android.text.InputType;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.Button;

import butterknife.BindView;

import javax.inject.Inject;

import org.json.JSONObject;

import ru.terrakok.cicerone.Router;

import tj.somon.somontj.R;
import tj.somon.somontj.Screens;
import tj.somon.somontj.model.advert.AdType;
import tj.somon.somontj.presentation.my.advert.create.contracts.AdDescriptionContract;
import tj.somon.somontj.view.text.StatelyEditText;

public class AdDescriptionFragment extends BaseAdFragment implements AdDescriptionContract.View {

    @Inject
    AdDescriptionContract.Presenter presenter;
    @Inject
    Router router;

    @BindView(R.id.ad_desc)
    StatelyEditText etDesc;
    @BindView(R.id.next_action)
    Button btnNextAction;
    @BindView(R.id.scroll_view)
    NestedScrollView scrollView;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Injection comes first because the next call receives presenter, which is null until
        // injection runs.
        getAdComponent(this).inject(this);
        transitArgumentToPresenter(presenter);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        presenter.onAttach();

        // Multi-line plain text with no suggestions; the IME action set below is Done.
        etDesc.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_FLAG_MULTI_LINE
                | InputType.TYPE_TEXT_FLAG_NO_SUGGESTIONS);
        // Every edit updates the presenter and keeps the cursor line in view.
        etDesc.setAfterTextChangeListener((String desc) -> {
            presenter.descriptionChanged(desc);
            scrollToDescBottom();
        });
        etDesc.setOnFocusChangeListener((v, hasFocus) -> {
            // Gaining or losing focus scrolls only while the keyboard is open.
            if (!isKeyboardOpen()) {
                return;
            }
            scrollToDescBottom();
        });
        etDesc.setImeOptions(EditorInfo.IME_ACTION_DONE);
    }

    @Override
    public void onResume() {
        super.onResume();

        // Added in onResume and removed in onPause, so the listener is active only while the
        // screen is visible. It scrolls when the keyboard opens with the description field
        // focused.
        addOnLayoutListener(isKeyboardOpen -> {
            if (isKeyboardOpen && etDesc.isEditTextFocused()) {
                scrollToDescBottom();
            }
        });
    }

    /**
     * Compares the cursor's bottom plus the field's padding with the next button's top. For
     * example, a bottom of 900 against a top of 800 gives 100, so the scroll goes to the scroll
     * view's top plus 100 plus the default vertical margin. A difference of 0 or less leaves the
     * scroll untouched.
     */
    private void scrollToDescBottom() {
        int bottom = etDesc.getInputTextBottomPadding() + etDesc.getCursorBottom();
        int differenceWithNextButton = bottom - btnNextAction.getTop();

        if (differenceWithNextButton > 0) {
            int extraPadding = getResources().getDimensionPixelOffset(R.dimen.default_vertical_margin);
            scrollView.smoothScrollTo(0, scrollView.getTop() + differenceWithNextButton + extraPadding);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        removeOnLayoutListener();
    }

    @Override
    public void bindDescription(String desc) {
        etDesc.setValue(desc);
    }

    @Override
    protected void onNextActionClick() {
        presenter.onNextActionClicked();
    }

    @Override
    public void checkErrors(JSONObject jsonObject) {
        // A true result returns here, so goToNextScreen runs only when the check reports nothing
        // for the description field.
        if (checkOnErrors(jsonObject, "description", etDesc)) {
            return;
        }
        presenter.goToNextScreen();
    }

    @Override
    public void showLoadingProgress(boolean isLoading) {
        // loader is inherited and can be null, hence the check.
        if (loader != null) {
            loader.setVisibility(isLoading ? View.VISIBLE : View.GONE);
        }
    }

    @Override
    public void openNextScreen(int draftId, AdType adType, boolean isEditMode, boolean isSecondMode) {
        if (isSecondMode) {
            backToFinishScreen(router, draftId, adType);
        } else {
            router.navigateTo(new Screens.AdFeatureScreen(draftId, adType));
        }
    }

    @Override
    public void onDestroyView() {
        presenter.onDetach();
        super.onDestroyView();
    }

    /**
     * Unlike AdCategoryFragment.newInstance, this stores all three values unconditionally,
     * including a -1 draft id or a null ad type.
     */
    public static Fragment newInstance(int idDraftItem, AdType adType, boolean isEditMode) {
        Bundle bundle = new Bundle();
        bundle.putInt("tj.somon.somontj.draft_item_id", idDraftItem);
        bundle.putSerializable("tj.somon.somontj.ad_type", adType);
        bundle.putBoolean("tj.somon.somontj.is_edit_mode", isEditMode);

        BaseAdFragment fragment = new AdDescriptionFragment();
        fragment.setArguments(bundle);

        return fragment;
    }

    @Override
    int getLayoutRes() {
        return R.layout.fragment_ad_desc;
    }
}
