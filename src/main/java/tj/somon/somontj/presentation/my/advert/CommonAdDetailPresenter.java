/*
 * Drives the detail screen for one of the user's own adverts. On each resume it loads the advert,
 * resolves its category (falling back to a placeholder), adds the user's profile, and then
 * installs a statistics screen as the new root through the router, with a history screen on top on
 * the first load if requested. As a lifecycle observer it starts the load on ON_RESUME and
 * disposes every pending request on ON_STOP. Action handlers go through showPopupOrInvokeAction,
 * which asks for confirmation when the control carries a popup message. setRouter must be called
 * before a load completes, and handlers that read mAdvertModel assume a load has succeeded.
 */
package tj.somon.somontj.presentation.my.advert;

import android.arch.lifecycle.Lifecycle;
import android.arch.lifecycle.LifecycleObserver;
import android.arch.lifecycle.OnLifecycleEvent;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import io.reactivex.Single;
import io.reactivex.android.schedulers.AndroidSchedulers;

import javax.inject.Inject;

import retrofit2.HttpException;

import ru.terrakok.cicerone.Router;
import ru.terrakok.cicerone.android.support.SupportAppScreen;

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
import tj.somon.somontj.ui.base.BasePresenter;
import tj.somon.somontj.ui.personal.detail.RemoveActivity;

public class CommonAdDetailPresenter extends BaseMVPRXPresenter<GeneralAdDetailView> implements LifecycleObserver, BasePresenter {
    /**
     * Id of the advert to load, fixed at construction and used for the load, the not-found notice
     * and the show/top views.
     */
    private final int mAdId;
    private AdvertInteractor mAdvertInteractor;
    private final ProfileInteractor mProfileInteractor;
    private final SettingsInteractor mSettingsInteractor;
    private final CategoryInteractor mCategoryInteractor;
    private final PaymentInteractor mPaymentInteractor;
    private final GeneralAdDetailView mView;
    /**
     * Last successfully loaded advert with its category and profile; it stays null until the first
     * load completes.
     */
    private AdvertModel mAdvertModel;
    private Router mRouter;
    /**
     * tariff and slug are optional values handed to the next statistics screen and cleared right
     * after that single use.
     */
    private TariffEntity tariff;
    private String slug;
    /**
     * When true, the first load opens the history screen on top of the statistics screen.
     */
    private boolean mShowHistoryOnStart;


    @Inject
    public CommonAdDetailPresenter(AdvertInteractor mAdvertInteractor,
                                   GeneralAdDetailView mView,
                                   PaymentInteractor paymentInteractor,
                                   ProfileInteractor mProfileInteractor,
                                   SettingsInteractor mSettingsInteractor,
                                   CategoryInteractor categoryInteractor,
                                   Integer adId,
                                   Boolean showHistoryOnStart) {
        this.mAdvertInteractor = mAdvertInteractor;
        this.mView = mView;
        this.mPaymentInteractor = paymentInteractor;
        this.mProfileInteractor = mProfileInteractor;
        this.mSettingsInteractor = mSettingsInteractor;
        this.mCategoryInteractor = categoryInteractor;
        this.mAdId = adId;
        this.mShowHistoryOnStart = showHistoryOnStart;
    }


    public void setTariff(TariffEntity tariff) {
        this.tariff = tariff;
    }

    public void setSlug(String slug) {
        this.slug = slug;
    }


    @Override
    @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
    public void onAttach() {
        // Fetches the advert, maps it to a model with its category, and zips in the profile. Both
        // requests must succeed, and any failure goes to processError. Results are observed on the
        // main thread because they touch the view and the router.
        addToDisposable(mAdvertInteractor.getMyAd(mAdId)
                .doOnSubscribe(disposable -> mView.showProgress())
                .flatMap(this::getAdvertModelSingle)
                .zipWith(mProfileInteractor.getProfile(), (model, mProfile) -> {
                    // The profile is set after construction because AdvertModel's constructor
                    // takes only the advert and the category.
                    model.mProfile = mProfile;
                    return model;
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(model -> {
                    mView.hideProgress();
                    onAdvertLoaded(model);
                }, this::processError));
    }

    @Override
    @OnLifecycleEvent(Lifecycle.Event.ON_STOP)
    public void onDetach() {
        // Disposing on stop cancels in-flight requests, and the next resume starts a fresh load,
        // so returning to the screen always reloads the advert.
        dispose();
    }

    public void setRouter(Router router) {
        mRouter = router;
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

    public void onRefresh(Control control) {
        showPopupOrInvokeAction(control, this::refresh);
    }

    public void refresh() {
        // The paid-service check runs only when the advert reports a following lifting; otherwise
        // the free rise screen opens directly.
        if (mAdvertModel.mMyAdvert.getFollowingLifting() != null) {
            addToDisposable(mPaymentInteractor.getPaidServices("update")
                    .flatMapSingle(service -> service == null
                            ? Single.just(false)
                            : mSettingsInteractor.isPaidServiceEnabled())
                    .observeOn(AndroidSchedulers.mainThread())
                    .doOnSubscribe(disposable -> mView.showProgress(true))
                    .doFinally(() -> mView.showProgress(false))
                    .subscribe(b -> {
                        if (b) {
                            mView.startPaidRiseIntent(mAdvertModel.mMyAdvert.getId());
                        } else {
                            mView.showFreeRiseActivity(mAdvertModel.mMyAdvert.getId());
                        }
                    }, Timber::e));

        } else {
            mView.showFreeRiseActivity(mAdvertModel.mMyAdvert.getId());
        }
    }

    public void onBackPressed() {
        mRouter.exit();
    }

    public void onEdit(Control control) {
        showPopupOrInvokeAction(control, this::edit);
    }

    public void switchToHistory() {
        mRouter.navigateTo(new Screens.AdHistoryScreen(
                mAdvertModel.mMyAdvert,
                mAdvertModel.mCategory,
                mAdvertModel.mProfile));
    }

    public void onTop(Control control) {
        showPopupOrInvokeAction(control, this::showTop);
    }

    public void onPublish(Control control) {
        showPopupOrInvokeAction(control, this::publish);
    }

    public void onPay(Control control) {
        showPopupOrInvokeAction(control, this::showPaidView);
    }

    public void onView() {
        mView.showAd(mAdId);
    }

    public void onHide(Control control) {
        // The intent is built when the router asks for it, so it reads mAdvertModel at that
        // moment. Hiding, like deleting, skips the confirmation popup.
        mRouter.navigateTo(new SupportAppScreen() {
            @Override
            public Intent getActivityIntent(Context context) {
                return RemoveActivity.getStartIntent(context,
                        mAdvertModel.mMyAdvert,
                        control,
                        RemoveActivity.RemoveType.TYPE_HIDE);
            }
        });
    }

    public void onDelete(Control control) {
        mRouter.navigateTo(new SupportAppScreen() {
            @Override
            public Intent getActivityIntent(Context context) {
                return RemoveActivity.getStartIntent(context,
                        mAdvertModel.mMyAdvert,
                        control,
                        RemoveActivity.RemoveType.TYPE_REMOVE);
            }
        });
    }

    public void onRestore(Control control) {
        showPopupOrInvokeAction(control, this::restore);
    }

    /**
     * HTTP errors always close the screen, after first showing the not-found notice if the status
     * is 404. Other errors show their message, or the not-found notice when the message is null or
     * empty.
     */
    private void processError(Throwable throwable) {
        mView.hideProgress();
        Timber.e(throwable);
        if (throwable instanceof HttpException) {
            if (((HttpException) throwable).code() == 404) {
                mView.showAdNotFound(mAdId);
            }
            mView.finish();
        } else {
            String errorMessage = throwable.getMessage();
            if (!TextUtils.isEmpty(errorMessage)) {
                mView.showError(errorMessage);
            } else {
                mView.showAdNotFound(mAdId);
            }
        }
    }

    private Single<AdvertModel> getAdvertModelSingle(MyAdvert advert) {
        // If the category lookup completes empty, a placeholder for the advert's category id is
        // used, so the model is still built.
        return mCategoryInteractor.getCategory(advert.getCategory())
                .toSingle(CategoryKt.createPlaceHolder((advert.getCategory())))
                .flatMap(category -> Single.just(new AdvertModel(advert, category)));
    }

    private void showTop() {
        mView.showTopView(mAdId, mAdvertModel.mMyAdvert.isInTop());
    }

    private void showPaidView() {
        mView.showPaid(mAdvertModel.mMyAdvert.getId());
    }

    private void showPopupOrInvokeAction(Control control, GeneralAdDetailView.Callback callback) {
        String message = control.getPopupMessage();
        // A null or empty popup message runs the action at once; otherwise the view receives the
        // message together with the callback.
        if (TextUtils.isEmpty(message)) {
            callback.invoke();
        } else {
            mView.showMessageConfirmationDialog(message, callback);
        }
    }

    private void restore() {
        int advertId = mAdvertModel.mMyAdvert.getId();

        addToDisposable(mAdvertInteractor.restoreAd(advertId)
                .doOnSubscribe(disposable -> mView.showProgress())
                .flatMap(response -> {
                    // Any non-zero status is a failure. Its errors are joined into one message, so
                    // ["A", "B"] becomes "A.\nB", which reaches showRestoreError.
                    if (response.getStatus() != 0) {
                        String errorsString = TextUtils.join(".\n", response.getErrors());
                        return Single.error(new Exception(errorsString));
                    }

                    // On success the advert is fetched again with its category and profile so that
                    // the screen reflects the restored state.
                    return getActualAdvertModel(advertId);
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(advertModel -> {
                    mView.hideProgress();
                    onAdvertLoaded(advertModel);
                }, throwable -> {
                    mView.hideProgress();
                    ErrorHandling.handleHttpError(throwable);
                    mView.showRestoreError(throwable.getMessage());
                }));
    }

    /**
     * This is the same chain as the resume load, but without the progress indicator, which restore
     * handles itself.
     */
    private Single<AdvertModel> getActualAdvertModel(int advertId) {
        return mAdvertInteractor.getMyAd(advertId)
                .flatMap(this::getAdvertModelSingle)
                .zipWith(mProfileInteractor.getProfile(), (model, mProfile) -> {
                    model.mProfile = mProfile;
                    return model;
                });
    }

    private void onAdvertLoaded(AdvertModel advertModel) {
        mAdvertModel = advertModel;
        mView.showHeader(advertModel.mMyAdvert);

        Screens.AdStatisticScreen statisticScreen
                = new Screens.AdStatisticScreen(advertModel.mMyAdvert, advertModel.mCategory, advertModel.mProfile, tariff, slug);
        // History is stacked above statistics only once. Clearing the flag means later resumes
        // install statistics alone as the new root.
        if (mShowHistoryOnStart) {
            Screens.AdHistoryScreen historyScreen
                    = new Screens.AdHistoryScreen(mAdvertModel.mMyAdvert, mAdvertModel.mCategory, mAdvertModel.mProfile);
            mRouter.newRootChain(statisticScreen, historyScreen);
            mShowHistoryOnStart = false;
        } else {
            mRouter.newRootScreen(statisticScreen);
        }
        // tariff and slug are handed to the statistic screen only once
        tariff = null;
        slug = null;
    }

    /**
     * Holder for the loaded advert, its category and the profile, which is filled in after
     * construction.
     */
    class AdvertModel {
        MyAdvert mMyAdvert;
        Category mCategory;
        Profile mProfile;

        AdvertModel(MyAdvert advert, Category category) {
            mMyAdvert = advert;
            mCategory = category;
        }
    }
}
