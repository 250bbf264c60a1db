/*
 * Shows the list of ad categories during ad creation, passes the user's pick to a presenter, and
 * navigates to whichever screen the presenter chooses. onCreate injects the presenter and router,
 * then copies the launch arguments written by newInstance into the presenter. onViewCreated wires
 * the list adapter and attaches the presenter, which calls back through the view methods to show
 * loading, data, the retry block or an error dialog; onDestroyView detaches it. openNextScreen
 * maps the ad type's slug and a second-mode flag to a target screen, and in edit mode it first
 * resets the stored screen-mode preferences.
 */
package tj.somon.somontj.ui.createad;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.OnClick;
import butterknife.Optional;

import com.mikepenz.fastadapter.commons.adapters.FastItemAdapter;

import java.util.List;

import javax.inject.Inject;

import ru.terrakok.cicerone.Router;

import tj.somon.somontj.AlertDialogFactory;
import tj.somon.somontj.Application;
import tj.somon.somontj.R;
import tj.somon.somontj.Screens;
import tj.somon.somontj.di.advert.detail.AdCategoryModule;
import tj.somon.somontj.model.advert.AdType;
import tj.somon.somontj.model.advert.ScreenMode;
import tj.somon.somontj.presentation.my.advert.create.contracts.AdCategoryContract;
import tj.somon.somontj.ui.categories.CategoryViewModel;
import tj.somon.somontj.ui.common.BaseFragment;

public class AdCategoryFragment extends BaseFragment implements AdCategoryContract.View {

    @Inject
    AdCategoryContract.Presenter presenter;
    @Inject
    Router router;

    @BindView(R.id.loader)
    View loader;
    @BindView(R.id.ad_categories)
    RecyclerView rvCategories;
    @BindView(R.id.retry_block)
    View retryBlock;

    /**
     * onViewCreated replaces this with a fresh adapter each time a view is built, and
     * setupCategoryListView fills whichever instance is current.
     */
    private FastItemAdapter<CategoryViewModel> fastAdapter = new FastItemAdapter<>();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Injection has to come before the argument block, because it fills presenter, which the
        // following lines call.
        Application.getInstance()
                .getComponentHolder()
                .getAppComponent()
                .adComponentBuilder()
                .module(new AdCategoryModule(this))
                .build()
                .inject(this);
        // The keys match those written by newInstance. getInt yields 0 when a key is absent, so a
        // draft id that newInstance left out (passed as -1) reaches the presenter as 0, and a
        // missing ad type arrives as null.
        Bundle arguments = getArguments();
        if (arguments != null) {
            presenter.setRubricTypeId(arguments.getInt("tj.somon.somontj.rubric_id"));
            presenter.setDraftId(arguments.getInt("tj.somon.somontj.draft_item_id"));
            presenter.setAdType((AdType) arguments.getSerializable("tj.somon.somontj.ad_type"));
            presenter.setEditMode(arguments.getBoolean("tj.somon.somontj.is_edit_mode", false));
            presenter.setIsFromAllCategories(arguments.getBoolean("tj.somon.somontj.is_from_all_categories", false));
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_ad_select_categories, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        showToolbar(true);
        fastAdapter = new FastItemAdapter<>();

        rvCategories.setAdapter(fastAdapter);
        rvCategories.setLayoutManager(new LinearLayoutManager(requireContext()));
        // Each row click hands that item's category to the presenter. Returning false leaves the
        // click unconsumed.
        fastAdapter.withOnClickListener((v, adapter, item, position) -> {
            presenter.onCategorySelected(item.getCategory());
            return false;
        });

        // The presenter attaches last, after the adapter and listener are in place, so callbacks
        // such as setupCategoryListView find them ready.
        presenter.onAttach();
    }

    @Override
    public void onDestroyView() {
        // Detaching before super tears down the view stops the presenter from driving views that
        // are going away.
        presenter.onDetach();
        super.onDestroyView();
    }

    @Override
    public void setupCategoryListView(List<CategoryViewModel> data) {
        // Fresh data hides a retry block left over from an earlier failed load.
        retryBlock.setVisibility(View.GONE);

        fastAdapter.setNewList(data);
    }

    @Override
    public void showRetryBlock() {
        retryBlock.setVisibility(View.VISIBLE);
    }

    /**
     * Writes FEATURE's index as the screen mode and 0 as the feature index into the default shared
     * preferences; openNextScreen calls this only in edit mode.
     */
    void clearScreenMode() {
        SharedPreferences.Editor editor = PreferenceManager.getDefaultSharedPreferences(getActivity()).edit();
        editor.putInt("tj.somon.somontj.screen_mode", ScreenMode.FEATURE.getIndex()).apply();
        editor.putInt("tj.somon.somontj.feature_index", 0).apply();
    }

    /**
     * Picks the next step from the slug, for example a JOBS ad in second mode goes to
     * AdPairStepScreen with the given edit flag, otherwise to AdPriceScreen. REAL_ESTATE ignores
     * isSecondMode.
     */
    @Override
    public void openNextScreen(int draftId, AdType adType, boolean isEditMode, boolean isSecondMode) {
        if (isEditMode) {
            clearScreenMode();
        }
        // Stays null when no case matches the slug, and the guard at the end then skips
        // navigation.
        Screens.BaseAdScreen targetScreen = null;
        switch (adType.getSlug()) {
            case REAL_ESTATE: {
                targetScreen = new Screens.AdAddPhotoScreen(draftId, adType);
                break;
            }
            case SERVICES: {
                // In second mode SERVICES always passes false as the edit flag, whereas JOBS
                // forwards isEditMode.
                targetScreen = isSecondMode ? new Screens.AdPairStepScreen(draftId, adType, false, true)
                        : new Screens.AdFeatureScreen(draftId, adType);
                break;
            }
            case JOBS: {
                targetScreen = isSecondMode ? new Screens.AdPairStepScreen(draftId, adType, isEditMode, true)
                        : new Screens.AdPriceScreen(draftId, adType);
                break;
            }
            case AUTO: {
                targetScreen = isSecondMode ? new Screens.AdAddPhotoScreen(draftId, adType, false, true)
                        : new Screens.AdPriceScreen(draftId, adType);
                break;
            }
            case THINGS: {
                targetScreen = isSecondMode ? new Screens.AdAddPhotoScreen(draftId, adType, false, true)
                        : new Screens.AdPairStepScreen(draftId, adType);
            }
        }

        if (targetScreen != null) {
            router.navigateTo(targetScreen);
        }
    }

    /**
     * Forwards every value unchanged to the subcategory screen.
     */
    @Override
    public void openSubCategoryScreen(int rubricId,
                                      int parentId,
                                      AdType adType,
                                      boolean isEditMode,
                                      boolean isFromAllCategories) {
        router.navigateTo(new Screens.AdSubCategoryScreen(rubricId, parentId, adType, isEditMode, isFromAllCategories));
    }

    @Optional
    @OnClick
    void onRetryClick() {
        retryBlock.setVisibility(View.GONE);
        presenter.onRetryClick();
    }

    @Override
    public void showErrorDialog(String errorMessage) {
        // A dialog needs a live activity, so nothing is shown when the activity is gone or
        // finishing.
        if (getActivity() == null || getActivity().isFinishing()) {
            return;
        }
        AlertDialogFactory.createDialog(getActivity(), errorMessage, "ok", null);
    }

    @Override
    public void showLoadingProgress(boolean isLoading) {
        loader.setVisibility(isLoading ? View.VISIBLE : View.GONE);
    }

    /**
     * Pass -1 as draftId or null as adType to leave those entries out; for example newInstance(5,
     * -1, null, false, true) stores only rubric id 5 and the two flags.
     */
    public static AdCategoryFragment newInstance(int categoryId, int draftId, AdType adType, boolean isEditMode, boolean isFromAllCategories) {
        Bundle bundle = new Bundle();
        bundle.putInt("tj.somon.somontj.rubric_id", categoryId);
        if (draftId != -1) {
            bundle.putInt("tj.somon.somontj.draft_item_id", draftId);
        }
        if (adType != null) {
            bundle.putSerializable("tj.somon.somontj.ad_type", adType);
        }
        bundle.putBoolean("tj.somon.somontj.is_edit_mode", isEditMode);
        bundle.putBoolean("tj.somon.somontj.is_from_all_categories", isFromAllCategories);

        AdCategoryFragment adCategoryFragment = new AdCategoryFragment();
        adCategoryFragment.setArguments(bundle);

        return adCategoryFragment;
    }
}
