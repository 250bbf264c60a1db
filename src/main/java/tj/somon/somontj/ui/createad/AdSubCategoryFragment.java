/*
 * Category and subcategory picker of the ad-creation flow. onCreate builds an ad component with
 * AdCategoryModule, injects the router and presenter, and copies the category id, draft id, ad
 * type and two flags from the arguments into the presenter. The recycler shows the list given to
 * setupCategoryListView, and a tap sends the chosen category to the presenter. The flow continues
 * through openSubCategoryScreen, which opens Screens.AdSubCategoryScreen for a deeper level, or
 * through openNextScreen, which picks the next step from the ad type and the finish-flow flag.
 * newInstance writes the same argument keys that onCreate reads.
 */
package tj.somon.somontj.ui.createad;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;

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
import tj.somon.somontj.presentation.my.advert.create.contracts.AdSubCategoryContract;
import tj.somon.somontj.ui.categories.CategoryViewModel;
import tj.somon.somontj.ui.common.BaseFragment;

public class AdSubCategoryFragment extends BaseFragment implements AdSubCategoryContract.View {

    @BindView(R.id.ad_categories)
    RecyclerView rvCategories;

    @BindView(R.id.iv_loader)
    View loader;

    @Inject
    Router router;
    @Inject
    AdSubCategoryContract.Presenter presenter;
    private FastItemAdapter<CategoryViewModel> fastAdapter;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // This fragment extends BaseFragment rather than BaseAdFragment, so it builds its own ad
        // component, passing itself to AdCategoryModule, before injecting.
        Application.getInstance().getComponentHolder().getAppComponent().adComponentBuilder()
                .module(new AdCategoryModule(this))
                .build()
                .inject(this);
        // Without arguments the presenter is given none of these values. When newInstance skipped
        // the draft id or ad type, getInt returns 0 and getSerializable returns null here.
        if (getArguments() != null) {
            presenter.setCategoryId(getArguments().getInt("tj.somon.somontj.category_id"));
            presenter.setDraftId(getArguments().getInt("tj.somon.somontj.draft_item_id"));
            presenter.setAdType((AdType) getArguments().getSerializable("tj.somon.somontj.ad_type"));
            // Both flags default to false if absent.
            presenter.setEditMode(getArguments().getBoolean("tj.somon.somontj.is_edit_mode", false));
            presenter.setIsFromAllCategories(getArguments().getBoolean("tj.somon.somontj.is_from_all_categories", false));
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
        rvCategories.setLayoutManager(new LinearLayoutManager(requireContext()));
        rvCategories.setAdapter(fastAdapter);

        // Each tap forwards the model's category to the presenter; returning false leaves the
        // click unconsumed.
        fastAdapter.withOnClickListener((v, adapter, model, position) -> {
            presenter.onCategorySelected(model.getCategory());
            return false;
        });
        // Attached after the adapter is in place, so setupCategoryListView can already fill it
        // during attach.
        presenter.onAttach();
    }

    @Override
    public void onDestroyView() {
        presenter.onDetach();
        super.onDestroyView();
    }

    @Override
    public void setupCategoryListView(final List<CategoryViewModel> viewModels) {
        // Replaces the whole list, unlike the append in AdRubricFragment.bindTypes, so each level
        // shows only its own categories.
        fastAdapter.setNewList(viewModels);
    }

    /**
     * Writes FEATURE's index and a feature index of 0 to the default shared preferences; apply
     * saves asynchronously without blocking the UI thread.
     */
    void clearScreenMode() {
        SharedPreferences.Editor editor = PreferenceManager.getDefaultSharedPreferences(getActivity()).edit();
        editor.putInt("tj.somon.somontj.screen_mode", ScreenMode.FEATURE.getIndex()).apply();
        editor.putInt("tj.somon.somontj.feature_index", 0).apply();
    }

    @Override
    public void openNextScreen(int draftId, AdType adType, boolean isEditMode, boolean isFinishFlow) {
        // The stored screen mode is reset before moving on only in edit mode.
        if (isEditMode) {
            clearScreenMode();
        }
        Screens.BaseAdScreen screen = null;
        // With isFinishFlow, AUTO and THINGS go to photos and JOBS and SERVICES go to the pair
        // step, each with a trailing true; JOBS passes isEditMode where the others pass false.
        // Otherwise AUTO and JOBS go to price, THINGS to the pair step and SERVICES to features.
        // REAL_ESTATE goes to photos either way, and an unlisted slug leaves screen null so
        // nothing opens.
        switch (adType.getSlug()) {
            case REAL_ESTATE:
                screen = new Screens.AdAddPhotoScreen(draftId, adType);
                break;
            case AUTO:
                if (isFinishFlow) {
                    screen = new Screens.AdAddPhotoScreen(draftId, adType, false, true);
                } else {
                    screen = new Screens.AdPriceScreen(draftId, adType);
                }
                break;
            case JOBS:
                if (isFinishFlow) {
                    screen = new Screens.AdPairStepScreen(draftId, adType, isEditMode, true);
                } else {
                    screen = new Screens.AdPriceScreen(draftId, adType);
                }
                break;
            case THINGS:
                screen = isFinishFlow ? new Screens.AdAddPhotoScreen(draftId, adType, false, true) : new Screens.AdPairStepScreen(draftId, adType);
                break;
            case SERVICES:
                screen = isFinishFlow ? new Screens.AdPairStepScreen(draftId, adType, false, true) : new Screens.AdFeatureScreen(draftId, adType);
                break;
        }
        if (screen != null) {
            router.navigateTo(screen);
        }
    }

    @Override
    public void openSubCategoryScreen(final int categoryId, final int draftId, final AdType adType, final boolean isEditMode, final boolean isFromAllCategories) {
        // Opens the next category level, passing all five values on unchanged.
        router.navigateTo(new Screens.AdSubCategoryScreen(categoryId, draftId, adType, isEditMode, isFromAllCategories));
    }

    @Override
    public void showErrorDialog(String message) {
        if (getActivity() != null && !getActivity().isFinishing()) {
            // Skipped when the activity is gone or finishing, since a dialog needs a live activity
            // window.
            AlertDialogFactory.createDialog(getActivity(), message, "ok", null);
        }
    }

    @Override
    public void showLoadingProgress(boolean visible) {
        // Here loader is this fragment's own bound iv_loader view.
        loader.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    static public AdSubCategoryFragment newInstance(int categoryId, int draftId, AdType adType, final boolean isEditMode, final boolean isFromAllCategory) {
        Bundle bundle = new Bundle();
        // The category id is always written; the draft id and ad type are optional, and when they
        // are skipped onCreate receives 0 and null for them.
        bundle.putInt("tj.somon.somontj.category_id", categoryId);
        // -1 means there is no draft yet
        if (draftId != -1) {
            bundle.putInt("tj.somon.somontj.draft_item_id", draftId);
        }
        if (adType != null) {
            bundle.putSerializable("tj.somon.somontj.ad_type", adType);
        }
        bundle.putBoolean("tj.somon.somontj.is_edit_mode", isEditMode);
        bundle.putBoolean("tj.somon.somontj.is_from_all_categories", isFromAllCategory);

        AdSubCategoryFragment fragment = new AdSubCategoryFragment();
        fragment.setArguments(bundle);
        return fragment;
    }
}
