/*
 * Lets the user enter the ad's description and moves on when the error object passed to
 * checkErrors has no description error. The presenter comes from the create-ad component, is
 * handed to Moxy by providePresenter, and receives the screen arguments through
 * transitArgumentToPresenter. Each text change goes to the presenter, and the scroll view moves so
 * the cursor stays above the next button. A layout listener does the same when the keyboard opens.
 * onNextActionClick forwards to the presenter, and openNextScreen either returns to the final
 * screen in edit mode or pushes it forward.
 */
package tj.somon.somontj.presentation.createadvert.description;

import android.os.Bundle;
import android.text.InputType;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;

import javax.inject.Inject;

import moxy.presenter.InjectPresenter;
import moxy.presenter.ProvidePresenter;

import org.json.JSONObject;

import ru.terrakok.cicerone.Router;

import tj.somon.somontj.R;
import tj.somon.somontj.Screens;
import tj.somon.somontj.model.advert.AdType;
import tj.somon.somontj.presentation.createadvert.base.BaseAdFragment;
import tj.somon.somontj.presentation.createadvert.di.CreateAdComponent;
import tj.somon.somontj.presentation.createadvert.di.CreateAdComponentHolder;
import tj.somon.somontj.statistic.EventLogger;
import tj.somon.somontj.view.text.StatelyEditText;

public class AdDescriptionFragment extends BaseAdFragment implements AdDescriptionContract.View {

    @BindView(R.id.scrollView)
    NestedScrollView scrollView;
    @Inject
    Router router;
    @Inject
    AdDescriptionPresenter ignoredPresenter;
    @InjectPresenter
    AdDescriptionPresenter presenter;
    @BindView(R.id.ad_desc)
    StatelyEditText etDesc;
    @BindView(R.id.btn_next_action)
    Button btnNextAction;

    @Override
    public int getLayoutRes() {
        return R.layout.fragment_ad_desc;
    }

    @Override
    protected String getToolbarTitle() {
        return getString(R.string.ad_desc_screen_title);
    }

    @ProvidePresenter
    AdDescriptionPresenter providePresenter() {
        return ignoredPresenter;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The presenter must be injected before super.onCreate, where Moxy takes it from
        // providePresenter, and before the arguments are handed to it.
        ((CreateAdComponent) CreateAdComponentHolder.INSTANCE.get()).inject(this);
        super.onCreate(savedInstanceState);
        transitArgumentToPresenter(presenter);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        ButterKnife.bind(this, view);
        btnNextAction.setOnClickListener(v -> handleNextBtnClick());
        presenter.onAttach();

        // The flags are distinct bits, so adding them equals OR-ing them: plain text on several
        // lines with no suggestions.
        etDesc.setInputType(InputType.TYPE_TEXT_FLAG_NO_SUGGESTIONS + InputType.TYPE_CLASS_TEXT + InputType.TYPE_TEXT_FLAG_MULTI_LINE);
        etDesc.setAfterTextChangeListener(value -> {
            presenter.descriptionChanged(value);
            scrollToDescBottom();
        });
        etDesc.setOnFocusChangeListener((v, hasFocus) -> {
            // Scrolls on focus only while the keyboard is already up; otherwise the layout
            // listener scrolls once it opens.
            if (!isKeyboardOpen()) return;
            scrollToDescBottom();
        });

        etDesc.setImeOptions(EditorInfo.IME_ACTION_DONE);
    }

    @Override
    public void onResume() {
        super.onResume();

        // Added here and removed in onPause, so the listener is live only while the screen is
        // resumed.
        addOnLayoutListener(keyboardOpened -> {
            if (keyboardOpened && etDesc.isEditTextFocused()) scrollToDescBottom();
        });
    }

    private void scrollToDescBottom() {
        // Guards against calls that arrive after the views are unbound.
        if (etDesc == null) return;
        final int textBottomPadding = etDesc.getInputTextBottomPadding();
        final int textBottomY = etDesc.getCursorBottom() + textBottomPadding;
        // A positive offset means the cursor's bottom, padding included, sits below the button's
        // top. For example, cursor bottom 900 plus padding 20 against button top 850 gives an
        // offset of 70. The view then scrolls to its top plus 70 plus the default vertical margin.
        final int offset = textBottomY - btnNextAction.getTop();
        if (offset > 0) {
            final int padding = getResources().getDimensionPixelOffset(R.dimen.default_vertical_margin);
            scrollView.smoothScrollTo(0, scrollView.getTop() + offset + padding);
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
    public void checkErrors(JSONObject error) {
        // checkOnErrors checks the "description" entry of the error object against etDesc; only a
        // clean result lets the presenter advance.
        boolean hasError = checkOnErrors(error, "description", etDesc);

        if (hasError) {
            EventLogger.logEvent("PostAdValidationError");
        } else {
            EventLogger.logEvent("PostAdValidationSuccess");
            presenter.goToNextScreen();
        }
    }


    @Override
    public void showLoadingProgress(boolean isLoading) {
        if (getProgressLoader() != null) getProgressLoader().setVisibility(isLoading ? View.VISIBLE : View.GONE);
    }

    @Override
    public void openNextScreen(int draftId, AdType adType, boolean isEditMode) {
        // In edit mode the flow returns to the final screen instead of pushing a new one.
        if (isEditMode){
            backToFinishScreen(router, draftId, adType);
        } else {
            router.navigateTo(new Screens.AdFinalStepScreen(draftId, adType));
        }
    }

    @Override
    public void onDestroyView() {
        presenter.onDetach();

        super.onDestroyView();
    }

    /**
     * All three arguments are stored unconditionally, unlike the sub-category factory, which skips
     * a -1 id and a null type.
     */
    public static Fragment newInstance(int id, AdType adType, boolean isEditMode) {
        final Bundle bundle = new Bundle();
        bundle.putInt("tj.somon.somontj.draft_item_id", id);
        bundle.putSerializable("tj.somon.somontj.ad_type", adType);
        bundle.putBoolean("tj.somon.somontj.is_edit_mode", isEditMode);

        final BaseAdFragment fragment = new AdDescriptionFragment();
        fragment.setArguments(bundle);

        return fragment;
    }
}
