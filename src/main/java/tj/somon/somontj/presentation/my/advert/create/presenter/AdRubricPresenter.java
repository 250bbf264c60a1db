/*
 * Runs the first step of ad creation, where the user picks an ad type (rubric). On attach it
 * clears the selected type. With no draft yet, it first builds one from the user's profile and
 * only then loads the types; otherwise it loads the types at once. The types become list items
 * with an all-categories entry at the end. Picking a type or all categories saves the draft to
 * realm before navigating.
 */
package tj.somon.somontj.presentation.my.advert.create.presenter;

import tj.somon.somontj.model.system.ResourceManager;

import com.mikepenz.fastadapter.items.AbstractItem;

import io.reactivex.Single;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

import tj.somon.somontj.R;
import tj.somon.somontj.domain.advert.interactor.AdvertInteractor;
import tj.somon.somontj.domain.profile.ProfileInteractor;
import tj.somon.somontj.model.advert.AdAllRubricItem;
import tj.somon.somontj.model.advert.AdRubricItem;
import tj.somon.somontj.model.advert.AdType;
import tj.somon.somontj.model.system.SchedulersProvider;
import tj.somon.somontj.presentation.my.advert.create.contracts.AdRubricContract;
import tj.somon.somontj.utils.Networks;

public class AdRubricPresenter extends BaseAdPresenter<AdRubricContract.View> implements AdRubricContract.Presenter {

    /**
     * Supplies the all-categories label and the error message strings.
     */
    private ResourceManager resources;
    private AdvertInteractor adInteractor;

    public AdRubricPresenter(AdRubricContract.View view, ResourceManager resources, AdvertInteractor adInteractor,
                             ProfileInteractor profileInteractor, SchedulersProvider schedulersProvider) {
        // No category interactor is passed, since this step does not look up categories.
        super(view, profileInteractor, null, schedulersProvider);

        this.resources = resources;
        this.adInteractor = adInteractor;
    }

    @Override
    public void onAttach() {
        // Clears the type so an earlier selection does not carry over when the screen is shown
        // again.
        type = null;

        Disposable disposable;
        if (draftItem == null) {
            // The draft is created first and assigned on the main thread. Only then does the chain
            // switch to the io scheduler to load the types, so draftItem is set before any item
            // can be chosen.
            disposable = createDraftSingle(getProfileSingle())
                    .observeOn(AndroidSchedulers.mainThread())
                    .doOnSubscribe(onSubscribe -> getView().showLoadingProgress(true))
                    .doOnSuccess(adItem -> draftItem = adItem)
                    .observeOn(Schedulers.io())
                    .flatMap(adItem -> getRubricTypesSingle())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(getSuccessSubscriber(), this::handleError);
        } else {
            disposable = getRubricTypesSingle()
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(getSuccessSubscriber(), this::handleError);
        }

        addToDisposable(disposable);
    }

    /**
     * Shared by both load paths: binds the items and hides the progress indicator.
     */
    Consumer<List<AbstractItem>> getSuccessSubscriber() {
        return adTypesList -> {
            getView().bindTypes(adTypesList);
            getView().showLoadingProgress(false);
        };
    }

    /**
     * Connection failures show the socket-timeout message; any other error shows the generic error
     * string.
     */
    private void handleError(Throwable throwable) {
        getView().showLoadingProgress(false);

        String message = resources.getString(Networks.isConnectionException(throwable) ?
                R.string.error_message_socket_timeout : R.string.activity_remove_account_error);

        getView().showErrorDialog(message);
    }

    /**
     * Each type becomes an item tagged with its id, and the all-categories item is appended last,
     * so three types yield four items.
     */
    private Single<List<AbstractItem>> getRubricTypesSingle() {
        return adInteractor.rubricTypes()
                .map(adTypes -> {
                    List<AbstractItem> result = new ArrayList<>();

                    for (AdType adType : adTypes) {
                        result.add(new AdRubricItem(adType).withTag(adType.getId()));
                    }

                    AdType adType = AdType.createAllCategoriesType(resources);
                    result.add(new AdAllRubricItem(adType).withTag(adType.getId()));

                    return result;
                });
    }

    @Override
    public void onTypeSelected(AdType adType) {
        // The chosen type is stored in the shared type field before the draft is saved and
        // navigation starts.
        type = adType;

        saveDraftItem();

        openNextScreen();
    }

    @Override
    public void allCategoriesClicked() {
        saveDraftItem();

        getView().openAllCategoryScreen(draftItem.getId(), isEditMode);
    }

    /**
     * copyToRealmOrUpdate inserts the draft or replaces the stored copy with the same primary key.
     */
    private void saveDraftItem() {
        realm.beginTransaction();
        realm.copyToRealmOrUpdate(draftItem);
        realm.commitTransaction();
    }

}
