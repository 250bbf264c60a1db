/*
 * Shows the user's own adverts in a tabbed pager, with one tab per advert status plus an "all"
 * tab, and keeps each tab title's count current. On a first start it deletes the cached TabPage
 * rows and the user's cached adverts from Realm, then builds the tabs and registers a local
 * broadcast receiver. ACTION_UPDATE_TAB sets one tab's title from the intent extras, and
 * ACTION_NEED_UPDATE_TAB fetches all counts from the server again. The counts are also fetched on
 * every onStart: each status count goes to its tab and their sum goes to the "all" tab. In
 * onDestroy the receiver is unregistered, Realm listeners are removed and calls in myAdRequest are
 * cancelled.
 */
package tj.somon.somontj.ui.personal;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.ProgressBar;

import androidx.appcompat.widget.Toolbar;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;
import io.realm.RealmResults;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import okhttp3.ResponseBody;

import retrofit2.Call;

import timber.log.Timber;

import tj.somon.somontj.R;
import tj.somon.somontj.model.TabPage;
import tj.somon.somontj.realm.Advertises;
import tj.somon.somontj.retrofit.Requests;
import tj.somon.somontj.statistic.EventLogger;
import tj.somon.somontj.ui.BaseActivity;

public class PersonalCabinetActivity extends BaseActivity {

    public static final int PAGE_SIZE = 25;

    /**
     * These are the local broadcast actions the receiver from onCreate handles. ADVERT_COUNT names
     * the int extra that carries the count for ACTION_UPDATE_TAB.
     */
    public static final String ACTION_UPDATE_TAB = "tj.somon.update.tab";
    public static final String ACTION_NEED_UPDATE_TAB = "tj.somon.need.update.tab";
    public static final String ADVERT_COUNT = "ADVERT_COUNT";

    ProgressBar progressBar;
    public TabPagerAdapter adapter;
    private BroadcastReceiver mReceiver;
    /**
     * Calls held here are cancelled in onDestroy, so their responses are not delivered after the
     * activity is gone.
     */
    List<Call<ResponseBody>> myAdRequest = new ArrayList<>();

    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_my_ads);
        progressBar = findViewById(R.id.progress);

        final Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        // The cache is wiped only on a first creation. A recreation with saved state, such as
        // after a rotation, keeps the cached pages and adverts. The delete runs inside
        // executeTransaction because Realm only allows writes within a transaction.
        if (savedInstanceState == null) {
            final RealmResults<TabPage> pages = mRealm.where(TabPage.class).findAll();
            mRealm.executeTransaction(realm -> pages.deleteAllFromRealm());
            Advertises.cleanUpMyAdverts();
        }

        initViewPager();

        final IntentFilter intentFilter = new IntentFilter(ACTION_UPDATE_TAB);
        intentFilter.addAction(ACTION_NEED_UPDATE_TAB);

        mReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(final Context context, final Intent intent) {
                if (ACTION_UPDATE_TAB.equalsIgnoreCase(intent.getAction())) {
                    // A missing tab extra falls back to -1, which is the key of the "all" tab in
                    // initViewPager. A missing count falls back to 0.
                    final int tab = intent.getIntExtra(PersonalAdListFragment.ADVERTISE_TAB, -1);
                    final int size = intent.getIntExtra(ADVERT_COUNT, 0);
                    updateTabTitle(tab, size);
                } else if (ACTION_NEED_UPDATE_TAB.equalsIgnoreCase(intent.getAction())) {
                    refreshTabCount();
                }
            }
        };

        // The receiver is registered through LocalBroadcastManager, so only broadcasts sent inside
        // this app reach it. It must be unregistered in onDestroy.
        LocalBroadcastManager.getInstance(this).registerReceiver(mReceiver, intentFilter);

        EventLogger.logEvent("MyAdsListingView", 2);
    }

    @Override
    protected void onStart() {
        super.onStart();

        // The counts are fetched each time the activity becomes visible again, not only on
        // creation.
        refreshTabCount();
    }

    @Override
    protected void onDestroy() {
        mRealm.removeAllChangeListeners();
        LocalBroadcastManager.getInstance(this).unregisterReceiver(mReceiver);

        for (Call<ResponseBody> call : myAdRequest) {
            call.cancel();
        }

        myAdRequest.clear();

        super.onDestroy();
    }

    @Override
    public boolean onOptionsItemSelected(final MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            finish();
            return true;
        }

        return super.onOptionsItemSelected(item);
    }

    /**
     * Gives the adapter the tab key together with a title built by Advertises.getTitle from the
     * key and count, then notifies it so TabLayout redraws the titles. Nothing happens before
     * initViewPager has built the adapter or while the activity is finishing, because a late
     * broadcast or network result can arrive during teardown.
     */
    public void updateTabTitle(final int aTab, final int aSize) {
        if (adapter != null && !isFinishing()) {
            adapter.addTitleFragment(aTab, Advertises.getTitle(this, aTab, aSize));
            adapter.notifyDataSetChanged();
        }
    }

    public void showProgress() {
        progressBar.setVisibility(View.VISIBLE);
    }

    public void hideProgress() {
        if (progressBar != null) {
            progressBar.setVisibility(View.GONE);
        }
    }

    private void initViewPager() {
        final ViewPager viewPager = findViewById(R.id.viewpager);
        adapter = new TabPagerAdapter(getSupportFragmentManager());

        // Tabs are added in display order. Key -1 is "all" and keys 1 to 6 are the statuses. Every
        // title starts with a count of 0 until refreshTabCount fills in the real values.
        adapter.addTitleFragment(-1, getString(R.string.personal_office_tab_title_all, 0));
        adapter.addTitleFragment(1,
                getString(R.string.personal_office_tab_title_active, 0));
        adapter.addTitleFragment(2,
                getString(R.string.personal_office_tab_title_moderating, 0));
        adapter.addTitleFragment(3,
                getString(R.string.personal_office_tab_title_archive, 0));
        adapter.addTitleFragment(4,
                getString(R.string.personal_office_tab_title_blocked, 0));
        adapter.addTitleFragment(5,
                getString(R.string.personal_office_tab_title_rejected, 0));
        adapter.addTitleFragment(6,
                getString(R.string.personal_office_tab_title_deleted, 0));

        viewPager.setAdapter(adapter);

        final TabLayout tabLayout = findViewById(R.id.tablayout);
        tabLayout.setupWithViewPager(viewPager);
    }

    private void refreshTabCount() {
        // disposeOnDestroy ties the subscription to the activity's lifetime. The request runs on
        // the io scheduler, and the result is delivered on the main thread because it updates
        // views.
        disposeOnDestroy(Requests.countsByStatusRx()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(map -> {
                    int countAll = 0;
                    // Map keys are status codes as strings; each is parsed and mapped to a tab by
                    // Advertises.getTabByStatus. A null count is treated as 0. For example,
                    // {"1":3, "2":null, "4":5} sets those tabs to 3, 0 and 5, and the "all" tab to
                    // 8. A non-numeric key throws inside the consumer, which RxJava routes to
                    // Timber::e, and the remaining entries are skipped.
                    for (Map.Entry<String, Integer> entry : map.entrySet()) {
                        final int count = entry.getValue() == null ? 0 : entry.getValue();
                        updateTabTitle(Advertises.getTabByStatus(Integer.parseInt(entry.getKey())), count);
                        countAll += count;
                    }

                    if (!isFinishing()) {
                        updateTabTitle(-1, countAll);
                    }
                }, Timber::e));
    }
}
