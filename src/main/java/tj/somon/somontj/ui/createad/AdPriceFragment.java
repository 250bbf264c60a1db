/*
 * Drives the price step of ad creation: a numeric price field plus switches for negotiable price,
 * swap and free item. onCreate injects the router and presenter and passes the presenter to
 * transitArgumentToPresenter; onViewCreated attaches the presenter and configures the field. The
 * AdPriceContract.View methods (bindPrice, disablePrice, bindHint and the others) are what the
 * presenter uses to fill and lock the controls, and the listeners that bindPrice installs send
 * each edit back to it. On next, the presenter is asked to proceed, checkErrors puts a server
 * error onto the price field or calls goToNextScreen, and openNextScreen picks the following step
 * from the ad type. The presenter is detached in onDestroyView, pairing with the attach in
 * onViewCreated.
 */
package tj.somon.somontj.ui.createad;

import android.os.Bundle;
import android.support.annotation.StringRes;
import android.support.v4.app.Fragment;
import android.text.InputType;
import android.view.View;
import android.view.inputmethod.EditorInfo;

import butterknife.BindView;

import javax.inject.Inject;

import org.json.JSONObject;

import ru.terrakok.cicerone.Router;

import tj.somon.somontj.R;
import tj.somon.somontj.Screens;
import tj.somon.somontj.model.advert.AdType;
import tj.somon.somontj.model.advert.Price;
import tj.somon.somontj.presentation.my.advert.create.contracts.AdPriceContract;
import tj.somon.somontj.view.AdPriceSettingItemView;
import tj.somon.somontj.view.text.StatelyEditText;

public class AdPriceFragment extends BaseAdFragment implements AdPriceContract.View {

    /**
     * Price input: disablePrice locks and empties it, and once bindPrice has run, every text
     * change is reported to the presenter.
     */
    @BindView(R.id.ad_price)
    StatelyEditText etPrice;
    @BindView(R.id.ps_negotiating)
    AdPriceSettingItemView swNegotiablePrice;
    @BindView(R.id.ps_swap)
    AdPriceSettingItemView swSwapPrice;
    @BindView(R.id.ps_free_stuff)
    AdPriceSettingItemView swFreePrice;

    @Inject
    Router router;
    @Inject
    AdPriceContract.Presenter presenter;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Injection has to come first because transitArgumentToPresenter is given the injected
        // presenter, which is null before this call.
        getAdComponent(this).inject(this);
        transitArgumentToPresenter(presenter);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Attaching here and detaching in onDestroyView means the presenter is attached only while
        // this view exists.
        presenter.onAttach();
        // Digits-only keyboard with no suggestions, a single line of at most 16 characters, and
        // Done as the keyboard action.
        etPrice.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_TEXT_FLAG_NO_SUGGESTIONS);
        etPrice.setMaxLength(16);
        etPrice.setMaxLines(1);
        etPrice.setImeOptions(EditorInfo.IME_ACTION_DONE);
    }

    /**
     * These three argument keys are the same strings AdSubCategoryFragment reads in onCreate, so
     * both screens read arguments the same way.
     */
    public static Fragment newInstance(int draftId, AdType adType, boolean isEditMode) {
        Bundle bundle = new Bundle();
        bundle.putInt("tj.somon.somontj.draft_item_id", draftId);
        bundle.putSerializable("tj.somon.somontj.ad_type", adType);
        bundle.putBoolean("tj.somon.somontj.is_edit_mode", isEditMode);

        AdPriceFragment fragment = new AdPriceFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * State is restored before any listener is set, so on the first call, restoring the switches
     * cannot reach the presenter through these listeners. A null price skips the restore and only
     * installs the listeners.
     */
    @Override
    public void bindPrice(Price price, boolean isEdit) {
        if (price != null) {
            swNegotiablePrice.setState(price.isNegotiable());
            swSwapPrice.setState(price.isExchange());
            swFreePrice.setState(price.isFreeStuffRubric());
            // In edit mode the field is locked when the price is negotiable, otherwise when the
            // item is in the free-stuff rubric. Locking clears the text, and the setValue below
            // then runs whenever a price value exists.
            disablePrice(isEdit ? price.isNegotiable() : price.isFreeStuffRubric());
            // A free item hides both the swap row and the negotiable row; the free switch listener
            // repeats the same rule whenever it is toggled.
            showSwapBlock(!price.isFreeStuffRubric());
            showExchangeBlock(!price.isFreeStuffRubric());
            if (price.getPrice() != null) {
                etPrice.setValue(price.getPrice().toString());
            }
        }

        etPrice.setAfterTextChangeListener(s -> presenter.priceChanged(s));
        // Sends the current field text along with the new flag.
        swNegotiablePrice.setItemCheckListener((button, checked) -> presenter.onNegotiablePriceCheckedChanged(checked, etPrice.getValue()));
        swSwapPrice.setItemCheckListener((button, checked) -> presenter.onSwapPriceCheckedChanged(checked));
        // The presenter is told first; then checking "free" hides the swap and negotiable rows,
        // and unchecking shows them again.
        swFreePrice.setItemCheckListener((button, checked) -> {
                    presenter.onFreePriceCheckedChanged(checked);
                    showExchangeBlock(!checked);
                    showSwapBlock(!checked);
                }
        );
    }

    @Override
    public void bindFreeCheckerVisibility(final boolean visible) {
        swFreePrice.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    @Override
    public void bindExchangeCheckerVisibility(boolean visible) {
        // The exchange-checker flag controls the swap row, swSwapPrice.
        showSwapBlock(visible);
    }

    @Override
    int getLayoutRes() {
        return R.layout.fragment_ad_price;
    }

    @Override
    public void disablePrice(boolean disable) {
        etPrice.setDisable(disable);
        if(disable){
            etPrice.clearValue();
        }
    }

    @Override
    public void bindHint(@StringRes int priceHint) {
        etPrice.setHint(getString(priceHint));
    }

    @Override
    public void bindNegotiable(boolean edit) {
        swNegotiablePrice.setTitle(getString(edit ? R.string.Negotiable : R.string.priceNegotiatingIsPossible));
    }

    private void showSwapBlock(boolean visible) {
        swSwapPrice.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    /**
     * Controls the visibility of the negotiable row, swNegotiablePrice.
     */
    private void showExchangeBlock(boolean visible) {
        swNegotiablePrice.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    @Override
    protected void onNextActionClick() {
        presenter.onNextActionClicked();
    }

    /**
     * A finish flow returns to the finish screen and skips step choice. Otherwise AUTO and JOBS go
     * to the feature step, and SERVICES, THINGS, REAL_ESTATE and any other slug go to photo
     * upload. For example, a JOBS ad that is not in a finish flow opens AdFeatureScreen.
     */
    @Override
    public void openNextScreen(int draftId, AdType adType, boolean isEditMode, boolean isFinishFlow) {
        if (isFinishFlow) {
            backToFinishScreen(router, draftId, adType);
            return;
        }

        Screens.BaseAdScreen screen;
        switch (adType.getSlug()) {
            case AUTO:
            case JOBS:
                screen = new Screens.AdFeatureScreen(draftId, adType);
                break;
            case SERVICES:
            case THINGS:
            case REAL_ESTATE:
            default:
                screen = new Screens.AdAddPhotoScreen(draftId, adType);
                break;
        }
        router.navigateTo(screen);
    }


    @Override
    public void checkErrors(JSONObject response) {
        // checkOnErrors is checked against the "price" key and the price field; only a false
        // result lets the presenter move on.
        if (!checkOnErrors(response, "price", etPrice)) {
            presenter.goToNextScreen();
        }
    }

    @Override
    public void showLoadingProgress(boolean visible) {
        // loader belongs to the base class and may be null, hence the guard.
        if (loader != null) {
            loader.setVisibility(visible ? View.VISIBLE : View.GONE);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        etPrice.clearFocus();
    }

    @Override
    public void onDestroyView() {
        // Detaching before super.onDestroyView releases the presenter while the view is still
        // intact.
        presenter.onDetach();
        super.onDestroyView();
    }
}
