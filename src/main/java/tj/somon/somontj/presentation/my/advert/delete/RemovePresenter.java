/*
 * Handles hiding or removing one advert: the RemoveType given at construction picks activateAd for
 * TYPE_HIDE and removeAd for any other type. The reason handlers send a fixed numeric closure code
 * with optional text, while onSendFeedback also posts feedback in parallel and may open the market
 * for high ratings. Each subscription goes to addToDisposable, and the success paths navigate
 * through the router, which setRouter must supply first.
 */
package tj.somon.somontj.presentation.my.advert.delete;

import android.util.Pair;

import androidx.annotation.NonNull;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.Objects;

import javax.inject.Inject;

import ru.terrakok.cicerone.Router;

import tj.somon.somontj.domain.my.advert.interactor.AdvertInteractor;
import tj.somon.somontj.helper.ErrorHandling;
import tj.somon.somontj.presentation.common.BaseMVPRXPresenter;
import tj.somon.somontj.ui.base.BasePresenter;
import tj.somon.somontj.ui.personal.detail.FeedbackModel;
import tj.somon.somontj.ui.personal.detail.RemoveFragment;
import tj.somon.somontj.ui.personal.detail.RemoveType;

public class RemovePresenter extends BaseMVPRXPresenter implements BasePresenter {

    /**
     * Unboxed from the constructor's Integer, so a null id throws on construction.
     */
    private final int mAdId;
    private final RemoveType mTypeRemove;
    @NonNull
    private final AdvertInteractor mAdvertInteractor;
    /**
     * Not injected and not final; it is set only in setRouter, so a callback that fires before
     * that call would hit a null router.
     */
    private Router mRouter;

    @Inject
    public RemovePresenter(Integer aAdId,
                           RemoveType aTypeRemove,
                           @NonNull AdvertInteractor aAdvertInteractor) {
        this.mAdId = aAdId;
        this.mTypeRemove = aTypeRemove;
        this.mAdvertInteractor = aAdvertInteractor;
    }

    public void setRouter(Router aRouter) {
        this.mRouter = aRouter;
    }

    /**
     * Passes code 3 with no text, unlike the other reason handlers, which forward the user's
     * string.
     */
    public void onChangedMindSell() {
        addToDisposable(prepareDisposable(3, null));
    }

    public void onAnotherVariant(String aRemoveReason) {
        addToDisposable(prepareDisposable(4, aRemoveReason));
    }

    public void onSellAnotherService(String aMessage) {
        addToDisposable(prepareDisposable(2, aMessage));
    }

    public void onSellOurService(String aMessage) {
        addToDisposable(prepareDisposable(1, aMessage));
    }

    public void onSendFeedback(FeedbackModel data, RemoveFragment.ILaunchMarket launchMarket) {

        // Both requests run on the io scheduler, and zipWith waits for both results, so if either
        // fails only the warning handler runs and the screen stays open.
        addToDisposable(mTypeRemove == RemoveType.TYPE_HIDE ?
                mAdvertInteractor.activateAd(mAdId, 1, null)
                .subscribeOn(Schedulers.io())
                .zipWith(mAdvertInteractor.sendFeedbackRx(data).subscribeOn(Schedulers.io()), Pair::new)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(pair -> {
                    // Stars are parsed as an integer: "4" gives 4, which passes the check and
                    // opens the market before going back, while "3" skips straight to backTo. A
                    // null or non-numeric value throws here, and navigation does not happen.
                    if (Integer.parseInt(Objects.requireNonNull(data.getStars())) >= 4) {
                        launchMarket.onLaunchMarket();
                    }
                    mRouter.backTo(null);
                }, ErrorHandling::handleWarningException) :

                mAdvertInteractor.removeAd(mAdId, 1, null)
                        .subscribeOn(Schedulers.io())
                        .zipWith(mAdvertInteractor.sendFeedbackRx(data).subscribeOn(Schedulers.io()), Pair::new)
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(pair -> {
                            if (Integer.parseInt(Objects.requireNonNull(data.getStars())) >= 4) {
                                launchMarket.onLaunchMarket();
                            }
                            mRouter.backTo(null);
                        }, ErrorHandling::handleWarningException)
        );
    }

    public void onBackPressed() {
        mRouter.exit();
    }

    // Hides or removes the advert with the given closure reason, then goes back to the root screen.
    @NonNull
    private Disposable prepareDisposable(int aClosureReasonOtherReason, String aRemoveReason) {
        // Only the chosen branch is subscribed; the emitted advert or response is ignored, and
        // only success or failure affects what happens next.
        return mTypeRemove == RemoveType.TYPE_HIDE ?
                mAdvertInteractor.activateAd(mAdId, aClosureReasonOtherReason, aRemoveReason)
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(advert -> mRouter.backTo(null), ErrorHandling::handleWarningException)
                :
                mAdvertInteractor.removeAd(mAdId, aClosureReasonOtherReason, aRemoveReason)
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(response -> mRouter.backTo(null), ErrorHandling::handleWarningException);
    }
}
