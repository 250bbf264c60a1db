/*
 * Ad-type selection screen: shows rubric items in a recycler and passes the user's choice to the
 * presenter. The fragment instance is retained across configuration changes, while the adapter is
 * rebuilt each time the view is created. The presenter is attached after that, fills the list
 * through bindTypes, and routes onward through openNextScreen or openAllCategoryScreen. A tap on a
 * rubric item passes its AdType; any other item counts as "all categories". The close icon, or the
 * error dialog's final callback, finishes the host activity.
 */
package tj.somon.somontj.ui.createad;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;
import butterknife.OnClick;

import com.mikepenz.fastadapter.commons.adapters.FastItemAdapter;
import com.mikepenz.fastadapter.items.AbstractItem;

import java.util.List;

import javax.inject.Inject;

import org.json.JSONObject;

import ru.terrakok.cicerone.Router;

import tj.somon.somontj.AlertDialogFactory;
import tj.somon.somontj.R;
import tj.somon.somontj.Screens;
import tj.somon.somontj.model.advert.AdRubricItem;
import tj.somon.somontj.model.advert.AdType;
import tj.somon.somontj.model.advert.ScreenMode;
import tj.somon.somontj.presentation.my.advert.create.contracts.AdRubricContract;

public class AdRubricFragment extends BaseAdFragment  implements AdRubricContract.View {
    @BindView(R.id.rv_rubrics)
    RecyclerView rvRubrics;

    @Inject
    AdRubricContract.Presenter presenter;
    @Inject
    Router router;

    private FastItemAdapter<AbstractItem> adapter;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The retained instance keeps the injected presenter and router across configuration
        // changes, while the view and adapter are rebuilt in onViewCreated.
        setRetainInstance(true);
        getAdComponent(this).inject(this);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        rvRubrics.setLayoutManager(new LinearLayoutManager(getActivity()));

        adapter = new FastItemAdapter<>();
        rvRubrics.setAdapter(adapter);

        // Attached once the adapter is set, so bindTypes already has a list to add to. The click
        // listener is installed right after.
        presenter.onAttach();
        adapter.withOnClickListener((v, adapter1, item, position) -> {
            // Items of type R.id.ad_rubric_item_id are cast to AdRubricItem to read their AdType;
            // any other item is treated as the all-categories entry. Returning false leaves the
            // click unconsumed.
            if (item.getType() == R.id.ad_rubric_item_id) {
                presenter.onTypeSelected(((AdRubricItem) item).getAdType());
            } else {
                presenter.allCategoriesClicked();
            }
            // Shows the status bar again, since onResume hides it while this screen is in front.
            showStatusBar();
            return false;
        });

        // Records FEATURE with index 0 through the base class, the same pair that clearScreenMode
        // in AdSubCategoryFragment writes to preferences.
        saveScreenMode(ScreenMode.FEATURE, 0);
    }

    @Override
    public void onResume() {
        super.onResume();
        hideStatusBar();
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    @Override
    public void onDestroyView() {
        presenter.onDetach();
        super.onDestroyView();
    }

    @OnClick
    void onClick(View view) {
        // Only the close icon is bound to this handler, and it ends the host activity.
        switch (view.getId()) {
            case R.id.iv_close:
                getActivity().finish();
                break;
        }
    }

    public static Fragment newInstance(boolean isEditMode) {
        AdRubricFragment fragment = new AdRubricFragment();
        Bundle bundle = new Bundle();
        bundle.putBoolean("tj.somon.somontj.is_edit_mode", isEditMode);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    boolean isToolbarVisible() {
        return false;
    }

    /**
     * This screen has no next action; it moves on only through item clicks.
     */
    @Override
    protected void onNextActionClick() {
    }

    @Override
    int getLayoutRes() {
        return R.layout.fragment_ad_rubric;
    }

    @Override
    public void openAllCategoryScreen(final int draftId, final boolean isEditMode) {
        router.navigateTo(new Screens.AdCategoryScreen(draftId, isEditMode, true));
    }

    /**
     * isFinishFlow and isEditMode are not read here. AUTO and THINGS go to photo upload,
     * REAL_ESTATE to the category list for the type's id, and JOBS and SERVICES to the pair step.
     * Any other slug leaves screen null, so no navigation happens.
     */
    @Override
    public void openNextScreen(int draftId, AdType adType, boolean isEditMode, boolean isFinishFlow) {

        Screens.BaseAdScreen screen = null;
        switch(adType.getSlug()){
            case AUTO:
            case THINGS:
                screen = new Screens.AdAddPhotoScreen(draftId, adType);
                break;
            case REAL_ESTATE:
                screen = new Screens.AdCategoryScreen(adType.getId(), draftId, adType);
                break;
            case JOBS:
            case SERVICES:
                screen = new Screens.AdPairStepScreen(draftId, adType);
                break;
        }
        if (screen != null) {
            router.navigateTo(screen);
        }
    }

    @Override
    public void checkErrors(JSONObject response) {

    }

    @Override
    public void bindTypes(List<AbstractItem> items) {
        // Appends rather than replaces, so a second call adds to the rows already shown; only a
        // new view starts from an empty adapter.
        adapter.add(items);
    }

    @Override
    public void showLoadingProgress(boolean visible) {
        if (loader != null) {
            loader.setVisibility(visible ? View.VISIBLE : View.GONE);
        }
    }

    @Override
    public void showErrorDialog(String error) {
        // Shown only while the activity is alive and not finishing. The dialog's last callback
        // finishes the activity, so an error here closes the screen's host.
        if (getActivity() != null && !getActivity().isFinishing()) {
            AlertDialogFactory.createDialog(getActivity(), error, "ok",
                    null, null, null, (d) -> getActivity().finish());
        }
    }
}
