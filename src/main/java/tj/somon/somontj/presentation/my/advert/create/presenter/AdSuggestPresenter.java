/*
 * Lists the categories suggested for the ad and records the user's choice on the draft.
 * setSuggestedList must be called before loadSuggests, which wraps each suggestion in a
 * SuggestedItem and hands the list to the view. Picking a suggestion without children stores its
 * id on the draft and continues. One with children opens a sub-category screen, and the
 * other-category action opens the full category screen for the type.
 */
package tj.somon.somontj.presentation.my.advert.create.presenter;

import io.reactivex.Observable;

import java.util.ArrayList;
import java.util.List;

import timber.log.Timber;

import tj.somon.somontj.model.Suggested;
import tj.somon.somontj.model.advert.SuggestedItem;
import tj.somon.somontj.model.system.SchedulersProvider;
import tj.somon.somontj.presentation.my.advert.create.contracts.AdSuggestContract;

public class AdSuggestPresenter extends BaseAdPresenter<AdSuggestContract.View> implements AdSuggestContract.Presenter {

    /**
     * The items last sent to the view; each load replaces them.
     */
    private List<SuggestedItem> items = new ArrayList<>();
    private ArrayList<Suggested> categories;

    public AdSuggestPresenter(AdSuggestContract.View view, SchedulersProvider schedulersProvider) {
        super(view);
        setSchedulers(schedulersProvider);
    }

    @Override
    public void loadSuggests() {
        addToDisposable(
                Observable.just(categories)
                        .subscribeOn(getSchedulers().computation())
                        .observeOn(getSchedulers().ui())
                        .flatMapIterable(suggesteds -> suggesteds)
                        .map(SuggestedItem::new)
                        .toList()
                        .subscribe(suggestedItems -> {
                                    items = suggestedItems;
                                    getView().retrievedSuggestedCategories(items);
                                },
                                Timber::e)

        );
    }

    @Override
    public void setSuggestedList(ArrayList<Suggested> list) {
        categories = list;
    }

    @Override
    public void onOtherCategoryClicked() {
        getView().openCategoryScreen(type.getId(), draftItem.getId(), type);
    }

    /**
     * Stores the given category on the draft in a transaction, then continues as if next were
     * pressed.
     */
    @Override
    public void setCategoryId(int id) {
        realm.beginTransaction();
        draftItem.setCategory(id);
        realm.commitTransaction();

        onNextActionClicked();
    }

    @Override
    public void onSuggestClicked(Suggested suggested) {
        // Only leaf suggestions are saved directly; one with children needs a further choice
        // first.
        if (suggested.isHasChildren()) {
            getView().openSubCategoryScreen(suggested.getId(), draftItem.getId(), type);
        } else {
            realm.beginTransaction();
            draftItem.setCategory(suggested.getId());
            realm.commitTransaction();

            onNextActionClicked();
        }
    }

}
