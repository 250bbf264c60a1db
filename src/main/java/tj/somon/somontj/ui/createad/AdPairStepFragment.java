/*
 * One step of the ad creation flow, where the user enters the ad's title, description and price
 * and sets the negotiable, swap and free-stuff switches. The fragment relays each text change and
 * switch toggle to the injected presenter. The presenter calls back to fill the fields through
 * bindContent, to choose which blocks show for the ad type, and to check server errors before
 * moving on. Navigation goes through the injected Router. presenter.onAttach runs after the fields
 * are set up in onViewCreated, and onDestroyView removes the text listeners before
 * presenter.onDetach.
 */
package tj.somon.somontj.ui.createad;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.widget.NestedScrollView;
import android.text.InputType;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.Button;

import butterknife.BindView;

import java.util.List;

import javax.inject.Inject;

import org.json.JSONObject;

import ru.terrakok.cicerone.Router;

import tj.somon.somontj.R;
import tj.somon.somontj.Screens;
import tj.somon.somontj.model.Suggested;
import tj.somon.somontj.model.advert.AdType;
import tj.somon.somontj.model.advert.Price;
import tj.somon.somontj.model.advert.Slug;
import tj.somon.somontj.presentation.my.advert.create.contracts.AdPairStepContract;
import tj.somon.somontj.view.AdPriceSettingItemView;
import tj.somon.somontj.view.text.StatelyEditText;

public class AdPairStepFragment extends BaseAdFragment implements AdPairStepContract.View {
  @BindView(R.id.ad_price) StatelyEditText etPrice;
  @BindView(R.id.ad_title) StatelyEditText etTitle;
  @BindView(R.id.tv_title_label) View titleLabel;
  @BindView(R.id.tv_currency) View priceLabel;
  @BindView(R.id.ll_price_block) View llPriceBlock;
  @BindView(R.id.ad_desc) StatelyEditText etDesc;
  @BindView(R.id.tv_desc_label) View descLabel;
  @BindView(R.id.ps_negotiating) AdPriceSettingItemView swNegotiablePrice;
  @BindView(R.id.ps_swap) AdPriceSettingItemView swSwapPrice;
  @BindView(R.id.ps_free_stuff) AdPriceSettingItemView swFreePrice;
  @BindView(R.id.scroll_view) NestedScrollView scrollView;
  @BindView(R.id.btn_next_action) Button btnNextAction;
  @Inject Router router;
  @Inject AdPairStepContract.Presenter presenter;

  @Override
  public void onCreate(@Nullable Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // Injection must come before transitArgumentToPresenter, which uses the presenter field.
    getAdComponent(this).inject(this);
    transitArgumentToPresenter(presenter);
    // The flag is passed on only when the key exists; newInstance always puts it.
    if (getArguments() != null && getArguments().containsKey("tj.somon.somontj.is_from_all_categories")) {
      presenter.setIsFromAllCategories(getArguments().getBoolean("tj.somon.somontj.is_from_all_categories", false));
    }
  }

  @Override
  public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);

    // The title is capped at 70 characters and shows a counter; further down, the price is capped
    // at 16 digits on a single line.
    etTitle.setMaxLength(70);
    etTitle.setCounterEnabled(true);
    etTitle.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_FLAG_MULTI_LINE
        | InputType.TYPE_TEXT_FLAG_NO_SUGGESTIONS);
    etTitle.setImeOptions(EditorInfo.IME_ACTION_DONE);
    etTitle.setRawInputType(InputType.TYPE_TEXT_VARIATION_SHORT_MESSAGE);

    etDesc.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_FLAG_MULTI_LINE
        | InputType.TYPE_TEXT_FLAG_NO_SUGGESTIONS);
    etDesc.setImeOptions(EditorInfo.IME_ACTION_DONE);

    etPrice.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_TEXT_FLAG_NO_SUGGESTIONS);
    etPrice.setMaxLength(16);
    etPrice.setMaxLines(1);
    etPrice.setImeOptions(EditorInfo.IME_ACTION_DONE);
    // Attaching last means that if the presenter binds content right away, the fields are already
    // set up.
    presenter.onAttach();
  }

  /**
   * Called from bindContent after the initial values are written into the fields. Each text change
   * goes to the presenter, and a description edit also scrolls so that the cursor stays above the
   * next button.
   */
  private void initListeners() {
    etPrice.setAfterTextChangeListener(text -> presenter.onPriceChanged(text));
    etTitle.setAfterTextChangeListener(text -> presenter.onTitleChanged(text));
    etDesc.setAfterTextChangeListener(text -> {
      presenter.onDescriptionChanged(text);
      scrollToField(etDesc);
    });

    swNegotiablePrice.setItemCheckListener((buttonView, isChecked) ->
        presenter.onNegotiablePriceCheckedChanged(isChecked));
    swSwapPrice.setItemCheckListener((buttonView, isChecked) ->
        presenter.onSwapPriceCheckedChanged(isChecked));

    // Checking free stuff hides the negotiable and swap switches, and unchecking it shows them
    // again.
    swFreePrice.setItemCheckListener((buttonView, isChecked) -> {
      presenter.onFreePriceCheckedChanged(isChecked);
      showExchangeBlock(!isChecked);
      showSwapBlock(!isChecked);
    });

    // Focus scrolling runs only while the keyboard is open. The title field scrolls the view back
    // to its top instead of using scrollToField.
    etPrice.setOnFocusChangeListener((v, hasFocus) -> {
      if (hasFocus && isKeyboardOpen()) {
        scrollToField(etPrice);
      }
    });

    etDesc.setOnFocusChangeListener((v, hasFocus) -> {
      if (hasFocus && isKeyboardOpen()) {
        scrollToField(etDesc);
      }
    });

    etTitle.setOnFocusChangeListener((v, hasFocus) -> {
      if (hasFocus && isKeyboardOpen()) {
        scrollView.smoothScrollTo(0, scrollView.getTop());
      }
    });
  }

  // Scrolls so that the field's cursor is not hidden behind the next button
  private void scrollToField(StatelyEditText field) {
    // Example: a cursor bottom of 900 plus a padding of 20 gives 920. With the button top at 800,
    // dY is 120, so the view scrolls to its top plus 120 plus the default vertical margin. When dY
    // is 0 or less, the cursor is already above the button and nothing moves.
    int fieldBottom = field.getInputTextBottomPadding() + field.getCursorBottom();
    int btnTop = btnNextAction.getTop();
    int dY = fieldBottom - btnTop;
    if (dY > 0) {
      int verticalMargin = getResources().getDimensionPixelOffset(R.dimen.default_vertical_margin);
      scrollView.smoothScrollTo(0, scrollView.getTop() + dY + verticalMargin);
    }
  }

  @Override
  public void onResume() {
    super.onResume();
    // When the callback reports true, it repeats the focus scrolling for whichever field has
    // focus. It is added here and removed in onPause, so it is active only while the fragment is
    // resumed.
    addOnLayoutListener(res -> {
      if (res) {
        if (etPrice.isEditTextFocused()) {
          scrollToField(etPrice);
        }
        if (etDesc.isEditTextFocused()) {
          scrollToField(etDesc);
        }
        if (etTitle.isEditTextFocused()) {
          scrollView.smoothScrollTo(0, scrollView.getTop());
        }
      }
    });
  }

  @Override
  public void onPause() {
    super.onPause();
    removeOnLayoutListener();
  }

  private void showSwapBlock(boolean isVisible) {
    swSwapPrice.setVisibility(isVisible ? View.VISIBLE : View.GONE);
  }

  private void showExchangeBlock(boolean isVisible) {
    swNegotiablePrice.setVisibility(isVisible ? View.VISIBLE : View.GONE);
  }

  @Override
  public void bindContent(String title, String desc, Price price) {
    // With a null price, the switches and the price field are left as they are, and only the title
    // and description are written.
    if (price != null) {
      swNegotiablePrice.setState(price.isNegotiable());
      swSwapPrice.setState(price.isExchange());
      swFreePrice.setState(price.isFreeStuffRubric());
      // A free-stuff price disables and empties the price field and hides the negotiable and swap
      // switches.
      disablePrice(price.isFreeStuffRubric());
      showExchangeBlock(!price.isFreeStuffRubric());
      showSwapBlock(!price.isFreeStuffRubric());
      if (price.getPrice() != null) {
        etPrice.setValue(price.getPrice().toString());
      }
    }
    etTitle.setValue(title);
    etDesc.setValue(desc);
    initListeners();
  }

  @Override
  public void bindFreeCheckerVisibility(boolean isVisible) {
    swFreePrice.setVisibility(isVisible ? View.VISIBLE : View.GONE);
  }

  @Override
  public void disablePrice(boolean isDisabled) {
    etPrice.setDisable(isDisabled);
    // Only disabling clears the value, so re-enabling leaves the field empty until the user types.
    if (isDisabled) {
      etPrice.clearValue();
    }
  }

  @Override
  public void bindTitleVisibility(boolean isVisible) {
    showTitleBlock(isVisible);
  }

  @Override
  public void bindScreenBlockByType(AdType adType) {
    // Real estate and things show the price but not the description; services, jobs and auto show
    // the description but not the price. Title visibility is set separately through
    // bindTitleVisibility.
    switch (adType.getSlug()) {
      case REAL_ESTATE:
      case THINGS:
        showDescriptionBlock(false);
        showPriceBlock(true);
        break;
      case SERVICES:
      case JOBS:
      case AUTO:
        showDescriptionBlock(true);
        showPriceBlock(false);
        break;
    }
  }

  @Override
  public void showLoadingProgress(boolean isVisible) {
    // Nothing happens when loader is null.
    if (loader != null) {
      loader.setVisibility(isVisible ? View.VISIBLE : View.GONE);
    }
  }

  private void showDescriptionBlock(boolean isVisible) {
    etDesc.setVisibility(isVisible ? View.VISIBLE : View.GONE);
    descLabel.setVisibility(isVisible ? View.VISIBLE : View.GONE);
  }

  private void showTitleBlock(boolean isVisible) {
    etTitle.setVisibility(isVisible ? View.VISIBLE : View.GONE);
    titleLabel.setVisibility(isVisible ? View.VISIBLE : View.GONE);
  }

  private void showPriceBlock(boolean isVisible) {
    etPrice.setVisibility(isVisible ? View.VISIBLE : View.GONE);
    priceLabel.setVisibility(isVisible ? View.VISIBLE : View.GONE);
    llPriceBlock.setVisibility(isVisible ? View.VISIBLE : View.GONE);
  }

  @Override
  protected void onNextActionClick() {
    presenter.onNextActionClicked();
  }

  @Override
  public void onSaveInstanceState(Bundle outState) {
    //no save
  }

  @Override
  public void checkErrors(JSONObject jsonObject) {
    presenter.handleErrors(jsonObject);
  }

  @Override
  public void validateErrors(JSONObject jsonObject, AdType type) {
    // Each ad type checks only its own fields: title and description for jobs and services, title
    // and price for things and real estate, and description for auto. The step moves on only when
    // no checked field reports an error. A slug that matches no case checks nothing and moves on.
    boolean isTitleError = false;
    boolean isDescriptionError = false;
    boolean isPriceError = false;
    boolean isGeneralError = false;
    switch (type.getSlug()) {
      case JOBS:
      case SERVICES:
        isTitleError = checkOnErrors(jsonObject, "title", etTitle);
        isDescriptionError = checkOnErrors(jsonObject, "description", etDesc);
        break;
      case THINGS:
      case REAL_ESTATE:
        isTitleError = checkOnErrors(jsonObject, "title", etTitle);
        isPriceError = checkOnErrors(jsonObject, "price", etPrice);
        break;
      case AUTO:
        isDescriptionError = checkOnErrors(jsonObject, "description", etDesc);
        break;
    }
    isGeneralError = isTitleError || isPriceError || isDescriptionError;

    if (!isGeneralError) {
      presenter.goToNextScreen();
    }
  }

  @Override
  public void openNextScreenFromAllCategories(int draftId, AdType adType) {
    // Only services and jobs navigate from here; any other type leaves the screen as it is.
    if (adType.getSlug() == Slug.SERVICES) {
      router.navigateTo(new Screens.AdFeatureScreen(draftId, adType));
    } else if (adType.getSlug() == Slug.JOBS) {
      router.navigateTo(new Screens.AdPriceScreen(draftId, adType));
    }
  }

  @Override
  public void openNextScreen(int draftId, AdType adType, boolean isEditMode, boolean setFeature) {
    // With setFeature set, the flow returns to the finish screen for this draft instead of going
    // forward.
    if (setFeature) {
      backToFinishScreen(router, draftId, adType);
      return;
    }

    Screens.BaseAdScreen fragmentScreen;
    // Real estate goes on to the description screen, and every other type goes to the feature
    // screen.
    if (adType.getSlug() == Slug.REAL_ESTATE) {
      fragmentScreen = new Screens.AdDescriptionScreen(draftId, adType);
    } else {
      fragmentScreen = new Screens.AdFeatureScreen(draftId, adType);
    }

    router.navigateTo(fragmentScreen);
  }

  @Override
  public void openCategoryScreen(int draftId, int categoryId, AdType adType, boolean isEditMode) {
    router.navigateTo(new Screens.AdCategoryScreen(draftId, categoryId, adType, isEditMode));
  }

  @Override
  public void openSuggestedScreen(int draftId, AdType adType, List<Suggested> suggestions, boolean isEditMode) {
    router.navigateTo(new Screens.AdSuggestScreen(draftId, adType, suggestions));
  }

  @Override
  public void onDestroyView() {
    // Each listener is removed before its field is cleared, so clearing cannot call the presenter
    // through these listeners. All of this runs before the presenter is detached and before
    // super.onDestroyView.
    etPrice.setAfterTextChangeListener(null);
    etPrice.clear();
    etDesc.setAfterTextChangeListener(null);
    etDesc.clear();
    etTitle.setAfterTextChangeListener(null);
    etTitle.clear();
    presenter.onDetach();
    super.onDestroyView();
  }

  @NonNull
  public static Fragment newInstance(int draftId, @NonNull AdType adType, boolean isEditMode, boolean isFromAllCategories) {
    // onCreate reads back the is_from_all_categories entry. The draft id, the ad type and the edit
    // mode travel in the same bundle.
    Bundle args = new Bundle();
    args.putInt("tj.somon.somontj.draft_item_id", draftId);
    args.putSerializable("tj.somon.somontj.ad_type", adType);
    args.putBoolean("tj.somon.somontj.is_edit_mode", isEditMode);
    args.putBoolean("tj.somon.somontj.is_from_all_categories", isFromAllCategories);

    Fragment fragment = new AdPairStepFragment();
    fragment.setArguments(args);
    return fragment;
  }

  @Override
  int getLayoutRes() {
    return R.layout.fragment_ad_pair_step;
  }
}
