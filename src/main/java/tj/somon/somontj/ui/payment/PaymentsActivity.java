/*
 * Shows the user's payments in a list filtered by tabs, refreshes it from the server, and lets the
 * user cancel a payment or open its advert. Server responses are never shown directly: they are
 * parsed and written into the activity's mRealm, and a live Realm query whose change listener
 * rebuilds the adapter items puts them on screen. The tabs only swap that query between all, debit
 * and credit transfer types. Views must be bound before createTabs and setupAdapter run. onStart
 * fetches, onStop cancels calls in flight, and onDestroy detaches the query listener.
 */
package tj.somon.somontj.ui.payment;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayout.OnTabSelectedListener;
import com.google.android.material.tabs.TabLayout.Tab;
import com.mikepenz.fastadapter.FastAdapter;
import com.mikepenz.fastadapter.commons.adapters.FastItemAdapter;
import com.mikepenz.fastadapter.listeners.ClickEventHook;

import io.realm.RealmQuery;
import io.realm.RealmResults;
import io.realm.Sort;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import okhttp3.ResponseBody;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import timber.log.Timber;

import tj.somon.somontj.R;
import tj.somon.somontj.model.Payment;
import tj.somon.somontj.realm.Payments;
import tj.somon.somontj.retrofit.Requests;
import tj.somon.somontj.statistic.EventLogger;
import tj.somon.somontj.ui.BaseActivity;
import tj.somon.somontj.ui.personal.detail.PersonalAdvertActivity;

public class PaymentsActivity extends BaseActivity implements OnTabSelectedListener {

    @BindView(R.id.rvItems) RecyclerView mRvItems;
    @BindView(R.id.toolbar) Toolbar mToolbar;
    @BindView(R.id.tab_layout) TabLayout mTabLayout;
    @BindView(R.id.pbLoading) ProgressBar mPbLoading;
    @BindView(R.id.refreshItems) SwipeRefreshLayout mRefreshItems;

    /**
     * Kept so onTabSelected can tell the tabs apart by identity.
     */
    private Tab mAllTab;
    private Tab mDebetTab;
    private Tab mCreditTab;

    private FastItemAdapter<PaymentItem> mAdapter;
    /**
     * The current live query. Its listener feeds mAdapter, so it must be detached when the query
     * is replaced or the screen is destroyed, or stale listeners would keep rewriting the list.
     */
    private RealmResults<Payment> mQueryAsync;

    /**
     * Held so cancelRequests can abort requests still in flight.
     */
    private Call<ResponseBody> mPaymentsCall;
    private Call<ResponseBody> mCancelPaymentCall;

    public static Intent getStartIntent(Context aContext) {
        return new Intent(aContext, PaymentsActivity.class);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_payments);
        // Every bound field is null until this runs, so it must come before the toolbar, tab and
        // adapter setup below.
        ButterKnife.bind(this);
        EventLogger.logEvent("MyPaymentsScreenView");
        setSupportActionBar(mToolbar);
        ActionBar supportActionBar = getSupportActionBar();
        if (supportActionBar != null) {
            supportActionBar.setDisplayHomeAsUpEnabled(true);
        }

        // The tab listener is attached only after the tabs are added, and setupAdapter starts with
        // the unfiltered query that matches the first (All) tab.
        createTabs();
        setupAdapter();
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Runs on every return to the foreground, so the list is refetched each time the screen
        // becomes visible.
        requestPayments();
    }

    @Override
    protected void onStop() {
        // Resetting the progress here keeps the list from being left hidden if the screen is
        // started again.
        cancelRequests();
        hideLoadingProgress();
        super.onStop();
    }

    @Override
    protected void onDestroy() {
        // Stops the async results from calling into the adapter after the activity is gone.
        if (mQueryAsync != null) {
            mQueryAsync.removeAllChangeListeners();
        }
        super.onDestroy();
    }

    @Override
    public void onTabSelected(final Tab aTab) {
        // Tabs are matched by reference; any other tab changes nothing. For example, the Credit
        // tab calls rebuildQuery("credit"), which keeps only rows whose transferType equals
        // "credit".
        if (aTab == mAllTab) {
            rebuildQuery(null);
        } else if (aTab == mCreditTab) {
            rebuildQuery("credit");
        } else if (aTab == mDebetTab) {
            rebuildQuery("debit");
        }
    }

    @Override
    public void onTabReselected(final Tab aTab) {

    }

    @Override
    public void onTabUnselected(final Tab aTab) {

    }

    private void cancelRequests() {
        // Only a call that is not already cancelled is cancelled and cleared.
        if (mPaymentsCall != null && !mPaymentsCall.isCanceled()) {
            mPaymentsCall.cancel();
            mPaymentsCall = null;
        }
        if (mCancelPaymentCall != null && !mCancelPaymentCall.isCanceled()) {
            mCancelPaymentCall.cancel();
            mCancelPaymentCall = null;
        }
    }

    private void requestPayments() {
        showLoadingProgress();
        // Also cancels a pending cancel-payment call, so a refresh during a cancellation drops
        // that call's callback.
        cancelRequests();
        mPaymentsCall = Requests.payments();
        mPaymentsCall.enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(final Call<ResponseBody> call, final Response<ResponseBody> response) {
                hideLoadingProgress();
                // A non-success status only hides the progress, and the list keeps showing the
                // rows already stored.
                if (response.isSuccessful()) {
                    try {
                        String body = response.body().string();
                        // Expects a JSON object holding a "results" array. Read or parse errors
                        // are only logged.
                        org.json.JSONArray jResults =  new JSONObject(body).getJSONArray("results");
                        // Writing to Realm is what updates the screen: the live query in
                        // rebuildQuery fires and rebuilds the items.
                        Payments.parseAndStore(jResults, mRealm);
                    } catch (IOException | JSONException e) {
                        Timber.e(e);
                    }
                }
            }

            @Override
            public void onFailure(final Call<ResponseBody> call, final Throwable t) {
                hideLoadingProgress();
                Timber.e(t);
            }
        });
    }

    private void hideLoadingProgress() {
        // The progress bar and the list are always toggled opposite each other. INVISIBLE keeps
        // their layout space.
        mPbLoading.setVisibility(View.INVISIBLE);
        mRvItems.setVisibility(View.VISIBLE);
    }

    private void showLoadingProgress() {
        mPbLoading.setVisibility(View.VISIBLE);
        mRvItems.setVisibility(View.INVISIBLE);
    }

    private void setupAdapter() {
        mRefreshItems.setOnRefreshListener(() -> {
            requestPayments();
            // The swipe indicator is stopped at once, because the progress bar from
            // requestPayments already shows the loading.
            mRefreshItems.setRefreshing(false);
        });
        mRvItems.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        mAdapter = new FastItemAdapter<>();
        // Each hook attaches its click to one child view of a PaymentItem.ViewHolder. onBind
        // returns null for any other holder, so no listener is attached to it.
        mAdapter
                .withMultiSelect(false)
                .withEventHook(new ClickEventHook<PaymentItem>() {
                    @Override
                    public void onClick(final View v,
                                        final int position,
                                        final FastAdapter<PaymentItem> fastAdapter,
                                        final PaymentItem item) {

                        AlertDialog.Builder builder = new AlertDialog.Builder(PaymentsActivity.this);
                        builder.setMessage(R.string.cancel_payment_message);
                        // The payment is cancelled only after the user confirms in the dialog.
                        builder.setPositiveButton(android.R.string.yes, (dialog, which) -> cancelPayment(item.getPayment()));
                        builder.setNegativeButton(android.R.string.cancel, null);
                        builder.show();
                    }

                    @Nullable
                    @Override
                    public View onBind(@NonNull final RecyclerView.ViewHolder viewHolder) {
                        if (viewHolder instanceof PaymentItem.ViewHolder) {
                            return ((PaymentItem.ViewHolder) viewHolder).btnCancel;
                        }
                        return null;
                    }
                })
                .withEventHook(new ClickEventHook<PaymentItem>() {
                    @Override
                    public void onClick(final View v,
                                        final int position,
                                        final FastAdapter<PaymentItem> fastAdapter,
                                        final PaymentItem item) {


                        // The advert id is passed as an int to the advert's detail screen.
                        startActivity(PersonalAdvertActivity.getStartIntent(
                                PaymentsActivity.this,
                                item.getPayment().getAdvertId().intValue()
                        ));
                    }

                    @Nullable
                    @Override
                    public View onBind(@NonNull final RecyclerView.ViewHolder viewHolder) {
                        if (viewHolder instanceof PaymentItem.ViewHolder) {
                            return ((PaymentItem.ViewHolder) viewHolder).tvAdId;
                        }
                        return null;
                    }
                })
                .withSelectWithItemUpdate(true);

        mRvItems.setAdapter(mAdapter);

        // Fills the list from the payments already stored, before any network response arrives.
        rebuildQuery(null);
    }

    private void cancelPayment(Payment aPayment) {
        showLoadingProgress();
        // The cancel request is keyed by the payment's primary key.
        mCancelPaymentCall = Requests.cancelPayment(aPayment.getPk());
        mCancelPaymentCall.enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(final Call<ResponseBody> call, final Response<ResponseBody> response) {
                hideLoadingProgress();
                if (response.isSuccessful()) {
                    // On success the whole list is refetched, so the stored rows, and through the
                    // live query the list, reflect the cancellation.
                    requestPayments();
                } else {
                    String message;
                    try {
                        // The server's raw error body is shown to the user. If it can't be read, a
                        // fixed English message is shown instead.
                        message = response.errorBody().string();
                    } catch (IOException e) {
                        message = "Failed to cancel transaction";
                    }
                    Toast.makeText(PaymentsActivity.this, message, Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(final Call<ResponseBody> call, final Throwable t) {
                hideLoadingProgress();
                // Network failures are only logged, and no toast is shown.
                Timber.e(t, "Payment cancelling failed");
            }
        });
    }

    private void rebuildQuery(String aType) {
        RealmQuery<Payment> query = mRealm.where(Payment.class);
        // A null type means no filter, which is what the All tab uses.
        if (aType != null) {
            query = query.equalTo("transferType", aType);
        }
        if (mQueryAsync != null) {
            // The old results are detached before being replaced, so only one listener ever feeds
            // the adapter.
            mQueryAsync.removeAllChangeListeners();
            mQueryAsync = null;
        }
        // Runs off the main thread. The listener fires once the results are ready and again after
        // each change to the matching rows, each time rebuilding the full item list, newest date
        // first.
        mQueryAsync = query.sort("date", Sort.DESCENDING).findAllAsync();
        mQueryAsync.addChangeListener(aResults -> {
            List<PaymentItem> items = new ArrayList<>();
            for (Payment payment : aResults) {
                items.add(new PaymentItem().withPayment(payment));
            }
            mAdapter.setNewList(items);
            mAdapter.notifyAdapterDataSetChanged();
        });
    }

    private void createTabs() {
        mAllTab = mTabLayout.newTab().setText(R.string.payments_all);
        mDebetTab = mTabLayout.newTab().setText(R.string.payments_debit);
        mCreditTab = mTabLayout.newTab().setText(R.string.payments_credit);

        // The order of the tabs on screen is All, Debit, Credit.
        mTabLayout.addTab(mAllTab);
        mTabLayout.addTab(mDebetTab);
        mTabLayout.addTab(mCreditTab);

        mTabLayout.addOnTabSelectedListener(this);
    }
}
