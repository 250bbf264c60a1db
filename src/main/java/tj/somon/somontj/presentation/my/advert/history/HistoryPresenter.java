/*
 * Loads the history log of one advert when a view attaches, turns each log entry into a list item
 * and hands the list to the view on the Android main thread. The interactor and the advert are
 * fixed at construction. The view is stored by attachView and used by both callbacks. Progress is
 * shown before the request and hidden on both success and error; errors are passed to
 * ErrorHandling as warnings.
 */
package tj.somon.somontj.presentation.my.advert.history;

import androidx.annotation.NonNull;

import io.reactivex.android.schedulers.AndroidSchedulers;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import tj.somon.somontj.domain.entity.HistoryLog;
import tj.somon.somontj.domain.entity.MyAdvert;
import tj.somon.somontj.domain.my.advert.interactor.AdvertInteractor;
import tj.somon.somontj.helper.ErrorHandling;
import tj.somon.somontj.presentation.common.BaseMVPRXPresenter;
import tj.somon.somontj.ui.base.BasePresenter;
import tj.somon.somontj.ui.personal.detail.HistoryItem;

public class HistoryPresenter extends BaseMVPRXPresenter implements BasePresenter {

    private final AdvertInteractor mAdvertInteractor;
    private MyAdvert mAdvert;
    private AdHistoryView mView;

    @Inject
    public HistoryPresenter(AdvertInteractor aAdvertInteractor, @NonNull MyAdvert aAdvert) {
        mAdvertInteractor = aAdvertInteractor;
        mAdvert = aAdvert;
    }

    public void attachView(AdHistoryView aView) {
        mView = aView;
        mView.showProgress();
        // The subscription is registered through addToDisposable from the base presenter.
        // observeOn moves both callbacks to the main thread, because both of them touch the view.
        addToDisposable(mAdvertInteractor.getHistory(mAdvert.getId())
                                         .observeOn(AndroidSchedulers.mainThread())
                                         .subscribe(aHistoryLogs -> {
                                             // An empty history still reaches showHistory, as an
                                             // empty list.
                                             List<HistoryItem> historyLogAdapterItems = new ArrayList<>();
                                             for (HistoryLog historyLog : aHistoryLogs) {
                                                 historyLogAdapterItems.add(new HistoryItem().withLog(historyLog));
                                             }
                                             mView.showHistory(historyLogAdapterItems);
                                             mView.hideProgress();
                                         }, aThrowable -> {
                                             // On failure no list is passed to the view; only the
                                             // progress indicator is hidden before the warning is
                                             // reported.
                                             mView.hideProgress();
                                             ErrorHandling.handleWarningException(aThrowable);
                                         }));
    }

    @Override
    public void onDetach() {

    }
}
