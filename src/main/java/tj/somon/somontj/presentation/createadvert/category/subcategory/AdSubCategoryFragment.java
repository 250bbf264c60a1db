/*
 * Shows the subcategories of a chosen category in the ad-posting flow and routes to the next step
 * once the presenter decides which one. newInstance packs the arguments, and onCreate unpacks them
 * and passes them to the Moxy presenter. The create-ad component injects that presenter, and
 * providePresenter hands it to Moxy. The presenter pushes the list through setupCategoryListView
 * and answers a row click, sent back as onCategorySelected, by calling one of the open methods.
 * onAttach and onDetach bracket the view's life, from onViewCreated to onDestroyView.
 */
package tj.somon.somontj.presentation.createadvert.category.subcategory;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.mikepenz.fastadapter.commons.adapters.FastItemAdapter;

import java.util.List;

import javax.inject.Inject;

import moxy.presenter.InjectPresenter;
import moxy.presenter.ProvidePresenter;

import tj.somon.somontj.AlertDialogFactory;
import tj.somon.somontj.CreateNewAdActivity;
import tj.somon.somontj.R;
import tj.somon.somontj.Screens;
import tj.somon.somontj.model.advert.AdType;
import tj.somon.somontj.model.advert.ScreenMode;
import tj.somon.somontj.presentation.createadvert.base.BaseCategoryFragment;
import tj.somon.somontj.presentation.createadvert.di.CreateAdComponent;
import tj.somon.somontj.presentation.createadvert.di.CreateAdComponentHolder;
import tj.somon.somontj.statistic.EventLogger;
import tj.somon.somontj.ui.categories.CategoryViewModel;

public class AdSubCategoryFragment extends BaseCategoryFragment implements AdSubCategoryContract.View {

    /**
     * Filled by the component in onCreate and only returned from providePresenter, while the
     * presenter field below is the instance Moxy manages.
     */
    @Inject
    AdSubCategoryPresenter ignorePresenter;
    @InjectPresenter
    AdSubCategoryPresenter presenter;
    @BindView(R.id.ad_categories)
    RecyclerView rvCategories;
    @BindView(R.id.loader)
    View loader;

    private FastItemAdapter<CategoryViewModel> fastAdapter;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_ad_select_categories, container, false);
    }

    @ProvidePresenter
    AdSubCategoryPresenter providePresenter() {
        return ignorePresenter;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        // Injection must come before super.onCreate, where Moxy takes the presenter from
        // providePresenter; the argument setters below then reach that presenter.
        ((CreateAdComponent) CreateAdComponentHolder.INSTANCE.get()).inject(this);
        super.onCreate(savedInstanceState);

        // Logged on every fragment creation, including recreation after a configuration change.
        EventLogger.logEvent("PostAdOpenStep");
        // Keys absent from the bundle read back as 0, null or false. For example, newInstance
        // never stores a draft id of -1, so the presenter then receives 0.
        if (getArguments() != null) {
            presenter.setCategoryId(getArguments().getInt("tj.somon.somontj.category_id"));
            presenter.setDraftId(getArguments().getInt("tj.somon.somontj.draft_item_id"));
            presenter.setAdType((AdType) getArguments().getSerializable("tj.somon.somontj.ad_type"));
            presenter.setEditMode(getArguments().getBoolean("tj.somon.somontj.is_edit_mode", false));
            presenter.setIsFromAllCategories(getArguments().getBoolean("tj.somon.somontj.is_from_all_categories", false));
        }
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        ButterKnife.bind(this, view);

        setScreenTitle(getString(R.string.ad_suggest_title));
        showToolbar(true);
        // A new adapter is made for each view, so the list stays empty until the presenter pushes
        // it through setupCategoryListView.
        fastAdapter = new FastItemAdapter<>();
        rvCategories.setLayoutManager(new LinearLayoutManager(requireContext()));
        rvCategories.setAdapter(fastAdapter);
        fastAdapter.withOnClickListener((v, adapter, item, position) -> {
            presenter.onCategorySelected(item.getCategory());
            // Returning false leaves the click unconsumed by the adapter's own handling.
            return false;
        });
        // Called after the adapter is attached, so a list sent straight back from the presenter
        // has somewhere to go.
        presenter.onAttach();
    }

    protected void setScreenTitle(String screenTitle) {
        FragmentActivity activity = getActivity();
        // The title is set only when the host is a CreateNewAdActivity that is not finishing; any
        // other host is ignored.
        if (activity != null && !activity.isFinishing() && activity instanceof CreateNewAdActivity) {
            ((CreateNewAdActivity) activity).setScreenTitle(screenTitle);
        }
    }

    @Override
    public void onDestroyView() {
        // Detaching before the views go away stops the presenter from driving views that are being
        // destroyed.
        presenter.onDetach();
        super.onDestroyView();
    }

    @Override
    public void setupCategoryListView(List<CategoryViewModel> categoryViewModels) {
        fastAdapter.setNewList(categoryViewModels);
    }

    /**
     * Resets the stored screen mode to FEATURE and the feature index to 0 in the default shared
     * preferences; apply writes asynchronously.
     */
    void clearScreenMode() {
        SharedPreferences.Editor editor = PreferenceManager.getDefaultSharedPreferences(getActivity()).edit();
        editor.putInt("tj.somon.somontj.screen_mode", ScreenMode.FEATURE.getIndex()).apply();
        editor.putInt("tj.somon.somontj.feature_index", 0).apply();
    }

    @Override
    public void openImeiScreen(int draftId, AdType adType, boolean isTop) {
        router.navigateTo(new Screens.AdImeiScreen(draftId, adType, isTop));
    }

    @Override
    public void openNextScreen(int draftId, AdType adType, boolean isTop, boolean isFromAllCategories) {
        // Only a top-flagged flow resets the stored screen mode before moving on.
        if (isTop) {
            clearScreenMode();
        }
        Screens.BaseAdScreen nextScreen = null;
        // The slug picks the next step, and coming from all categories changes it; for example,
        // AUTO goes to the photo step instead of the price step. Any slug not listed leaves
        // nextScreen null, and then no navigation happens.
        switch (adType.getSlug()) {
            case REAL_ESTATE:
                nextScreen = new Screens.AdAddPhotoScreen(draftId, adType);
                break;
            case AUTO:
                nextScreen = isFromAllCategories
                        ? new Screens.AdAddPhotoScreen(draftId, adType, false, true)
                        : new Screens.AdPriceScreen(draftId, adType);
                break;
            case JOBS:
                nextScreen = isFromAllCategories
                        ? new Screens.AdPairStepScreen(draftId, adType, isTop, true)
                        : new Screens.AdPriceScreen(draftId, adType);
                break;
            case THINGS:
                nextScreen = isFromAllCategories
                        ? new Screens.AdAddPhotoScreen(draftId, adType, false, true)
                        : new Screens.AdPairStepScreen(draftId, adType);
                break;
            case SERVICES:
                nextScreen = isFromAllCategories
                        ? new Screens.AdPairStepScreen(draftId, adType, false, true)
                        : new Screens.AdFinalStepScreen(draftId, adType);
                break;
        }

        if (nextScreen != null) {
            router.navigateTo(nextScreen);
        }
    }

    @Override
    public void openSubCategoryScreen(int categoryId, int draftId, AdType adType, boolean isTop, boolean isFromAllCategories) {
        router.navigateTo(new Screens.AdSubCategoryScreen(categoryId, draftId, adType, isTop, isFromAllCategories));
    }

    @Override
    public void showErrorDialog(String message) {
        if (getActivity() != null && !getActivity().isFinishing())
            AlertDialogFactory.createDialog(
                    getActivity(),
                    message,
                    "ok",
                    null);
    }

    @Override
    public void showLoadingProgress(boolean isLoading) {
        loader.setVisibility(isLoading ? View.VISIBLE : View.GONE);
    }

    /**
     * isTop is written under the edit-mode key, so onCreate passes it to the presenter through
     * setEditMode. A draftId of -1 and a null adType are left out of the bundle.
     */
    public static AdSubCategoryFragment newInstance(int categoryId, int draftId, AdType adType, boolean isTop, boolean isFromAllCategories) {

        final Bundle bundle = new Bundle();
        bundle.putInt("tj.somon.somontj.category_id", categoryId);
        if (draftId != -1) {
            bundle.putInt("tj.somon.somontj.draft_item_id", draftId);
        }
        if (adType != null) {
            bundle.putSerializable("tj.somon.somontj.ad_type", adType);
        }
        bundle.putBoolean("tj.somon.somontj.is_edit_mode", isTop);
        bundle.putBoolean("tj.somon.somontj.is_from_all_categories", isFromAllCategories);

        final AdSubCategoryFragment fragment = new AdSubCategoryFragment();
        fragment.setArguments(bundle);

        return fragment;
    }
}
