/*
 * Shows one advert's history as a list, with the HistoryPresenter driving the display. newInstance
 * packs the advert, category and profile into the arguments. onCreateView binds the views and sets
 * up the RecyclerView with a FastItemAdapter that wraps one ItemAdapter. It then builds a Dagger
 * component from those arguments to inject the presenter, and attaches itself as the presenter's
 * view. The presenter calls showProgress, hideProgress and showHistory, and in onDestroyView the
 * presenter is detached before the view bindings are released.
 */
package tj.somon.somontj.ui.personal.detail;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.mikepenz.fastadapter.adapters.ItemAdapter;
import com.mikepenz.fastadapter.commons.adapters.FastItemAdapter;
import com.mopub.mobileads.R;

import java.util.List;

import javax.inject.Inject;

import tj.somon.somontj.Application;
import tj.somon.somontj.domain.entity.MyAdvert;
import tj.somon.somontj.domain.entity.Profile;
import tj.somon.somontj.presentation.categoies.Category;
import tj.somon.somontj.presentation.my.advert.history.AdHistoryView;
import tj.somon.somontj.presentation.my.advert.history.HistoryPresenter;

public class AdHistoryFragment extends Fragment implements AdHistoryView {

    /**
     * These are the Bundle keys that newInstance writes and onCreateView reads back.
     */
    private static final String ARG_PROFILE = "tj.somon.somontj.getProfile";
    private static final String ARG_CATEGORY = "tj.somon.somontj.category";
    private static final String ARG_ADVERT = "tj.somon.somontj.advert";

    private Unbinder mBind;
    @BindView(R.id.progress)
    View mProgress;
    @BindView(tj.somon.somontj.R.id.rvHistory)
    RecyclerView mRvHistory;
    @Inject
    HistoryPresenter mHistoryPresenter;
    /**
     * mHistoryAdapter holds the items. mFastItemAdapter is the adapter set on the RecyclerView,
     * with mHistoryAdapter added at position 0, so changing mHistoryAdapter changes what the list
     * shows.
     */
    protected ItemAdapter<HistoryItem> mHistoryAdapter;
    private FastItemAdapter<HistoryItem> mFastItemAdapter;

    public static AdHistoryFragment newInstance(
            final MyAdvert aMyAdvert,
            final Category aCategory,
            final Profile aProfile) {

        final Bundle args = new Bundle();
        args.putSerializable(ARG_ADVERT, aMyAdvert);
        args.putParcelable(ARG_CATEGORY, aCategory);
        args.putParcelable(ARG_PROFILE, aProfile);

        final AdHistoryFragment fragment = new AdHistoryFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(final LayoutInflater inflater, final ViewGroup container, final Bundle savedInstanceState) {
        final View view = inflater.inflate(tj.somon.somontj.R.layout.fragment_ad_history, container, false);
        mBind = ButterKnife.bind(this, view);

        mRvHistory.setLayoutManager(new LinearLayoutManager(getContext()));
        // With no item animator, list changes made by showHistory appear without animation.
        mRvHistory.setItemAnimator(null);
        mHistoryAdapter = ItemAdapter.items();
        mFastItemAdapter = new FastItemAdapter<>();
        mFastItemAdapter.addAdapter(0, mHistoryAdapter);
        mRvHistory.setAdapter(mFastItemAdapter);
        final Bundle args = getArguments();
        // Injection happens only when arguments are present. mHistoryPresenter is used right after
        // this block, so the fragment has to be created through newInstance.
        if (args != null) {
            final MyAdvert advert = (MyAdvert) args.getSerializable(ARG_ADVERT);
            final Category category = args.getParcelable(ARG_CATEGORY);
            final Profile profile = args.getParcelable(ARG_PROFILE);
            Application.getInstance()
                    .getComponentHolder()
                    .getAppComponent()
                    .historyAdComponentBuilder()
                    .view(this)
                    .advert(advert)
                    .category(category)
                    .profile(profile)
                    .build()
                    .inject(this);
        }

        // The presenter is attached only after injection and after the views and adapters exist,
        // so its callbacks find them ready.
        mHistoryPresenter.attachView(this);

        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The presenter is detached before unbind clears the view fields, so it stops calling view
        // methods first.
        mHistoryPresenter.onDetach();
        if (mBind != null) {
            mBind.unbind();
        }
    }

    @Override
    public void showProgress() {
        mProgress.setVisibility(View.VISIBLE);
    }

    @Override
    public void hideProgress() {
        mProgress.setVisibility(View.GONE);
    }

    @Override
    public void showHistory(final List<HistoryItem> aHistoryLog) {
        // set replaces the whole list content with the given items.
        mHistoryAdapter.set(aHistoryLog);
    }

}
