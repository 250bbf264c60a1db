/*
 * Lets the user choose, for an advert loaded by id, between buying a paid top placement and going
 * on without it, then opens the matching next screen. load fetches the advert and the minimal
 * "top" and "add" tariffs together, then looks up the advert's category and fills the panels.
 * processTopTariff and chooseButtons then decide which radio button ends up checked. btnPublish
 * stays disabled until that chain succeeds, so onPublish can rely on mAdItem being set. onCreate
 * must inject and bind views before load runs, and onDestroy closes the child Toothpick scope that
 * onCreate opens.
 */
package tj.somon.somontj;

import android.os.Bundle;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.Toolbar;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;

import io.reactivex.Single;
import io.reactivex.android.schedulers.AndroidSchedulers;

import javax.inject.Inject;

import tj.somon.somontj.domain.entity.TariffEntity;
import tj.somon.somontj.domain.payments.interactor.PaymentInteractor;
import tj.somon.somontj.domain.payments.repository.RemotePaymentRepositoryImpl;
import tj.somon.somontj.helper.ErrorHandling;
import tj.somon.somontj.model.AdItem;
import tj.somon.somontj.model.interactor.category.CategoryInteractor;
import tj.somon.somontj.model.system.AppSchedulers;
import tj.somon.somontj.model.system.PrefManager;
import tj.somon.somontj.presentation.categoies.Category;
import tj.somon.somontj.retrofit.Requests;
import tj.somon.somontj.toothpick.module.ServerModule;
import tj.somon.somontj.ui.AdvertBaseActivity;
import tj.somon.somontj.ui.personal.detail.PersonalAdvertActivity;
import tj.somon.somontj.util.CustomFormats;

import toothpick.Scope;
import toothpick.Toothpick;

@Deprecated
public class SuccessAdvertActivity extends AdvertBaseActivity {

    /**
     * Set only when load succeeds. It stays null while loading or after a failed first load, which
     * onOptionsItemSelected checks for.
     */
    private AdItem mAdItem;

    /**
     * Created only for a not-paid advert when the show_alert intent extra is true. It is kept in a
     * field so onStop can dismiss it.
     */
    private AlertDialog mPaidDialog;

    @BindView(R.id.toolbar)
    Toolbar mToolbar;
    @BindView(R.id.tvTopPrice)
    TextView mTvTopPrice;
    @BindView(R.id.cbTop)
    RadioButton mCbTop;
    @BindView(R.id.tvRubric)
    TextView mTvRubric;
    @BindView(R.id.tvTopDays)
    TextView mTvTopDays;
    @BindView(R.id.cbSkip)
    RadioButton mCbSkip;
    @BindView(R.id.tvTopPriceFree)
    TextView mTvTopPriceFree;
    @BindView(R.id.pnlPaidTop)
    ViewGroup mPnlPaidTop;
    @BindView(R.id.pnlFree)
    ViewGroup mPnlFree;
    @BindView(R.id.ivTop)
    ImageView mIvTop;
    @BindView(R.id.tvPlaceTop)
    TextView mTvPlaceTop;
    @BindView(R.id.btnPublish)
    Button mBtnPublish;
    @BindView(R.id.tvToolbarTitle)
    TextView mTvToolbarTitle;
    @BindView(R.id.tvSecond)
    TextView mTvSecond;
    @BindView(R.id.pnlTopDescription)
    View mPnlTopDescription;
    @BindView(2131296845)
    View mProgressView;
    @BindView(R.id.btnRetry)
    Button mBtnRetry;

    /**
     * Filled from success_ad_scope by Toothpick.inject in onCreate. load uses it to find the
     * advert's category.
     */
    @Inject
    CategoryInteractor mCategoryInteractor;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Opens success_ad_scope as a child of app_scope, so any binding not found in the child is
        // looked up in the parent.
        Scope scope = Toothpick.openScopes("app_scope", "success_ad_scope");
        scope.installModules(new ServerModule(new PrefManager(this, new Gson())));
        Toothpick.inject(this, scope);
        // Injection comes first, so mCategoryInteractor is already set when load runs at the end
        // of this method.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_success_advert);
        // Binding must follow setContentView because the lookups need the inflated layout. load
        // touches these fields, so it has to come after.
        ButterKnife.bind(this);
        enableToolbarWithHomeAsUp();
        getSupportActionBar().setHomeAsUpIndicator(R.drawable.ic_close_white_24dp);
        load();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Only the child scope is closed here; app_scope is left open.
        Toothpick.closeScope("success_ad_scope");
    }

    @Override
    protected void onStart() {
        super.onStart();
    }

    @Override
    protected void onStop() {
        super.onStop();
        // The dialog is dismissed here and never shown again. Only a later successful load with
        // the extra set creates a new one.
        if (mPaidDialog != null) {
            mPaidDialog.dismiss();
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            // If load has not succeeded yet, there is no advert id, so the screen just closes
            // without opening the advert.
            if (mAdItem != null) {
                startActivity(PersonalAdvertActivity.getStartIntent(this, mAdItem.getId()));
            }
            finish();
            return true;
        } else {
            return super.onOptionsItemSelected(item);
        }
    }

    @OnClick({R.id.pnlPaidTop, R.id.pnlFree})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.pnlPaidTop:
                chooseButtons(true, false);
                break;
            case R.id.pnlFree:
                chooseButtons(false, true);
                break;
        }
    }

    @OnClick(R.id.btnPublish)
    public void onPublish() {
        // mAdItem is non-null here because btnPublish is enabled only at the end of a successful
        // load. A checked top option opens the "top" payment and passes the advert's current top
        // flag.
        if (mCbTop.isChecked()) {
            startActivity(PaidTopActivity.getStartIntent(this, mAdItem.getId(),
                    "top", mAdItem.isTop()));
        } else if (mCbSkip.isChecked() && mAdItem.isNotPaid()) {
            startActivity(PaidTopActivity.getStartIntent(this, mAdItem.getId(), "add", false));
        } else {
            overridePendingTransition(0, 0);
            startActivity(PersonalAdvertActivity.getStartIntent(this, mAdItem.getId()));
        }
        // Every branch finishes this screen, so it is removed from the back stack.
        finish();
    }

    @OnClick(R.id.btnRetry)
    void onRetry() {
        load();
    }

    /**
     * Holds the result of the zip in load. mCategory stays null until the later flatMap step fills
     * it in.
     */
    class Success {
        AdItem mAdItem;
        TariffEntity mTopTariff;
        TariffEntity mAddTariff;
        Category mCategory;

        Success(AdItem adItem, TariffEntity topTariff, TariffEntity addTariff) {
            mAdItem = adItem;
            mTopTariff = topTariff;
            mAddTariff = addTariff;
        }
    }

    private void load() {
        mBtnRetry.setVisibility(View.GONE);

        PaymentInteractor paymentInteractor = new PaymentInteractor(
                new RemotePaymentRepositoryImpl(Requests.paymentService()), new AppSchedulers());

        // An empty tariff result becomes the NO sentinel instead of an error, so a missing tariff
        // does not fail the zip. Later checks compare against NO by reference.
        Single<TariffEntity> topTariffSingle = paymentInteractor.getMinTariff("top", getAdId())
                .toSingle(TariffEntity.Companion.getNO());
        Single<TariffEntity> addTariffSingle = paymentInteractor.getMinTariff("add", getAdId())
                .toSingle(TariffEntity.Companion.getNO());

        // Load the advert and both minimal tariffs, then resolve the advert's category
        disposeOnDestroy(Single.zip(loadAd(), topTariffSingle, addTariffSingle, Success::new)
                .doOnSubscribe(disposable -> {
                    // Publishing is blocked while loading and is re-enabled only on success. After
                    // an error, only Retry can act.
                    mBtnPublish.setEnabled(false);
                    mProgressView.setVisibility(View.VISIBLE);
                })
                .observeOn(AndroidSchedulers.mainThread())
                .flatMap(success -> mCategoryInteractor.getCategory(success.mAdItem.getCategory())
                        .toSingle()
                        .map(category -> {
                            // The category lookup runs after the zip because it needs the advert's
                            // category id. An empty lookup makes toSingle emit an error, which
                            // reaches the error handler below.
                            success.mCategory = category;
                            return success;
                        }))
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally(() -> mProgressView.setVisibility(View.GONE))
                .subscribe(success -> {
                    // The field is assigned first because the branch below reads mAdItem rather
                    // than success.
                    this.mAdItem = success.mAdItem;
                    mPnlFree.setVisibility(View.VISIBLE);

                    mTvRubric.setText(success.mCategory.getName());

                    if (mAdItem.isNotPaid()) {
                        TariffEntity addTariff = success.mAddTariff;
                        // The check is by reference against NO. When there is no "add" tariff, the
                        // free panel's price text is left unchanged.
                        if (addTariff != TariffEntity.Companion.getNO()) {
                            mTvSecond.setText(getString(R.string.success_page_paid_category));
                            mTvTopPriceFree.setText(getString(R.string.success_page_paid_category_price, addTariff.getPriceStr()));
                        }

                        mTvSecond.setText(R.string.success_page_paid_category);
                        chooseButtons(false, true);
                        // The alert appears only when the launching intent sets this extra to
                        // true. If the extra is absent, it defaults to false.
                        if (getIntent().getBooleanExtra("tj.somon.somontj.show_alert", false)) {
                            mPaidDialog = AlertDialogFactory.createDialog(this,
                                    getString(R.string.success_page_need_paid_after_edit),
                                    getString(R.string.alertOKButton),
                                    null);
                            mPaidDialog.show();
                        }
                    } else {
                        mTvSecond.setText(R.string.success_page_no_top);
                        chooseButtons(true, false);
                    }
                    // This runs after the branch so a missing top tariff overrides the branch's
                    // choice. For example, a paid advert first gets top checked, then is switched
                    // to skip when its top tariff is NO.
                    processTopTariff(success);
                    mBtnPublish.setEnabled(true);
                }, e -> {
                    // On failure, btnPublish stays disabled and Retry becomes visible. Retry calls
                    // load again, which builds a fresh PaymentInteractor.
                    ErrorHandling.handleHttpError(e);
                    mBtnRetry.setVisibility(View.VISIBLE);
                }));
    }

    private void processTopTariff(Success success) {
        TariffEntity topTariff = success.mTopTariff;
        // With a top tariff, the paid panel shows its minimum price and day count. Without one,
        // both top panels are hidden and skip is forced.
        if (topTariff != TariffEntity.Companion.getNO()) {
            mPnlPaidTop.setVisibility(View.VISIBLE);
            mPnlTopDescription.setVisibility(View.VISIBLE);

            mTvTopPrice.setText(getString(R.string.success_page_from_price,
                    CustomFormats.formatPriceWithConversion(this, topTariff.getPrice())));
            mTvTopDays.setText(getString(R.string.success_page_per_days, topTariff.getDaysStr()));
        } else {
            mPnlPaidTop.setVisibility(View.GONE);
            mPnlTopDescription.setVisibility(View.GONE);
            chooseButtons(false, true);
        }
    }

    /**
     * Keeps the two radios and the panel highlights in step. For example, (true, false) checks
     * cbTop, unchecks cbSkip and selects only pnlPaidTop. With both false, the panels keep their
     * previous selected state.
     */
    private void chooseButtons(boolean paidTop, boolean byPass) {
        mCbTop.setChecked(paidTop);
        if (paidTop) {
            mPnlPaidTop.setSelected(true);
            mPnlFree.setSelected(false);
        }
        mCbSkip.setChecked(byPass);
        if (byPass) {
            mPnlPaidTop.setSelected(false);
            mPnlFree.setSelected(true);
        }
    }
}
