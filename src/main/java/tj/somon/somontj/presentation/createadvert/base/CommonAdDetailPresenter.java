/*
 * Shows one of the user's adverts by id and routes its control buttons. On resume it loads the
 * advert, pairs it with its category (or a placeholder) and the user profile, and then resets the
 * router to a statistics screen. On stop it disposes every subscription it holds. Each successful
 * load stores the result in mAdvertModel, which later actions read, so those actions need a load
 * to have finished first. Control handlers go through showPopupOrInvokeAction, which asks the user
 * to confirm first when the control carries a popup message.
 */
package tj.somon.somontj.presentation.createadvert.base;

import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;

import io.reactivex.Single;
import io.reactivex.android.schedulers.AndroidSchedulers;

import javax.inject.Inject;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import org.jetbrains.annotations.NotNull;

import retrofit2.HttpException;

import ru.terrakok.cicerone.Router;

import timber.log.Timber;

import tj.somon.somontj.Screens;
import tj.somon.somontj.domain.entity.Control;
import tj.somon.somontj.domain.entity.MyAdvert;
import tj.somon.somontj.domain.entity.Profile;
import tj.somon.somontj.domain.entity.TariffEntity;
import tj.somon.somontj.domain.my.advert.interactor.AdvertInteractor;
import tj.somon.somontj.domain.payments.interactor.PaymentInteractor;
import tj.somon.somontj.domain.profile.ProfileInteractor;
import tj.somon.somontj.domain.settings.interactor.SettingsInteractor;
import tj.somon.somontj.helper.ErrorHandling;
import tj.somon.somontj.model.interactor.category.CategoryInteractor;
import tj.somon.somontj.presentation.categoies.Category;
import tj.somon.somontj.presentation.categoies.CategoryKt;
import tj.somon.somontj.presentation.common.BaseMVPRXPresenter;
import tj.somon.somontj.presentation.my.advert.detail.GeneralAdDetailView;
import tj.somon.somontj.retrofit.response.RestoreResponse;
import tj.somon.somontj.ui.base.BasePresenter;

public class CommonAdDetailPresenter extends BaseMVPRXPresenter implements LifecycleObserver, BasePresenter {

    private final GeneralAdDetailView mView;
    @NonNull
    private final ProfileInteractor mProfileInteractor;
    @NonNull
    private final SettingsInteractor mSettingsInteractor;
    @NonNull
    private final CategoryInteractor mCategoryInteractor;
    @NonNull
    private final PaymentInteractor mPaymentInteractor;
    private final int mAdId;
    /**
     * Each value is handed only to the next statistics screen that onAdvertLoaded builds, and is
     * then set back to null, so it affects one load.
     */
    private TariffEntity tariff;
    private AdvertInteractor mAdvertInteractor;
    private Router mRouter;
    private boolean mShowHistoryOnStart;
    private String slug;

    @Inject
    public CommonAdDetailPresenter(
            final @NonNull AdvertInteractor aAdvertInteractor,
            final @NonNull GeneralAdDetailView aView,
            final @NonNull PaymentInteractor aPaymentInteractor,
            final @NonNull ProfileInteractor aProfileInteractor,
            final @NonNull SettingsInteractor aSettingsInteractor,
            final @NonNull CategoryInteractor aCategoryInteractor,
            Integer aAdId,
            Boolean aShowHistory) {
        mAdvertInteractor = aAdvertInteractor;
        mView = aView;
        mPaymentInteractor = aPaymentInteractor;
        mProfileInteractor = aProfileInteractor;
        mSettingsInteractor = aSettingsInteractor;
        mCategoryInteractor = aCategoryInteractor;
        // Both values are unboxed here, so a null aAdId or aShowHistory throws
        // NullPointerException.
        mAdId = aAdId;
        mShowHistoryOnStart = aShowHistory;
    }

    public void setTariff(TariffEntity tariff) {
        this.tariff = tariff;
    }

    public void setSlug(String slug) {
        this.slug = slug;
    }

    /**
     * The apply callback runs only when the rejection succeeds. doFinally hides the progress on
     * both success and error.
     */
    public void transactionReject(Long id, Function0<Unit> apply) {
        addToDisposable(mPaymentInteractor.transactionReject(id)
                .doOnSubscribe(disposable -> mView.showProgress())
                .doFinally(mView::hideProgress)
                .subscribe(unit -> apply.invoke(), this::processError));
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
    public void onAttach() {
        loadAdvert();
    }

    public void loadAdvert() {
        // The profile request is zipped with the advert-plus-category chain, so the model is
        // emitted only once both have succeeded. On failure, processError hides the progress
        // instead.
        addToDisposable(mAdvertInteractor.getMyAd(mAdId)
                .doOnSubscribe(disposable -> mView.showProgress())
                .flatMap(this::getAdvertModelSingle)
                .zipWith(mProfileInteractor.getProfile(), (m, p) -> {
                    m.mProfile = p;
                    return m;
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(model -> {
                    mView.hideProgress();
                    onAdvertLoaded(model);
                }, this::processError));
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_STOP)
    public void onDetach() {
        dispose();
    }

    public void setRouter(final Router aRouter) {
        this.mRouter = aRouter;
    }

    public void onShowAdvert() {
        mView.showAd(mAdId);
    }

    public void publish() {
        mView.editAd(mAdvertModel.mMyAdvert.getId(), true);
    }

    public void edit() {
        mView.editAd(mAdvertModel.mMyAdvert.getId(), false);
    }

    public void onRefresh(@NotNull final Control aTag) {
        showPopupOrInvokeAction(aTag, this::updateDateRegularAdvert);
    }

    public void updateDateRegularAdvert() {
        // Without a following lifting value, the free rise screen opens directly. With one, a null
        // paid-services result maps to false; otherwise the settings decide whether the paid
        // service is enabled. True opens the paid rise, false the free rise.
        if (mAdvertModel.mMyAdvert.getFollowingLifting() != null) {
            addToDisposable(mPaymentInteractor.getPaidServices("update")
                    .flatMapSingle(s -> s == null ? Single.just(Boolean.FALSE) : mSettingsInteractor.isPaidServiceEnabled())
                    .observeOn(AndroidSchedulers.mainThread())
                    .doOnSubscribe(disposable -> mView.showProgress(true))
                    .doFinally(() -> mView.showProgress(false))
                    .subscribe(b -> {
                        if (b) {
                            mView.startPaidRiseIntent(mAdvertModel.mMyAdvert.getId());
                        } else {
                            mView.showFreeRiseActivity(mAdvertModel.mMyAdvert.getId());
                        }
                    }, this::processError));
        } else {
            mView.showFreeRiseActivity(mAdvertModel.mMyAdvert.getId());
        }
    }

    public void onBackPressed() {
        mRouter.exit();
    }

    public void onEdit(@NotNull final Control aTag) {
        showPopupOrInvokeAction(aTag, this::edit);
    }

    public void switchToHistory() {
        mRouter.navigateTo(new Screens.AdHistoryScreen(mAdvertModel.mMyAdvert, mAdvertModel.mCategory, mAdvertModel.mProfile));
    }

    public void onTop(@NotNull final Control aTag) {
        showPopupOrInvokeAction(aTag, this::showTop);
    }

    public void onPublish(@NotNull final Control aTag) {
        showPopupOrInvokeAction(aTag, this::publish);
    }

    public void onPay(@NotNull final Control aTag) {
        showPopupOrInvokeAction(aTag, this::showPaidView);
    }

    public void onView() {
        mView.showAd(mAdId);
    }

    public void onRestore(@NotNull final Control aTag) {
        showPopupOrInvokeAction(aTag, this::restore);
    }

    /**
     * Example: an HttpException with code 404 calls showAdNotFound(mAdId). A 500 response or a
     * non-HTTP error such as a timeout shows the generic error instead.
     */
    private void processError(final Throwable aThrowable) {
        mView.hideProgress();
        Timber.e(aThrowable);
        if (!(aThrowable instanceof HttpException)) {
            mView.showError("");
        } else if (((HttpException) aThrowable).code() == 404) {
            mView.showAdNotFound(mAdId);
        } else {
            mView.showError("");
        }
    }

    /**
     * If the category lookup completes empty, toSingle substitutes a placeholder built from the
     * advert's category id, so the model always has a category.
     */
    private Single<AdvertModel> getAdvertModelSingle(final MyAdvert aAdvert) {
        return mCategoryInteractor.getCategory(aAdvert.getCategory())
                .toSingle(CategoryKt.createPlaceHolder(aAdvert.getCategory()))
                .flatMap(category -> Single.just(new AdvertModel(aAdvert, category)));
    }

    private void showTop() {
        mView.showTopView(mAdId, mAdvertModel.mMyAdvert.isInTop());
    }

    private void showPaidView() {
        mView.showPaid(mAdvertModel.mMyAdvert.getId());
    }

    /**
     * Example: a control with an empty or null popup message runs the action at once. A non-empty
     * message shows a dialog that receives the callback.
     */
    private void showPopupOrInvokeAction(@NotNull final Control aTag, final GeneralAdDetailView.Callback aCallback) {
        String message = aTag.getPopupMessage();

        if (TextUtils.isEmpty(message)) {
            aCallback.invoke();
        } else {
            mView.showMessageConfirmationDialog(message, aCallback);
        }
    }

    /**
     * The id is taken from the last loaded model. A successful restore reloads the advert and
     * reroutes through onAdvertLoaded, just like loadAdvert does.
     */
    private void restore() {
        int adId = mAdvertModel.mMyAdvert.getId();
        addToDisposable(mAdvertInteractor.restoreAd(adId)
                .doOnSubscribe(disposable -> mView.showProgress())
                .flatMap(response -> processResponse(response, adId))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(model -> {
                    mView.hideProgress();
                    onAdvertLoaded(model);
                }, e -> {
                    mView.hideProgress();
                    ErrorHandling.handleHttpError(e);
                    mView.showRestoreError(e.getMessage());
                }));
    }

    private Single<AdvertModel> processResponse(RestoreResponse aResponse, final int aAdvertId) {
        // A non-zero status becomes an error whose message is the server errors joined by ".\n".
        // For example, errors "A" and "B" give "A.\nB", which restore passes to showRestoreError.
        if (aResponse.getStatus() != 0) {
            String errors = TextUtils.join(".\n", aResponse.getErrors());
            return Single.error(new Exception(errors));
        }
        // Status 0 means success, so the current advert is fetched again with its category and
        // profile.
        return getActualAdvertModel(aAdvertId);
    }

    @NonNull
    private Single<AdvertModel> getActualAdvertModel(final int aAdvertId) {
        return mAdvertInteractor.getMyAd(aAdvertId)
                .flatMap(this::getAdvertModelSingle)
                .zipWith(mProfileInteractor.getProfile(), (m, p) -> {
                    m.mProfile = p;
                    return m;
                });
    }

    /**
     * Every load replaces the root of the router stack. Screens opened earlier are dropped, and
     * the pending tariff and slug are used up.
     */
    private void onAdvertLoaded(final AdvertModel aAdvert) {
        mAdvertModel = aAdvert;
        mView.showHeader(aAdvert.mMyAdvert);

        final Screens.AdStatisticScreen statisticScreen =
                new Screens.AdStatisticScreen(aAdvert.mMyAdvert, aAdvert.mCategory, aAdvert.mProfile, tariff, slug);

        // mShowHistoryOnStart is cleared after the first build, so only the first load puts
        // history on top of statistics.
        if (mShowHistoryOnStart) {
            final Screens.AdHistoryScreen adHistoryScreen =
                    new Screens.AdHistoryScreen(mAdvertModel.mMyAdvert, mAdvertModel.mCategory, mAdvertModel.mProfile);
            // The statistics screen becomes the root, and the history screen is pushed above it.
            mRouter.newRootChain(statisticScreen, adHistoryScreen);
            mShowHistoryOnStart = false;
        } else {
            mRouter.newRootScreen(statisticScreen);
        }
        tariff = null;
        slug = null;
    }

    /**
     * Package-private so the screens in this package can read the loaded advert. It stays null
     * until the first successful load.
     */
    AdvertModel mAdvertModel;

    /**
     * Inner class: it holds the advert, its category and the profile that is filled in after the
     * zip.
     */
    class AdvertModel {

        Profile mProfile;

        MyAdvert mMyAdvert;

        Category mCategory;

        AdvertModel(final MyAdvert aMyAdvert, final Category aCategory) {
            mMyAdvert = aMyAdvert;
            mCategory = aCategory;
        }
    }
}
