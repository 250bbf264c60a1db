/*
 * Shows a list of suggested categories during ad creation and routes the user onward. onCreate
 * injects dependencies and hands the draft id, ad type and suggestion list from the arguments to
 * the presenter. onViewCreated sets up the adapter and asks the presenter to load suggestions,
 * which return through retrievedSuggestedCategories. Taps on a suggestion, on other categories or
 * on next go to the presenter, which calls back the open methods that navigate with the router.
 */
package tj.somon.somontj.ui.createad;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;
import butterknife.OnClick;

import com.mikepenz.fastadapter.commons.adapters.FastItemAdapter;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import org.json.JSONObject;

import ru.terrakok.cicerone.Router;

import tj.somon.somontj.R;
import tj.somon.somontj.Screens;
import tj.somon.somontj.model.Suggested;
import tj.somon.somontj.model.advert.AdType;
import tj.somon.somontj.model.advert.SuggestedItem;
import tj.somon.somontj.presentation.my.advert.create.contracts.AdSuggestContract;

public class AdSuggestFragment extends BaseAdFragment implements AdSuggestContract.View {

    @BindView(R.id.rv_suggests)
    RecyclerView rvSuggests;
    /**
     * Created anew in each onViewCreated, so retrievedSuggestedCategories needs results to arrive
     * after the view exists.
     */
    private FastItemAdapter<SuggestedItem> adapter;

    @Inject
    Router router;
    @Inject
    AdSuggestContract.Presenter presenter;

    @Override
    int getLayoutRes() {
        return R.layout.fragment_ad_suggest;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must run before transitArgumentToPresenter, which returns early on a null presenter and
        // would then drop the arguments.
        getAdComponent(this).inject(this);
        transitArgumentToPresenter(presenter);
        if (getArguments() != null) {
            // Read under the same key newInstance writes; without it the presenter gets null.
            ArrayList<Suggested> suggestedList = (ArrayList<Suggested>) getArguments().getSerializable("tj.somon.somontj.suggested_list_ids");
            presenter.setSuggestedList(suggestedList);
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        rvSuggests.setLayoutManager(new LinearLayoutManager(getActivity()));
        rvSuggests.setAdapter(adapter = new FastItemAdapter<>());

        // Returning false leaves the click unconsumed for the adapter.
        adapter.withOnClickListener((v, adapter, item, position) -> {
            presenter.onSuggestClicked(item.getSuggested());
            return false;
        });

        presenter.loadSuggests();
    }

    @Override
    public void showLoadingProgress(boolean show) {
        if (loader != null) loader.setVisibility(show ? View.VISIBLE : View.GONE);
    }

    /**
     * No ids are given here; the binding attaches this only to tv_other_categories.
     */
    @OnClick
    void onClick(View view) {
        switch(view.getId()) {
            case R.id.tv_other_categories:
                presenter.onOtherCategoryClicked();
                break;
        }
    }

    @Override
    public void openCategoryScreen(int activityCode, int dealType, AdType adType) {
        router.navigateTo(new Screens.AdCategoryScreen(activityCode, dealType, adType));
    }

    @Override
    public void openSubCategoryScreen(int activityCode, int categoryId, AdType adType) {
        router.navigateTo(new Screens.AdSubCategoryScreen(activityCode, categoryId, adType, false, false));
    }

    @Override
    public void retrievedSuggestedCategories(List<SuggestedItem> items) {
        adapter.add(items);
    }

    @Override
    protected void onNextActionClick() {
        presenter.onNextActionClicked();
    }

    @Override
    public void openNextScreen(int activityCode, AdType adType, boolean forcePriceScreen, boolean startDrafting) {
        Screens.BaseAdScreen adScreen;
        // Jobs and auto go to the price step, things to the paired step, services and any other
        // slug to the feature step; forcePriceScreen and startDrafting are ignored.
        switch (adType.getSlug()) {
            case JOBS:
            case AUTO:
                adScreen = new Screens.AdPriceScreen(activityCode, adType);
                break;

            case SERVICES:
                adScreen = new Screens.AdFeatureScreen(activityCode, adType);
                break;

            case THINGS:
                adScreen = new Screens.AdPairStepScreen(activityCode, adType);
                break;

            default:
                adScreen = new Screens.AdFeatureScreen(activityCode, adType);
                break;
        }

        router.navigateTo(adScreen);
    }

    @Override
    public void checkErrors(JSONObject errors) {
        // The errors are ignored and the presenter moves on.
        presenter.goToNextScreen();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A missing "id" extra passes -1 to the presenter.
        if (3 == requestCode && resultCode == Activity.RESULT_OK && data != null) {
            int categoryId = data.getIntExtra("id", -1);

            presenter.setCategoryId(categoryId);
        }
    }

    @Override
    public void onDestroyView() {
        presenter.onDetach();
        super.onDestroyView();
    }

    /**
     * No edit-mode flag is stored, so transitArgumentToPresenter sets false; the list is copied
     * into an ArrayList to be stored as Serializable.
     */
    public static Fragment newInstance(int index, AdType adType, List<Suggested> suggesteds) {
        Bundle args = new Bundle();
        args.putInt("tj.somon.somontj.draft_item_id", index);
        args.putSerializable("tj.somon.somontj.ad_type", adType);
        args.putSerializable("tj.somon.somontj.suggested_list_ids", new ArrayList<>(suggesteds));
        BaseAdFragment fragment = new AdSuggestFragment();
        fragment.setArguments(args);
        return fragment;
    }
}
