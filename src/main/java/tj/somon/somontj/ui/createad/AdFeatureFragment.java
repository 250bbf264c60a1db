/*
 * Runs one step of the ad creation and edit flow, in which an injected presenter decides what to
 * show and calls back into this fragment. The presenter fills a list of read-only summary rows
 * (llEditComponents) and a single active input component (llActiveComponent), and every user edit,
 * pick or click is passed straight back to it. The screen mode and feature index are read from
 * shared preferences before the presenter is initialized, so it resumes at the stored step. While
 * resumed, a global layout listener scrolls a focused text field above the next-action button.
 * Navigation goes through the Cicerone router for other steps, and through activities started for
 * a result to pick districts and map points.
 */
package tj.somon.somontj.ui.createad;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.support.v4.app.Fragment;
import android.support.v4.widget.NestedScrollView;
import android.text.InputType;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.Button;
import android.widget.LinearLayout;

import butterknife.BindView;

import com.google.android.gms.maps.model.LatLng;
import com.google.common.collect.HashMultimap;

import java.util.List;
import java.util.Map;

import javax.inject.Inject;

import org.json.JSONObject;

import ru.terrakok.cicerone.Router;
import ru.terrakok.cicerone.Screen;

import tj.somon.somontj.AlertDialogFactory;
import tj.somon.somontj.BuildConfig;
import tj.somon.somontj.R;
import tj.somon.somontj.Screens;
import tj.somon.somontj.model.AdAttributeDescription;
import tj.somon.somontj.model.Author;
import tj.somon.somontj.model.Coordinates;
import tj.somon.somontj.model.advert.AdEditPhotoItem;
import tj.somon.somontj.model.advert.AdType;
import tj.somon.somontj.model.advert.FeatureMultipleChooseItem;
import tj.somon.somontj.model.advert.FeatureSingleChooseItem;
import tj.somon.somontj.model.advert.FieldKey;
import tj.somon.somontj.model.advert.Price;
import tj.somon.somontj.model.advert.ScreenMode;
import tj.somon.somontj.presentation.my.advert.create.contracts.AdFeatureContract;
import tj.somon.somontj.presentation.pay.PublishAdvertActivity;
import tj.somon.somontj.ui.city.ChoosePlaceActivity;
import tj.somon.somontj.ui.geopoint.GeoPoint;
import tj.somon.somontj.ui.geopoint.GeoPointMapActivity;
import tj.somon.somontj.ui.personal.detail.PersonalAdvertActivity;
import tj.somon.somontj.utils.AppSettings;
import tj.somon.somontj.utils.Views;
import tj.somon.somontj.view.AdDescriptionView;
import tj.somon.somontj.view.AdEditComponent;
import tj.somon.somontj.view.AdEditPhotoComponent;
import tj.somon.somontj.view.AdListSelectionView;
import tj.somon.somontj.view.AdMapContactView;
import tj.somon.somontj.view.AdPriceView;
import tj.somon.somontj.view.AdTitleDescriptionView;
import tj.somon.somontj.view.AdYoutubeView;
import tj.somon.somontj.view.Editable;
import tj.somon.somontj.view.text.StatelyEditText;
import tj.somon.somontj.view.util.BaseAdView;

/**
 * Implements the view side of AdFeatureContract: the presenter calls the add, fill, bind and open
 * methods, and this class forwards widget events back to the presenter.
 */
public class AdFeatureFragment extends BaseAdFragment implements AdFeatureContract.View
{
    /**
     * Holds the summary rows, one per field already filled in, in the order the presenter added
     * them.
     */
    @BindView(R.id.ll_edit_components)
    LinearLayout llEditComponents;

    /**
     * Holds the component currently being edited; addActiveComponent removes any old child first,
     * so normally there is at most one.
     */
    @BindView(R.id.ll_active_component)
    LinearLayout llActiveComponent;

    /**
     * Scroll container moved by scrollToField and scrollToBottom.
     */
    @BindView(R.id.scrollView)
    NestedScrollView scrollView;

    @Inject
    Router router;

    /**
     * Its top edge is the limit that a focused field's cursor must stay above in scrollToField.
     */
    @BindView(R.id.btn_next_action)
    Button btnNextAction;

    /**
     * Injected in onCreate; drives what this fragment shows and receives every edit event.
     */
    @Inject
    AdFeatureContract.Presenter presenter;

    /**
     * Injection has to run before the presenter is used, because the presenter field is empty
     * until inject returns.
     */
    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        getAdComponent(this).inject(this);
        // Hands the fragment arguments to the presenter before onAttach, so the presenter has them
        // when it attaches.
        transitArgumentToPresenter(presenter);
        presenter.onAttach();
    }

    /**
     * Both containers are emptied and the stored screen mode is passed to the presenter before
     * initialize, so the presenter rebuilds the components for the right step.
     */
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState)
    {
        super.onViewCreated(view, savedInstanceState);
        restoreScreenMode();
        clearComponents();
        presenter.initialize();
    }

    /**
     * The listener is added on resume and removed in onPause, so scrolling only reacts to layouts
     * while the fragment is in the foreground.
     */
    @Override
    public void onResume()
    {
        super.onResume();

        addOnLayoutListener((hasGlobalLayout) ->
        {
            if (hasGlobalLayout)
            {
                // Only the first child of the active container is inspected.
                View childComponent = llActiveComponent.getChildAt(0);
                if(childComponent instanceof BaseAdView)
                {
                    // A BaseAdView is expected to wrap its fields in a single inner ViewGroup,
                    // which is scanned for a focused StatelyEditText.
                    View wrapperLayout = ((ViewGroup)childComponent).getChildAt(0);
                    View childOfChild = null;

                    // After the loop childOfChild is the first focused StatelyEditText, or null;
                    // the reset in the else branch stops the last unmatched child from being kept.
                    for (int i = 0 ; i < ((ViewGroup)wrapperLayout).getChildCount(); i++)
                    {
                        childOfChild = ((ViewGroup)wrapperLayout).getChildAt(i);
                        if ((childOfChild instanceof StatelyEditText && ((StatelyEditText) childOfChild).isEditTextFocused()))
                        {
                            break;
                        }
                        else
                        {
                            childOfChild = null;
                        }
                    }
                    // The map-contact component always scrolls to the bottom, even when one of its
                    // fields has focus.
                    if(childOfChild != null && !(childComponent instanceof AdMapContactView))
                    {
                        scrollToField(childOfChild);
                    }
                    else
                    {
                        scrollToBottom();
                    }
                }
                else
                {
                    // A bare StatelyEditText (as added by addFeatureActiveComponent) is positioned
                    // by its cursor; any other view falls back to scrollToBottom.
                    if(childComponent instanceof StatelyEditText)
                    {
                        scrollToField(childComponent);
                    }
                    else
                    {
                        scrollToBottom();
                    }
                }
            }
        });
    }

    /**
     * Scrolls only when the field's bottom would fall below the top of the next-action button.
     * Example: active container top 600, cursor bottom 200, padding 16 gives 816; with the button
     * top at 700, offScreen is 116, so the view scrolls to scrollView.getTop() + 116 + margin. A
     * zero or negative offScreen leaves the scroll unchanged.
     */
    private void scrollToField(View childOfChild)
    {
        int cursorBottom = 0;
        if (childOfChild instanceof StatelyEditText)
        {
            // For text fields the cursor line rather than the whole view is used, so a long
            // multi-line field scrolls to the line being typed.
            cursorBottom = llActiveComponent.getTop() + ((StatelyEditText)childOfChild).getCursorBottom() + ((StatelyEditText) childOfChild).getInputTextBottomPadding();
        }
        else
        {
            cursorBottom = llActiveComponent.getTop() + childOfChild.getBottom();
        }

        // Uses the scroll view's top within its parent, not its current scroll offset.
        int scrollPosY = scrollView.getTop();
        int offScreen = cursorBottom - btnNextAction.getTop();

        if (offScreen > 0)
        {
            int margin = getResources().getDimensionPixelOffset(R.dimen.default_vertical_margin);
            scrollView.smoothScrollTo(0, scrollPosY + offScreen + margin);
        }
    }

    /**
     * Removing the listener first stops a pending layout pass from scrolling after focus is
     * cleared.
     */
    @Override
    public void onPause()
    {
        super.onPause();
        removeOnLayoutListener();
        clearAllEditableFocus();
    }

    /**
     * Clears focus on any focused StatelyEditText in the active component, handling three shapes:
     * a BaseAdView with an inner wrapper, a bare StatelyEditText, or a plain ViewGroup whose
     * direct children are scanned.
     */
    private void clearAllEditableFocus()
    {
        View childComponent = llActiveComponent.getChildAt(0);
        if(childComponent instanceof BaseAdView)
        {
            View wrapperLayout = ((ViewGroup)childComponent).getChildAt(0);

            for (int i = 0 ; i < ((ViewGroup)wrapperLayout).getChildCount(); i++)
            {
                View childOfChild = ((ViewGroup)wrapperLayout).getChildAt(i);
                if (childOfChild instanceof StatelyEditText)
                {
                    if(((StatelyEditText) childOfChild).isEditTextFocused()){
                        childOfChild.clearFocus();
                    }
                }
            }
        }
        else
        {
            if(childComponent instanceof StatelyEditText)
            {
                childComponent.clearFocus();
            }
            else
            {
                if(childComponent instanceof ViewGroup)
                {
                    for (int i = 0; i < ((ViewGroup) childComponent).getChildCount(); i++)
                    {
                        View childView = ((ViewGroup) childComponent).getChildAt(i);
                        if(childView instanceof StatelyEditText)
                        {
                            if(((StatelyEditText) childView).isEditTextFocused())
                            {
                                childView.clearFocus();
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Defaults to the FEATURE mode and feature index 0 when nothing has been stored under these
     * keys.
     */
    private void restoreScreenMode()
    {
        SharedPreferences settings = PreferenceManager
                .getDefaultSharedPreferences(requireActivity());

        int modePosition = settings.getInt("tj.somon.somontj.screen_mode", ScreenMode.FEATURE.getIndex());
        int featureIndex = settings.getInt("tj.somon.somontj.feature_index", 0);

        ScreenMode mode = ScreenMode.valueOf(modePosition);
        presenter.setScreenMode(mode);
        presenter.setFeatureIndex(featureIndex);
    }

    /**
     * Resolves the string resource and delegates to the String overload.
     */
    @Override
    public void addEditComponent(int title, String value, FieldKey key)
    {
        addEditComponent(getString(title), value, key);
    }

    /**
     * An empty photo list shows the placeholder view; otherwise the given items are bound. Either
     * way a click is reported to the presenter with the field key.
     */
    @Override
    public void addPhotoEditComponent(int title, FieldKey key, List<AdEditPhotoItem> photoItems)
    {
        AdEditPhotoComponent editComponent = new AdEditPhotoComponent(requireContext());

        if (photoItems.isEmpty())
        {
            editComponent.initEmptyView(key);
        }
        else
        {
            editComponent.bind(photoItems, key);
        }

        editComponent.setEditListener((field) -> presenter.onEditFieldClicked(field));
        llEditComponents.addView(editComponent);
    }

    @Override
    public void addEditComponent(String title, String value, FieldKey key)
    {
        AdEditComponent editComponent = new AdEditComponent(requireActivity());
        editComponent.bind(title, value, key);

        // The category row alone gets a black title.
        if (key == FieldKey.CATEGORY)
        {
            editComponent.setTitleColor(R.color.black);
        }

        // Hides the clicked row and all rows below it before telling the presenter, so the summary
        // shows only the fields before the one being re-edited.
        editComponent.setEditBtnClickListener((clickedKey) ->
        {
            handleEditComponentEditClick(clickedKey, null);
            presenter.onEditFieldClicked(clickedKey);
        });

        llEditComponents.addView(editComponent);
    }

    /**
     * Finds the first row that matches the click and hides it and every row after it, returning
     * its index. Feature rows match on attribute key and other rows on FieldKey; a non-feature
     * click passes a null attribute key, which equals() never matches, so feature rows are
     * skipped. Example: rows CATEGORY, TITLE, PRICE with TITLE clicked gives index 1 and hides
     * TITLE and PRICE.
     */
    private int handleEditComponentEditClick(FieldKey clickedKey, String attributeKey)
    {
        int clickedIndex = -1;

        for (int i = 0; i < llEditComponents.getChildCount(); i++)
        {
            View childView = llEditComponents.getChildAt(i);

            if (childView instanceof AdEditComponent)
            {
                AdEditComponent editComponent = (AdEditComponent) childView;

                if (editComponent.isFeature())
                {

                    if (editComponent.getAttributeKey().equals(attributeKey))
                    {
                        clickedIndex = i;
                        break;
                    }
                }
                else
                {
                    if (editComponent.getKey() == clickedKey)
                    {
                        clickedIndex = i;
                        break;
                    }
                }
            }
        }

        // Hiding from the matched index to the end of the list keeps earlier rows visible and
        // hides everything from the matched row down.
        for (int i = clickedIndex; i < llEditComponents.getChildCount(); i++)
        {
            View childView = llEditComponents.getChildAt(i);
            childView.setVisibility(View.GONE);
        }

        return clickedIndex;
    }


    /**
     * Empties both the active component and the summary rows; called by the presenter and before
     * initialize in onViewCreated.
     */
    @Override
    public void clearComponents()
    {
        llActiveComponent.removeAllViews();
        llEditComponents.removeAllViews();
    }

    @Override
    public void openCategoryScreen(int categoryId, int attributeId, AdType type, boolean isEditMode)
    {
        router.navigateTo(new Screens.AdCategoryScreen(categoryId, attributeId, type, isEditMode));
    }

    /**
     * Same as addEditComponent, but the row also stores its attribute key so
     * handleEditComponentEditClick can find it among several feature rows that share a FieldKey.
     */
    @Override
    public void addFeatureEditComponent(String title, String value, FieldKey key, String attributeKey)
    {
        AdEditComponent editComponent = new AdEditComponent(requireActivity());
        editComponent.bind(title, value, key);
        editComponent.setAttributeKey(attributeKey);

        editComponent.setEditFeatureBtnClickListener((clickedKey, attrKey) ->
        {
            handleEditComponentEditClick(clickedKey, attrKey);
            presenter.onEditFeatureFieldClicked(clickedKey, attrKey, true);
        });

        llEditComponents.addView(editComponent);
    }

    /**
     * Builds a single edit field from the attribute description, pre-filled with value, and makes
     * it the active component.
     */
    @Override
    public void addFeatureActiveComponent(AdAttributeDescription attribute, String value, boolean hasMeasureUnits)
    {
        final StatelyEditText editText = Views.spawnStatelyEditTextView(requireActivity(), attribute);
        editText.setValue(value);

        // With measure units the field takes multi-line text with no suggestions and shows a Done
        // action on the keyboard.
        if (hasMeasureUnits)
        {
            editText.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_FLAG_MULTI_LINE | InputType.TYPE_TEXT_FLAG_NO_SUGGESTIONS);
            editText.setRawInputType(InputType.TYPE_TEXT_VARIATION_SHORT_MESSAGE);
            editText.setImeOptions(EditorInfo.IME_ACTION_DONE);
        }

        editText.setMeasureLabel(attribute.getMeasureUnit());
        editText.setHint(attribute.getVerbose_name());

        // Each text change pushes the field's key and current value to the presenter and re-checks
        // that the cursor stays above the next-action button.
        editText.setAfterTextChangeListener((editable) ->
        {
            presenter.onEditTextComponentTextChanged(editText.getKey(), editText.getValue());
            scrollToField(editText);
        });

        addActiveComponent(editText);
    }

    /**
     * Replaces any earlier active component, so it holds one child at a time, then asks to scroll
     * to it.
     */
    private void addActiveComponent(View component)
    {
        llActiveComponent.removeAllViews();
        llActiveComponent.addView(component);
        scrollToBottom();
    }

    /**
     * Does nothing while the keyboard is open. Otherwise it posts the scroll so it runs after the
     * new child has been laid out and getTop is current, stopping 40 pixels above the active
     * container.
     */
    private void scrollToBottom()
    {
        if (isKeyboardOpen())
        {
            return;
        }

        scrollView.post(() ->
        {
            // Checked again because the posted runnable runs later than this call.
            if (scrollView != null)
            {
                scrollView.smoothScrollTo(0, llActiveComponent.getTop() - 40);
            }
        });
    }

    /**
     * Both callbacks of the view go to separate presenter handlers, one for the reference link and
     * one for the reference number.
     */
    @Override
    public void addYoutubeComponent(String title, String value)
    {
        AdYoutubeView youtubeView = new AdYoutubeView(requireActivity());

        AdYoutubeView.IYoutubeTextChangedListener listener = new AdYoutubeView.IYoutubeTextChangedListener()
        {
            @Override
            public void youtubeReferenceChanged(String newValue)
            {
                presenter.onYouTubeReferenceChanged(newValue);
            }

            @Override
            public void referenceNumberChanged(String newValue)
            {
                presenter.onReferenceNumberChanged(newValue);
            }
        };

        youtubeView.bind(title, value, listener);

        addActiveComponent(youtubeView);
    }

    /**
     * Each description edit is forwarded to the presenter as it happens.
     */
    @Override
    public void addDescriptionComponent(String value)
    {
        final AdDescriptionView descriptionView = new AdDescriptionView(requireActivity());

        descriptionView.bind(value, (newValue) -> presenter.onDescriptionChanged(newValue));

        addActiveComponent(descriptionView);
    }

    /**
     * Title and description share one component; visibleTitle only controls whether the title
     * field is shown, and both fields still report to the presenter.
     */
    @Override
    public void addTitleDescriptionComponent(String titleDefault, String descriptionDefault, boolean visibleTitle)
    {
        final AdTitleDescriptionView titleDescriptionView = new AdTitleDescriptionView(requireActivity());

        titleDescriptionView.setTitleVisibility(visibleTitle);

        AdTitleDescriptionView.ITitleDescriptionTextChangedListener listener = new AdTitleDescriptionView.ITitleDescriptionTextChangedListener()
        {
            @Override
            public void titleChanged(String value)
            {
                presenter.onTitleChanged(value);
            }

            @Override
            public void descriptionChanged(String value)
            {
                presenter.onDescriptionChanged(value);
            }
        };

        titleDescriptionView.bind(titleDefault, descriptionDefault, listener);

        addActiveComponent(titleDescriptionView);
    }

    /**
     * enablePriceField is passed to the view when binding; each price edit and each of the three
     * checkboxes (negotiable, swap, free) is forwarded to its own presenter handler.
     */
    @Override
    public void addPriceComponent(Price price, boolean enablePriceField)
    {
        final AdPriceView priceView = new AdPriceView(requireActivity());

        priceView.bind(price, enablePriceField, new AdPriceView.IPriceTextChangedListener()
        {
            @Override
            public void priceChanged(String value)
            {
                presenter.onPriceChanged(value);
            }

            @Override
            public void negotiablePriceCheckedChanged(boolean checked)
            {
                presenter.onNegotiablePriceCheckedChanged(checked);
            }

            @Override
            public void swapPriceCheckedChanged(boolean checked)
            {
                presenter.onSwapPriceCheckedChanged(checked);
            }

            @Override
            public void freePriceCheckedChanged(boolean checked, String message)
            {
                presenter.onFreePriceCheckedChanged(checked, message);
            }
        });

        addActiveComponent(priceView);
    }

    /**
     * Has an effect only when the price view is the last child of the active container; otherwise
     * the call is ignored.
     */
    @Override
    public void disableActivePrice(boolean disable)
    {
        View activeComponent = getLastActiveComponentChild();
        if(activeComponent instanceof AdPriceView)
        {
            ((AdPriceView)activeComponent).disableActivePrice(disable);
        }
    }

    /**
     * Shows contact and location fields for the author. The phone is bound before the author data
     * and the hide-phone switch is enabled or disabled as requested.
     */
    @Override
    public void addMapContactComponent(boolean isEditMode, Author author, boolean enableHidePhoneSwitcher)
    {
        final AdMapContactView mapContactView = new AdMapContactView(requireActivity());
        mapContactView.bindPhone(author.getPhone());
        mapContactView.enableSwitcher(enableHidePhoneSwitcher);
        mapContactView.bindAuthor(author, isEditMode);

        mapContactView.setCallback(new AdMapContactView.IMapContactChangeListener()
        {
            @Override
            public void nameChanged(String value)
            {
                presenter.onUserNameChanged(value);
            }

            @Override
            public void emailChanged(String value)
            {
                presenter.onEmailChanged(value);
            }

            @Override
            public void geoPointCleared()
            {
                presenter.geoPointCleared();
            }

            @Override
            public void cityClicked(HashMultimap<Integer, Integer> districtIdsMap)
            {
                // Opens the place chooser with the currently chosen districts; the result comes
                // back in onActivityResult under request code 464.
                Intent intent = ChoosePlaceActivity.getStartIntent(requireActivity(), false, true, BuildConfig.CREATE_AD_SECOND_GEO_LEVEL,
                        BuildConfig.CREATE_AD_ALLOW_ALL_DISTRICTS_SELECTION, false, false, true,
                        districtIdsMap, true, true);
                startActivityForResult(intent, 464);
            }

            @Override
            public void geoCoderClicked(GeoPoint geoPoint, HashMultimap<Integer, Integer> districtIdsMap)
            {
                presenter.onGeoCoderClicked(getResources(), geoPoint, districtIdsMap);
            }

            @Override
            public void phoneClicked()
            {
                presenter.onPhoneClicked();
            }

            // Hides the keyboard and clears field focus before the presenter acts, so the final
            // action runs on settled input.
            @Override
            public void btnFinalActionClicked()
            {
                hideKeyboard();
                clearAllEditableFocus();
                presenter.onBtnFinalActionClicked();
            }

            @Override
            public void hidePhoneChecked(boolean checked)
            {
                presenter.onHidePhoneChecked(checked);
            }
        });

        addActiveComponent(mapContactView);
    }

    /**
     * Opens the map picker centred on the geo point's LatLng; the result comes back in
     * onActivityResult under request code 898.
     */
    @Override
    public void openGeoCoderScreen(GeoPoint geoPoint, Coordinates coordinates)
    {
        startActivityForResult(GeoPointMapActivity.getStartIntent(requireActivity(), coordinates,
                getString(R.string.activity_geo_point_title), "", geoPoint.getLatLng()), 898);
    }

    /**
     * The list dialog reports the chosen row's index, which the presenter maps back to a phone;
     * any exception from dismissing the dialog is swallowed.
     */
    @Override
    public void showChoosePhonesDialog(String[] phones)
    {
        AlertDialogFactory.createListDialog(requireActivity(),
                getString(R.string.edit_ad_choose_phone_dialog_title),
                phones, (dialog1, which) ->
                {
                    presenter.onPhoneSelected(which);
                    try
                    {
                        dialog1.dismiss();
                    }
                    catch (Exception ignored)
                    {
                    }
                });
    }

    /**
     * The phone is bound only if the map-contact view is still the active component; otherwise it
     * is dropped.
     */
    @Override
    public void bindUserPhone(String phone)
    {
        View activeComponent = getLastActiveComponentChild();
        if(activeComponent instanceof AdMapContactView)
        {
            ((AdMapContactView) activeComponent).bindPhone(phone);
        }
    }

    /**
     * As with bindUserPhone, the districts are applied only while the map-contact view is active.
     */
    @Override
    public void bindDistricts(HashMultimap multimap)
    {
        View activeComponent = getLastActiveComponentChild();
        if(activeComponent instanceof AdMapContactView)
        {
            ((AdMapContactView) activeComponent).bindDistricts(multimap);
        }
    }

    /**
     * City name and coordinates are applied only while the map-contact view is the active
     * component.
     */
    @Override
    public void bindGeoData(String cityName, LatLng latLng)
    {
        View activeComponent = getLastActiveComponentChild();
        if(activeComponent instanceof AdMapContactView)
        {
            ((AdMapContactView) activeComponent).bindGeoData(cityName, latLng);
        }
    }

    /**
     * Returns the last child of the active container; with no children the index is -1 and
     * ViewGroup.getChildAt returns null, so the instanceof checks in the callers are false.
     */
    private View getLastActiveComponentChild()
    {
        return llActiveComponent.getChildAt(llActiveComponent.getChildCount() - 1);
    }

    /**
     * Chooses the edit screen from the ad type's slug and the field key; a slug not listed, or a
     * key its helper does not map, leaves screen null and nothing is opened.
     */
    @Override
    public void openScreenInEditMode(int draftItemId, AdType type, FieldKey key)
    {
        Screen screen = null;

        switch (type.getSlug())
        {
            case REAL_ESTATE:
                screen = getRealEstateEditScreen(draftItemId, type, key);
                break;

            case SERVICES:
                screen = getServicesEditScreen(draftItemId, type, key);
                break;

            case AUTO:
                screen = getAutoEditScreen(draftItemId, type, key);
                break;

            case JOBS:
                screen = getJobEditScreen(draftItemId, type, key);
                break;

            case THINGS:
                screen = getThingsEditScreen(draftItemId, type, key);
                break;
        }

        if (screen != null)
        {
            router.navigateTo(screen);
        }
    }

    /**
     * Things: photos have their own screen, title and price share the pair screen, and the
     * description has its own screen.
     */
    private Screen getThingsEditScreen(int draftItemId, AdType type, FieldKey key)
    {
        Screen screen;

        switch (key)
        {
            case PHOTO:
                screen = new Screens.AdAddPhotoScreen(draftItemId, type, true);
                break;

            case TITLE:
            case PRICE:
                screen = new Screens.AdPairStepScreen(draftItemId, type, true);
                break;

            case DESC:
                screen = new Screens.AdDescriptionScreen(draftItemId, type, true);
                break;

            default:
                screen = null;
        }
        return screen;
    }

    /**
     * Jobs: title and description share the pair screen and price has its own; photos are not
     * mapped, so they open nothing.
     */
    private Screen getJobEditScreen(int draftItemId, AdType type, FieldKey key)
    {
        Screen screen;
        switch (key)
        {
            case TITLE:
            case DESC:
                screen = new Screens.AdPairStepScreen(draftItemId, type, true);
                break;

            case PRICE:
                screen = new Screens.AdPriceScreen(draftItemId, type, true);
                break;

            default:
                screen = null;
        }
        return screen;
    }

    /**
     * Auto: photos, the title and description pair, and price each map to a screen.
     */
    private Screen getAutoEditScreen(int draftItemId, AdType type, FieldKey key)
    {
        Screen screen;

        switch (key)
        {
            case PHOTO:
                screen = new Screens.AdAddPhotoScreen(draftItemId, type, true);
                break;

            case TITLE:
            case DESC:
                screen = new Screens.AdPairStepScreen(draftItemId, type, true);
                break;

            case PRICE:
                screen = new Screens.AdPriceScreen(draftItemId, type, true);
                break;

            default:
                screen = null;
        }
        return screen;
    }

    /**
     * Services: only the title and description pair and photos are mapped; price opens nothing.
     */
    private Screen getServicesEditScreen(int draftItemId, AdType type, FieldKey key)
    {
        Screen screen;

        switch (key)
        {
            case TITLE:
            case DESC:
                screen = new Screens.AdPairStepScreen(draftItemId, type, true);
                break;

            case PHOTO:
                screen = new Screens.AdAddPhotoScreen(draftItemId, type, true);
                break;

            default:
                screen = null;
        }
        return screen;
    }

    /**
     * Real estate maps the same way as things: photos, title and price as a pair, and the
     * description alone.
     */
    private Screen getRealEstateEditScreen(int draftItemId, AdType type, FieldKey key)
    {
        Screen screen;

        switch (key)
        {
            case PHOTO:
                screen = new Screens.AdAddPhotoScreen(draftItemId, type, true);
                break;

            case TITLE:
            case PRICE:
                screen = new Screens.AdPairStepScreen(draftItemId, type, true);
                break;

            case DESC:
                screen = new Screens.AdDescriptionScreen(draftItemId, type, true);
                break;

            default:
                screen = null;
        }
        return screen;
    }

    /**
     * GONE rather than INVISIBLE, so the button takes no space while hidden.
     */
    @Override
    public void showNextActionButton(boolean visible)
    {
        btnNextAction.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    /**
     * Hides the keyboard because the list replaces any text field. Picking an item removes the
     * list from the active container before the presenter gets the key and value, and the listener
     * returns false.
     */
    @Override
    public void fillSingleChooseList(AdAttributeDescription attribute, List<FeatureSingleChooseItem> items)
    {
        hideKeyboard();

        AdListSelectionView listSelectionView = new AdListSelectionView(requireActivity());
        listSelectionView.bindSingleSelection(attribute, items, (v, adapter, item, position) ->
        {
            llActiveComponent.removeAllViews();
            presenter.onSingleChooseItemSelected(item.getKey(), item.getValue());
            return false;
        });

        addActiveComponent(listSelectionView);
    }

    /**
     * Unlike the single list, the multi list stays shown; each check or uncheck is sent to the
     * presenter with the item's key, value and new state.
     */
    @Override
    public void fillMultipleChooseList(AdAttributeDescription attribute, List<FeatureMultipleChooseItem> items)
    {
        hideKeyboard();

        AdListSelectionView listSelectionView = new AdListSelectionView(requireActivity());
        listSelectionView.bindMultiSelection(attribute, items,
                (item, isChecked) -> presenter.onMultiChooseItemSelected(item.getKey(), item.getValue(), isChecked));
        addActiveComponent(listSelectionView);
    }

    /**
     * For each attribute that has a matching Editable in the active container, shows or clears its
     * error from the JSON error object. Only when no such component got an error does the
     * presenter move on. Example: two attributes, one component found with an error, gives isValid
     * false and no navigation; attributes with no component are skipped and never count as errors.
     */
    @Override
    public void validateFeatureErrors(JSONObject errors, Map<String, AdAttributeDescription> attributes)
    {
        boolean isValid = true;
        for (AdAttributeDescription attr : attributes.values())
        {
            String key = attr.getName();

            Editable component = findComponent(key);
            if (component == null)
            {
                continue;
            }

            String error = Views.getValidateErrorString(key, errors);

            if (TextUtils.isEmpty(error))
            {
                component.setError(null);
            }
            else
            {
                component.setError(error);
                isValid = false;
            }
        }

        if (isValid)
        {
            presenter.goToNextScreen();
        }
    }

    /**
     * Linear search of the active container's direct children for the first Editable whose key
     * equals componentKey; returns null if none matches.
     */
    private Editable findComponent(String componentKey)
    {
        int childCount = llActiveComponent.getChildCount();
        for (int i = 0; i < childCount; i++)
        {
            View child = llActiveComponent.getChildAt(i);
            if (child instanceof Editable)
            {
                Editable component = (Editable) child;
                if (component.getKey().equals(componentKey))
                {
                    return component;
                }
            }
        }

        return null;
    }

    /**
     * Next-action clicks are handed to the presenter, which decides whether to validate or move
     * on.
     */
    @Override
    protected void onNextActionClick()
    {
        presenter.onNextActionClicked();
    }

    /**
     * Opens the publish screen when paid services are enabled and the personal advert screen
     * otherwise. It then sets RESULT_OK on the host activity and finishes it unless it is already
     * finishing.
     */
    @Override
    public void openSuccessScreen(int advertId)
    {
        if (AppSettings.isPaidServiceEnabled(requireActivity()))
        {
            startActivity(PublishAdvertActivity.Companion.createIntent(requireActivity(), advertId, true));
        }
        else
        {
            startActivity(PersonalAdvertActivity.getStartIntent(requireActivity(), advertId));
        }

        requireActivity().setResult(Activity.RESULT_OK, new Intent());

        if (!requireActivity().isFinishing())
        {
            requireActivity().finish();
        }
    }

    /**
     * The fragment does not check errors here; it passes them to the presenter, which answers
     * through validateErrors or validateFeatureErrors.
     */
    @Override
    public void checkErrors(JSONObject errors)
    {
        presenter.validateErrors(errors);
    }

    /**
     * Acts only when the last active child is a BaseAdView. If its checkErrors returns false and
     * the view is the map-contact one, the first error string is shown in a dialog; if it returns
     * false for any other view, the presenter is asked to go to the next screen.
     */
    @Override
    public void validateErrors(JSONObject errors, ScreenMode mode)
    {
        View activeComponent = getLastActiveComponentChild();
        if(activeComponent instanceof BaseAdView)
        {
            boolean isValid = ((BaseAdView)activeComponent).checkErrors(errors);

            if(!isValid && activeComponent instanceof AdMapContactView)
            {
                String errorString = Views.getFirstErrorString(errors);
                if (!TextUtils.isEmpty(errorString))
                {
                    showErrorDialog(errorString);
                }
            }
            else
            {
                if(!isValid)
                {
                    presenter.goToNextScreen();
                }
            }
        }
    }

    /**
     * Detaches the presenter before the base class tears down the view, matching the onAttach call
     * made in onCreate.
     */
    @Override
    public void onDestroyView()
    {
        presenter.onDetach();
        super.onDestroyView();
    }

    /**
     * Ignores cancelled or failed results and results without data. Request codes 464 and 898
     * match the place chooser and the map picker started above.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data)
    {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == Activity.RESULT_OK)
        {
            switch (requestCode)
            {
                case 464:
                    if (data != null)
                    {
                        // Unchecked cast: the extra is assumed to hold an integer-to-integer
                        // multimap as sent by the place chooser.
                        HashMultimap<Integer, Integer> result = (HashMultimap<Integer, Integer>) data.getSerializableExtra("result.selected.places");
                        presenter.onDistrictsRetrieved(result);
                    }
                    break;

                case 898:
                    if (data != null)
                    {
                        // A point and a place name come back together and are passed to the
                        // presenter as one update.
                        LatLng latLng = data.getParcelableExtra("EXTRA_LAT_LNG");
                        String placeStr = data.getStringExtra("EXTRA_PLACE");
                        presenter.onGeoDataRetrieved(placeStr, latLng);
                    }
                    break;
            }
        }
    }

    /**
     * Disables the next-action button while loading so it cannot be pressed twice; loader comes
     * from the base class and may be null.
     */
    @Override
    public void showLoadingProgress(boolean show)
    {
        if (loader != null)
        {
            loader.setVisibility(show ? View.VISIBLE : View.GONE);
        }
        btnNextAction.setEnabled(!show);
    }

    /**
     * The feature index is saved only in FEATURE mode and set to 0 otherwise. Example: mode
     * FEATURE with index 3 saves 3, and any other mode with index 3 saves 0.
     */
    @Override
    public void saveCurrentMode(ScreenMode mode, int featureIndex)
    {
        featureIndex = mode == ScreenMode.FEATURE ? featureIndex : 0;
        saveScreenMode(mode, featureIndex);
    }

    /**
     * Puts the draft id, ad type and edit flag in the arguments bundle under the keys below.
     */
    public static Fragment newInstance(int draftItemId, AdType adType, boolean isEdit)
    {
        Bundle args = new Bundle();

        args.putInt("tj.somon.somontj.draft_item_id", draftItemId);
        args.putSerializable("tj.somon.somontj.ad_type", adType);
        args.putBoolean("tj.somon.somontj.is_edit_mode", isEdit);

        Fragment fragment = new AdFeatureFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void openNextScreen(int advertId, AdType adType, boolean deactivateMode, boolean isEditMode)
    {
        // empty
    }

    @Override
    int getLayoutRes()
    {
        return R.layout.fragment_ad_feature;
    }
}
