/*
 * Shows the price of lifting one advert and lets the user pay for it from their account balance,
 * or top the balance up first. Loading pairs the advert with the profile, then fetches settings, a
 * fresh profile and the tariffs, and compares the tariff price with the balance to show either the
 * Pay or the Add balance button. Paying orders the "update" service and, on success, swaps the
 * price panel for a Finish button. Adding balance orders the same service and then opens the
 * payment screen, whose return triggers a full reload. Loading fills mAdItem, mTariff and
 * freeUpPeriod, and both payment paths read them.
 */
package tj.somon.somontj;

import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Pair;
import android.view.View;

import io.reactivex.Single;
import io.reactivex.disposables.Disposable;

import java.math.BigDecimal;
import java.util.List;
import java.util.concurrent.TimeUnit;

import javax.inject.Inject;

import org.jetbrains.annotations.NotNull;

import retrofit2.HttpException;

import timber.log.Timber;

import tj.somon.somontj.databinding.ActivityPaidRiseBinding;
import tj.somon.somontj.domain.entity.Profile;
import tj.somon.somontj.domain.entity.TariffEntity;
import tj.somon.somontj.domain.payments.interactor.PaymentInteractor;
import tj.somon.somontj.domain.profile.ProfileInteractor;
import tj.somon.somontj.domain.settings.interactor.SettingsInteractor;
import tj.somon.somontj.extension.CommonExtensionsKt;
import tj.somon.somontj.helper.ErrorHandling;
import tj.somon.somontj.model.interactor.ExtensionsKt;
import tj.somon.somontj.model.interactor.category.CategoryInteractor;
import tj.somon.somontj.model.interactor.currency.CurrencyInteractor;
import tj.somon.somontj.model.system.SchedulersProvider;
import tj.somon.somontj.presentation.advertise.Advertise;
import tj.somon.somontj.statistic.AnalyticsType;
import tj.somon.somontj.statistic.Event;
import tj.somon.somontj.statistic.EventTracker;
import tj.somon.somontj.ui.AdvertBaseActivity;
import tj.somon.somontj.ui.payment.NewPaymentActivity;
import tj.somon.somontj.util.CustomFormats;
import tj.somon.somontj.utils.ServerTimeProvider;

public class PaidRiseAdvertActivity extends AdvertBaseActivity {

    /**
     * Matched in onActivityResult so the screen reloads after the payment screen closes.
     */
    private static final int REQUEST_CODE_PAYMENT = 777;

    @Inject
    SchedulersProvider schedulers;

    @Inject
    CategoryInteractor mCategoryInteractor;

    @Inject
    CurrencyInteractor mCurrencyInteractor;

    @Inject
    ProfileInteractor mProfileInteractor;

    @Inject
    PaymentInteractor paymentInteractor;

    @Inject
    SettingsInteractor settingsInteractor;

    @Inject
    EventTracker eventTracker;

    /**
     * Set by loadData to the last tariff returned; buyRiseAdvert does nothing while it is still
     * null.
     */
    private TariffEntity mTariff;
    private Advertise mAdItem;
    /**
     * Holds only the load subscription, so onDestroy can dispose it; the payment chains go through
     * disposeOnStop instead.
     */
    private Disposable mSubscribe;

    /**
     * Free-lift interval from settings, 0 when settings are null; it is reused for the text shown
     * after a successful purchase.
     */
    private int freeUpPeriod;

    private ActivityPaidRiseBinding binding;

    /**
     * Carries the advert id as an int extra under a fixed key.
     */
    public static Intent getStartIntent(Context aContext, int aAdId) {
        Intent intent = new Intent(aContext, PaidRiseAdvertActivity.class);
        intent.putExtra("tj.somon.somontj.EXTRA_AD_ITEM_ID", aAdId);
        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityPaidRiseBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        binding.paidAdvertToolbar.tvToolbarTitle.setText(R.string.text_rise_advert_title);
        enableToolbarWithHomeAsUp();
        // Injection has to happen before loadData, which uses the injected interactors and
        // schedulers.
        Application.getInstance().getComponentHolder().getAppComponent().inject(this);

        loadData();

        // Pay stays disabled until loadData has set a tariff.
        binding.contentPaidRise.btnPay.setEnabled(false);
        ExtensionsKt.setSingleOnClickListener(binding.contentPaidRise.btnAddBalance, v -> {
            onBtnBalanceClicked();
            return null;
        });
        binding.contentPaidRise.btnFinish.setOnClickListener(v -> {
            setResult(RESULT_OK);
            finish();
        });
        binding.contentPaidRise.btnPay.setOnClickListener(v -> buyRiseAdvert());
    }

    @Override
    protected void onStop() {
        super.onStop();
        binding.contentPaidRise.loader.setVisibility(View.GONE);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (mSubscribe != null && !mSubscribe.isDisposed()) {
            mSubscribe.dispose();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Reloads whatever the result code, so the shown balance and buttons reflect any top-up.
        if (requestCode == REQUEST_CODE_PAYMENT) {
            loadData();
        }
    }

    /**
     * Zips the profile with an "update" service order, and both must succeed before the payment
     * screen opens; the zipped values themselves are unused. Reads mAdItem and mTariff, which
     * loadData sets.
     */
    public void onBtnBalanceClicked() {
        disposeOnStop(
                mProfileInteractor.getProfile()
                        .zipWith(paymentInteractor.orderService("update", mAdItem.getId(), mTariff.getId()), Pair::new)
                        .subscribeOn(schedulers.io())
                        .observeOn(schedulers.ui())
                        .doOnSubscribe(disposable -> showProgress())
                        .doFinally(this::hideProgress)
                        .subscribe(pair -> startActivityForResult(getPaymentIntent(), REQUEST_CODE_PAYMENT),
                                this::handleError)
        );
    }

    @NotNull
    private Intent getPaymentIntent() {
        return NewPaymentActivity.Companion.getIntent(
                this,
                getAdId(),
                mTariff,
                "update"
        );
    }

    void buyRiseAdvert() {
        if (mTariff == null) {
            return;
        }
        int id = mAdItem.getId();
        // Currency is refreshed before the order is placed. The paid event is logged only on a
        // successful response, before switching to the UI thread.
        disposeOnStop(
                mCurrencyInteractor.updateCurrency()
                        .andThen(paymentInteractor.orderService("update", id, mTariff.getId()))
                        .doOnSuccess(response -> eventTracker.logEvent(Event.PaidServiceUpdateAdPaid.INSTANCE, AnalyticsType.DEFAULT))
                        .observeOn(schedulers.ui())
                        .doOnSubscribe(disposable -> showProgress())
                        .doFinally(this::hideProgress)
                        .subscribe(response -> {
                            // On success the countdown text is replaced by the full free period
                            // from settings, and the finished state is shown.
                            if (response.isSuccess()) {
                                updateFreePeriodAfterBuying(freeUpPeriod);
                                enableFinish();
                            } else {
                                AlertDialogFactory.createDialog(this, response.getError(), getString(android.R.string.ok), null);
                            }
                        }, throwable -> {
                            // Every error goes to the shared handler, but only HTTP errors also
                            // get a dialog with their message.
                            ErrorHandling.handleHttpError(throwable);
                            if (throwable instanceof HttpException) {
                                AlertDialogFactory.createDialog(this, ((HttpException) throwable).message(), getString(android.R.string.ok), null);
                            }
                        })
        );
    }

    /**
     * Runs on create and after each return from payment. The advert and profile are paired and
     * shown on the UI thread. Work then moves to io for settings and tariffs, and back to ui to
     * render.
     */
    private void loadData() {
        mSubscribe = getAd()
                .zipWith(mProfileInteractor.getProfile(true), Pair::create)
                .observeOn(schedulers.ui())
                .doOnSubscribe(disposable -> showProgress())
                .doOnSuccess(pair -> {
                    mAdItem = pair.first;
                    binding.paidAdvertToolbar.tvToolbarSubTitle.setText(mAdItem.getTitle());
                    showBalance(pair.second);
                }).observeOn(schedulers.io())
                .flatMap(pair -> requestBalanceWithTariffs())
                .observeOn(schedulers.ui())
                .doFinally(this::hideProgress)
                .subscribe(pair -> {
                    // Each tariff overwrites mTariff, the price and the buttons, so the last
                    // tariff in the list decides what is shown; on the first load an empty list
                    // leaves Pay disabled.
                    for (TariffEntity t : pair.second) {
                        mTariff = t;
                        binding.contentPaidRise.containerBalancePay.tvToPay
                                .setText(CommonExtensionsKt.convertToPriceConversation(new BigDecimal(mTariff.getPrice()), this, -1));
                        // Example: a balance of 50 against a price of 50 compares as 0, so Pay is
                        // shown; a price of 60 compares as -1, so Add balance is shown instead.
                        if (BigDecimal.valueOf(pair.first.getBalance()).compareTo(new BigDecimal(mTariff.getPrice())) >= 0) {
                            binding.contentPaidRise.btnAddBalance.setVisibility(View.GONE);
                            binding.contentPaidRise.btnPay.setVisibility(View.VISIBLE);
                        } else {
                            binding.contentPaidRise.btnAddBalance.setVisibility(View.VISIBLE);
                            binding.contentPaidRise.btnPay.setVisibility(View.GONE);
                        }

                        binding.contentPaidRise.btnPay.setEnabled(true);
                        Timber.v(t.toString());
                    }
                }, Timber::e);
    }

    /**
     * Purchased state: confirmation text and Finish are shown; price panel, Pay and tax note are
     * hidden.
     */
    private void enableFinish() {
        binding.contentPaidRise.tvServiceAdded.setVisibility(View.VISIBLE);
        binding.contentPaidRise.containerBalancePay.pnlPrice.setVisibility(View.GONE);
        binding.contentPaidRise.btnPay.setVisibility(View.GONE);
        binding.contentPaidRise.tvIncludedTax.setVisibility(View.GONE);
        binding.contentPaidRise.btnFinish.setVisibility(View.VISIBLE);
    }

    private void showBalance(final Profile aProfile) {
        // A null profile leaves the previous balance text untouched.
        if (aProfile != null) {
            binding.contentPaidRise.containerBalancePay.tvBalance.setText(CustomFormats.formatPriceExact(PaidRiseAdvertActivity.this, aProfile.getBalance()));
        }
    }

    /**
     * Unless the activity is finishing, settings set freeUpPeriod and the countdown texts. A fresh
     * profile then updates the balance on the UI thread and is paired with the advert's tariffs.
     */
    private Single<Pair<Profile, List<TariffEntity>>> requestBalanceWithTariffs() {
        return settingsInteractor.settings()
                .doOnSuccess(settings -> {
                    if (!isFinishing()) {
                        freeUpPeriod = settings != null ? settings.getFreeUpPeriod() : 0;
                        updateFreePeriod(freeUpPeriod);
                    }
                })
                .flatMap(setting -> mProfileInteractor.getProfile(true))
                .observeOn(schedulers.ui())
                .doOnSuccess(this::showBalance)
                .zipWith(getTariffs(), Pair::new);
    }

    private Single<List<TariffEntity>> getTariffs() {
        // Needs mAdItem, which loadData sets in doOnSuccess before this chain is built inside
        // flatMap.
        return paymentInteractor.getTariffs("update", mAdItem.getId());
    }

    private void updateFreePeriod(final int freeUpPeriod) {
        final Resources res = getResources();
        binding.contentPaidRise.tvRiseInterval.setText(res.getString(R.string.text_interval_to_rise, freeUpPeriod));
        long timeOfPost = ServerTimeProvider.now();
        // With a next-lifting time set, the value becomes the milliseconds remaining until it,
        // which are then split into days, hours and minutes.
        if (!TextUtils.isEmpty(mAdItem.getFollowingLifting())) {
            timeOfPost = mAdItem.getFollowingLiftingAsLong() - timeOfPost;
        }

        // Example: 1 day, 3 hours and 20 minutes left gives days 1, hours 3, minutes 20; each unit
        // is subtracted before the next is taken.
        int days = (int) TimeUnit.MILLISECONDS.toDays(timeOfPost);
        timeOfPost -= TimeUnit.DAYS.toMillis(days);
        int hours = (int) TimeUnit.MILLISECONDS.toHours(timeOfPost);
        timeOfPost -= TimeUnit.HOURS.toMillis(hours);
        int minutes = (int) TimeUnit.MILLISECONDS.toMinutes(timeOfPost);
        // When no hours or minutes are left, 1 minute is shown; for example, 40 seconds left would
        // otherwise read as 0 hours 0 minutes.
        if (hours == 0 && minutes == 0) {
            minutes = 1;
        }

        String tvRiseDate = null;
        String daysStr = res.getQuantityString(R.plurals.text_num_days, days, days);
        String hoursStr = res.getQuantityString(R.plurals.text_num_hours, hours, hours);
        String minutesStr = res.getQuantityString(R.plurals.text_num_minutes, minutes, minutes);
        // Under a day, hours and minutes are shown. With days, hours are added only when non-zero,
        // and minutes are dropped; exactly 2 days gives the days-only text.
        if (days == 0) {
            tvRiseDate = res.getString(R.string.text_message_rise, hoursStr, minutesStr);
        } else if (hours > 0) {
            tvRiseDate = res.getString(R.string.text_message_rise_day_hour, daysStr, hoursStr);
        } else {
            tvRiseDate = res.getString(R.string.text_message_rise_day, daysStr);
        }
        binding.contentPaidRise.tvRiseDate.setText(tvRiseDate);
    }

    /**
     * After buying, the whole period is shown in days; a free period of 3 gives the 3-days text
     * for both the interval and the date line.
     */
    private void updateFreePeriodAfterBuying(final int freeUpPeriod) {
        final Resources res = getResources();
        String daysStr = res.getQuantityString(R.plurals.text_num_days, freeUpPeriod, freeUpPeriod);
        binding.contentPaidRise.tvRiseInterval.setText(res.getString(R.string.text_interval_to_rise, freeUpPeriod));
        binding.contentPaidRise.tvRiseDate.setText(res.getString(R.string.text_message_rise_day, daysStr));
    }

    private void hideProgress() {
        binding.contentPaidRise.loader.setVisibility(View.GONE);
    }

    private void showProgress() {
        binding.contentPaidRise.loader.setVisibility(View.VISIBLE);
    }
}
