/*
 * Lets the user pay from their account balance for a paid service on an ad, chosen by the slug
 * extra ("top" or "add"). onCreate reads the extras, binds views, injects and builds interactors,
 * then calls loadContent. loadContent loads the profile, the tariffs and the ad in parallel, looks
 * up the ad's category and fills the tariff list. Picking a tariff compares its price with the
 * balance and shows either the pay button or the top-up button. Top-up opens a payment screen with
 * request code 777, and its result reloads the profile. Paying refreshes currency data, orders the
 * service for the selected tariff and ad id, logs events and closes.
 */
package tj.somon.somontj;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.appcompat.widget.Toolbar;
import android.text.method.LinkMovementMethod;
import android.util.Pair;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.mikepenz.fastadapter.commons.adapters.FastItemAdapter;

import io.reactivex.Single;
import io.reactivex.android.schedulers.AndroidSchedulers;

import java.math.BigDecimal;
import java.util.List;
import java.util.Set;

import javax.inject.Inject;

import timber.log.Timber;

import tj.somon.somontj.domain.entity.Profile;
import tj.somon.somontj.domain.entity.TariffEntity;
import tj.somon.somontj.domain.payments.interactor.PaymentInteractor;
import tj.somon.somontj.domain.payments.repository.RemotePaymentRepositoryImpl;
import tj.somon.somontj.domain.profile.ProfileInteractor;
import tj.somon.somontj.domain.profile.ProfileInteractorImpl;
import tj.somon.somontj.domain.profile.ProfileRepositoryImpl;
import tj.somon.somontj.helper.ErrorHandling;
import tj.somon.somontj.model.AdItem;
import tj.somon.somontj.model.interactor.ExtensionsKt;
import tj.somon.somontj.model.interactor.ViewVisibilityKt;
import tj.somon.somontj.model.interactor.category.CategoryInteractor;
import tj.somon.somontj.model.interactor.currency.CurrencyInteractor;
import tj.somon.somontj.model.system.PrefManager;
import tj.somon.somontj.model.system.SchedulersProvider;
import tj.somon.somontj.presentation.categoies.Category;
import tj.somon.somontj.retrofit.AuthApiService;
import tj.somon.somontj.retrofit.GlobalApiService;
import tj.somon.somontj.retrofit.Requests;
import tj.somon.somontj.retrofit.RetrofitApiClient;
import tj.somon.somontj.retrofit.response.OrderTariffResponse;
import tj.somon.somontj.statistic.EventLogger;
import tj.somon.somontj.toothpick.module.ServerModule;
import tj.somon.somontj.ui.AdvertBaseActivity;
import tj.somon.somontj.ui.payment.NewPaymentActivity;
import tj.somon.somontj.ui.personal.detail.PersonalAdvertActivity;
import tj.somon.somontj.ui.top.TopTariffItem;
import tj.somon.somontj.util.CustomFormats;
import tj.somon.somontj.utils.AppSettings;
import tj.somon.somontj.utils.Strings;

import toothpick.Scope;
import toothpick.Toothpick;

@Deprecated
public class PaidTopActivity extends AdvertBaseActivity {
    /**
     * ButterKnife.bind in onCreate fills these view fields, so they are null before that call; the
     * binding's unbind sets them back to null.
     */
    @BindView(R.id.btnPay) Button mBtnPay;
    @BindView(R.id.btnIncreaseBalance) Button mBtnIncreaseBalance;
    @BindView(R.id.tvToolbarSubTitle) TextView mSubTitle;
    @BindView(R.id.tvBalance) TextView mTvBalance;
    @BindView(R.id.tvToPay) TextView mTvToPay;
    @BindView(R.id.tvToPayTitle) TextView mTvToPayTitle;
    @BindView(R.id.tvError) TextView mTvError;
    @BindView(R.id.pnlPrice) LinearLayout mPnlPrice;
    @BindView(R.id.toolbar) Toolbar mToolbar;
    @BindView(R.id.tvCategoryTitle) TextView mTvCategoryTitle;
    @BindView(R.id.tvCategory) TextView mTvCategory;
    @BindView(R.id.pnlTopLayout) LinearLayout mPnlTopLayout;
    @BindView(R.id.rvTariffs) RecyclerView mRvTariffs;
    @BindView(R.id.pnlTopBalance) LinearLayout mPnlTopBalance;
    @BindView(R.id.bgLoader) RelativeLayout mLoader;
    @BindView(R.id.bgTransparent) ImageView mBgTransparent;
    @BindView(R.id.tvToolbarTitle) TextView mTvToolbarTitle;
    @BindView(R.id.pnlBalance) LinearLayout mPnlBalance;

    /**
     * Toothpick.inject in onCreate fills these. Of the payment interactors, only the injected
     * paymentInteractor places orders; tariffs load through mPaymentInteractor.
     */
    @Inject PaymentInteractor paymentInteractor;
    @Inject SchedulersProvider schedulers;
    @Inject CategoryInteractor mCategoryInteractor;
    @Inject CurrencyInteractor mCurrencyInteractor;

    /**
     * Built by hand in onCreate, not injected; every profile read on this screen goes through this
     * instance.
     */
    private ProfileInteractor mProfileInteractor;
    /**
     * Used only to fetch tariffs in loadContent.
     */
    private PaymentInteractor mPaymentInteractor;
    /**
     * Holds one TopTariffItem per loaded tariff; its current selection is the tariff that paying
     * and top-up act on.
     */
    private FastItemAdapter<TopTariffItem> mFastItemAdapter;
    /**
     * Read from the intent; onCreate finishes at once when it is missing, and "top" and "add"
     * choose the title and the logged event names.
     */
    private String mSlug;
    /**
     * Null until loadContent succeeds; onPayClick and getTariffAndItemIdSingle read its id.
     */
    private AdItem mAdItem;
    /**
     * Only changes which event name is logged after a successful "top" payment.
     */
    private boolean mExtend;

    /**
     * onCreate reads back the slug and the extend flag from this intent under these same keys.
     */
    public static Intent getStartIntent(Context context, int adId, String slug, boolean extend) {
        return new Intent(context, PaidTopActivity.class)
                .putExtra("EXTRA_EXTEND", extend)
                .putExtra("tj.somon.somontj.EXTRA_AD_ITEM_ID", adId)
                .putExtra("slug", slug);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_paid_top);
        ButterKnife.bind(this);
        enableToolbarWithHomeAsUp();

        // Opens a scope for this activity under "app_scope" and installs the server module before
        // injecting; onDestroy closes the scope again.
        Scope scope = Toothpick.openScopes("app_scope", this);
        scope.installModules(new ServerModule(new PrefManager(this, new Gson())));
        Toothpick.inject(this, scope);

        mSlug = getIntent().getStringExtra("slug");
        if (mSlug == null) {
            finish();
            return;
        }

        mExtend = getIntent().getBooleanExtra("EXTRA_EXTEND", false);
 
        // Any other slug keeps the layout's default title.
        switch (mSlug) {
            case "top":
                mTvToolbarTitle.setText(R.string.paid_top_activity_title);
                break;
            case "add":
                mTvToolbarTitle.setText(R.string.paid_category_activity_title);
                break;
        }

        // The adapter must exist before loadContent or onRestoreInstanceState use it.
        initTariffs();

        // Pay stays disabled until the tariffs arrive for a profile that is not banned.
        mBtnPay.setEnabled(false);
        // The error text may contain links; LinkMovementMethod makes them clickable.
        mTvError.setText(Strings.fromHtml(getString(R.string.paid_top_tariff_error)));
        mTvError.setMovementMethod(LinkMovementMethod.getInstance());

        // All content stays hidden while loading, and the loader shown below covers the screen.
        mPnlTopLayout.setVisibility(View.GONE);
        mRvTariffs.setVisibility(View.GONE);
        mPnlTopBalance.setVisibility(View.GONE);
        mBtnIncreaseBalance.setVisibility(View.GONE);
        mBtnPay.setVisibility(View.GONE);

        // Both interactors must exist before loadContent and the top-up click use them; the auth
        // and global services both carry the stored token.
        RetrofitApiClient apiClient = new RetrofitApiClient();
        mProfileInteractor = new ProfileInteractorImpl(new ProfileRepositoryImpl(Requests.getApiService(),
                apiClient.createService(AuthApiService.class, AppSettings.getToken()),
                apiClient.createService(GlobalApiService.class, AppSettings.getToken())),
                new PrefManager(this, new Gson()), schedulers);
        mPaymentInteractor = new PaymentInteractor(new RemotePaymentRepositoryImpl(Requests.paymentService()), schedulers);

        mLoader.setVisibility(View.VISIBLE);

        // Returning null satisfies the Kotlin listener's Unit return type.
        ExtensionsKt.setSingleOnClickListener(mBtnIncreaseBalance, v -> {
            toPocket();
            return null;
        });

        // Passes the saved state so the restored tariff position is selected once the list is
        // filled.
        loadContent(savedInstanceState);
    }

    /**
     * Zips the profile (forced refresh), this slug's tariffs for the ad, and the ad into one
     * PaidTopModel. It then fetches the ad's category before any view is touched. If any of the
     * four sources fails, the error branch runs: it shows the error text and hides the loader. The
     * subscription is handed to disposeOnDestroy.
     */
    private void loadContent(Bundle savedInstanceState) {
        disposeOnDestroy(
                Single.zip(
                        mProfileInteractor.getProfile(true),
                        mPaymentInteractor.getTariffs(mSlug, getAdId()),
                        loadAd(),
                        PaidTopModel::new)
                        .observeOn(AndroidSchedulers.mainThread())
                        .flatMap(paidTopModel -> mCategoryInteractor.getCategory(paidTopModel.mAdItem.getCategory()).toSingle()
                                .map(c -> {
                                    // Stores the category on the same model, so a single object
                                    // reaches the subscriber.
                                    paidTopModel.setCategory(c);
                                    return paidTopModel;
                                }))
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(ptModel -> {
                            mAdItem = ptModel.mAdItem;
                            if (ptModel.mCategory != null)
                                mTvCategory.setText(ptModel.mCategory.getName());
                            mSubTitle.setText(mAdItem.getTitle());

                            // Without saved state, position 0 (the first tariff) is selected.
                            int tariffId = 0;
                            if (savedInstanceState != null)
                                tariffId = savedInstanceState.getInt("SelectedTariff");

                            showBalance(ptModel.mProfile);
                            // Clearing first keeps a repeated load from duplicating items.
                            mFastItemAdapter.clear();

                            // Only a non-null empty list counts as having no tariffs. A null list
                            // still reveals the panels but adds no items.
                            if (ptModel.mTariffs != null && ptModel.mTariffs.isEmpty()) {
                                showErrors();
                            } else {
                                mPnlTopLayout.setVisibility(View.VISIBLE);
                                mRvTariffs.setVisibility(View.VISIBLE);
                                mPnlTopBalance.setVisibility(View.VISIBLE);

                                if (ptModel.mTariffs != null) {
                                    for (TariffEntity tariff : ptModel.mTariffs) {
                                        mFastItemAdapter.add(new TopTariffItem(tariff));
                                        mBtnPay.setEnabled(!ptModel.mProfile.isBanned());
                                        Timber.v(tariff.toString());
                                    }
                                }
                            }

                            // tariffId is an adapter position, as saved in onSaveInstanceState;
                            // for example, a saved 2 reselects the third tariff.
                            mFastItemAdapter.select(tariffId);
                            mLoader.setVisibility(View.GONE);
                        }, throwable -> {
                            showErrors();
                            // The loader is hidden after the error is handled, so the error text
                            // is what stays visible.
                            ErrorHandling.handleHttpError(throwable);
                            mLoader.setVisibility(View.GONE);
                        })
        );
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Closes the scope opened in onCreate.
        Toothpick.closeScope(this);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // getSelections returns adapter positions. Only the first is kept, and 0 is stored when
        // nothing is selected, so a restore then picks the first tariff.
        Set<Integer> selections = mFastItemAdapter.getSelections();
        outState.putInt("SelectedTariff", !selections.isEmpty() ? selections.iterator().next() : 0);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Returning from the balance top-up started in toPocket()
        if (requestCode == 777) {
            // Forces a fresh profile so the balance after top-up is shown, and recomputes the
            // selected tariff's panel against it; the loader shows while the request runs.
            disposeOnStop(mProfileInteractor.getProfile(true)
                    .observeOn(AndroidSchedulers.mainThread())
                    .doOnSubscribe(disposable -> showProgress(true))
                    .doFinally(() -> showProgress(false))
                    .subscribe(profile -> {
                        // Guards the adapter before reading the selection.
                        if (mFastItemAdapter != null) {
                            Set<TopTariffItem> selectedItems = mFastItemAdapter.getSelectedItems();
                            if (!selectedItems.isEmpty())
                                onBalanceSelected(selectedItems.iterator().next(), profile);
                        }
                        showBalance(profile);
                    }, ErrorHandling::handleWarningException));
        }
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        // loadContent selects the same saved position again once the items exist.
        int tariffId = savedInstanceState.getInt("SelectedTariff", 0);
        mFastItemAdapter.select(tariffId);
    }

    @SuppressWarnings("FieldCanBeLocal")
    private class PaidTopModel {
        Profile mProfile;
        List<TariffEntity> mTariffs;
        Category mCategory;
        AdItem mAdItem;

        public PaidTopModel(Profile profile, List<TariffEntity> tariffs, AdItem adItem) {
            mProfile = profile;
            mTariffs = tariffs;
            mAdItem = adItem;
        }

        public void setCategory(Category category) {
            mCategory = category;
        }
    }

    /**
     * Compares balance and price as BigDecimal. When balance is at least the price, pay is shown
     * with the full price; otherwise top-up is shown with the shortfall. For example, balance 30.0
     * and price "50" show 20.0 under the extra-to-pay title, while balance 50.0 shows 50 with the
     * pay button.
     */
    public void onBalanceSelected(TopTariffItem topTariffItem, Profile profile) {
        TariffEntity tariff = topTariffItem.getTariff();
        if (BigDecimal.valueOf(profile.getBalance()).compareTo(new BigDecimal(tariff.getPrice())) >= 0) {
            mBtnIncreaseBalance.setVisibility(View.GONE);
            mBtnPay.setVisibility(View.VISIBLE);
            mTvToPay.setText(CustomFormats.formatPriceWithConversion(this, tariff.getPrice()));
            mTvToPayTitle.setText(R.string.paid_rise_to_pay);
        } else {
            mTvToPay.setText(CustomFormats.formatPriceWithConversion(this, getRequiredPrice(profile.getBalance(), tariff.getPrice())));
            mTvToPayTitle.setText(R.string.paid_rise_to_pay_extra);
            mBtnIncreaseBalance.setVisibility(View.VISIBLE);
            mBtnPay.setVisibility(View.GONE);
        }
    }

    /**
     * Computes price minus balance. BigDecimal.valueOf goes through the double's string form, so
     * balance 30.0 and price "50" give "20.0". A price that is not a number throws
     * NumberFormatException.
     */
    private String getRequiredPrice(double balance, String price) {
        return new BigDecimal(price).subtract(BigDecimal.valueOf(balance)).toString();
    }

    /**
     * Reads the profile without forcing a refresh. A banned profile or an empty selection does
     * nothing; otherwise it starts the payment screen for the selected tariff with code 777, which
     * onActivityResult handles.
     */
    void toPocket() {
        disposeOnStop(mProfileInteractor.getProfile()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(profile -> {
                    if (!profile.isBanned()) {
                        Set<TopTariffItem> selectedItems = mFastItemAdapter.getSelectedItems();
                        if (!selectedItems.isEmpty()) {
                            TopTariffItem item = selectedItems.iterator().next();
                            startActivityForResult(NewPaymentActivity.Companion.getIntent(PaidTopActivity.this, getAdId(), item.getTariff(), "top"),
                                    777);
                        }
                    }
                }, ErrorHandling::handleWarningException));
    }

    /**
     * The profile is read on io. The selected tariff and ad id are then paired on the UI thread,
     * since they read the adapter and fields. The currency refresh and the order run on io, and
     * the result returns to the UI thread, with the loader shown throughout.
     */
    @OnClick(R.id.btnPay)
    void onPayClick() {
        disposeOnStop(mProfileInteractor.getProfile()
                .subscribeOn(schedulers.io())
                .filter(profile -> !profile.isBanned())
                .toSingle()
                .observeOn(schedulers.ui())
                .flatMap(profile -> getTariffAndItemIdSingle())
                .observeOn(schedulers.io())
                .flatMap(tariffAndItem -> getOrderService(tariffAndItem.first, tariffAndItem.second))
                .observeOn(schedulers.ui())
                .doOnSubscribe(disposable -> showProgress(true))
                .doFinally(() -> showProgress(false))
                .subscribe(response -> {
                    // Revenue is logged with the tariff still selected in the adapter at success
                    // time.
                    EventLogger.logPriceRevenue(this, getTariff().getPrice(), "PaidService");
                    if ("top".equals(mSlug))
                        EventLogger.logEvent(mExtend ? "PaidServiceExtendTop" : "PaidServiceBuyTop", "PaidService");
                    else if ("add".equals(mSlug))
                        EventLogger.logEvent("PaidServicePostAdPaid", "PaidService");

                    mPnlPrice.setVisibility(View.GONE);
                    mBtnPay.setVisibility(View.GONE);

                    int adId = mAdItem.getId();

                    // getCallingActivity is non-null only when started for a result. In that case
                    // the caller gets RESULT_OK; otherwise the ad's personal page is opened.
                    if (getCallingActivity() == null)
                        startActivity(PersonalAdvertActivity.getStartIntent(PaidTopActivity.this, adId));
                    else
                        setResult(RESULT_OK);

                    finish();
                }, ErrorHandling::handleWarningException));
    }

    /**
     * Reads the selection and the ad id at call time, not at subscription, so it needs a selected
     * tariff and a loaded mAdItem.
     */
    private Single<Pair<TariffEntity, Integer>> getTariffAndItemIdSingle() {
        return Single.just(getTariff())
                .zipWith(Single.just(mAdItem.getId()), Pair::new);
    }

    /**
     * Requires a selected tariff; with none, iterator().next() throws NoSuchElementException.
     */
    private TariffEntity getTariff() {
        return mFastItemAdapter.getSelectedItems().iterator().next().getTariff();
    }

    /**
     * The order is sent only after the currency refresh completes; an error from the refresh ends
     * the chain before ordering.
     */
    private Single<OrderTariffResponse> getOrderService(TariffEntity item, int adId) {
        return mCurrencyInteractor.updateCurrency()
                .andThen(paymentInteractor.orderService(mSlug, adId, item.getId()));
    }

    /**
     * The pre-click listener returns true, which consumes row clicks so the default
     * click-to-select is skipped. Selection changes come through the radio-button event hook. Each
     * newly selected tariff triggers a profile read and then onBalanceSelected; deselection does
     * nothing.
     */
    private void initTariffs() {

        mFastItemAdapter = new FastItemAdapter<>();
        mFastItemAdapter.withSelectable(true);
        mFastItemAdapter.withOnPreClickListener((v, adapter, item, position) -> true);
        mFastItemAdapter.withEventHook(new TopTariffItem.RadioButtonClickEvent());
        mFastItemAdapter.withSelectionListener((item, selected) -> {
            if (selected) {
                disposeOnStop(mProfileInteractor.getProfile()
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(profile -> onBalanceSelected(item, profile), ErrorHandling::handleWarningException));
            }
        });

        mRvTariffs.setLayoutManager(new LinearLayoutManager(this));
        mRvTariffs.setAdapter(mFastItemAdapter);
    }

    /**
     * Enables both buttons only for a profile that is not banned, and prints the exact balance.
     */
    private void showBalance(Profile profile) {
        mBtnIncreaseBalance.setEnabled(!profile.isBanned());
        mBtnPay.setEnabled(!profile.isBanned());

        mTvBalance.setText(CustomFormats.formatPriceExact(this, profile.getBalance()));

        // If the balance text spans more than one line, the view is removed and re-added at the
        // end of its panel with wrap-content width and height.
        if (mTvBalance.getLineCount() > 1) {
            mPnlBalance.removeView(mTvBalance);
            mPnlBalance.addView(mTvBalance, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT));
        }
    }

    /**
     * Hides the tariff panels and shows the error text; the buttons keep whatever visibility they
     * had.
     */
    private void showErrors() {
        mTvError.setVisibility(View.VISIBLE);

        mPnlTopLayout.setVisibility(View.GONE);
        mRvTariffs.setVisibility(View.GONE);
        mPnlTopBalance.setVisibility(View.GONE);
    }

    private void showProgress(boolean visible) {
        ViewVisibilityKt.visible(mLoader, visible);
    }
}
