/*
 * Drives the ad-creation step where the seller enters the title, description and price. On attach
 * it copies the draft's price fields into a local Price. It then tells the view which blocks to
 * show, based on the draft's category and the ad type. Each edit handler writes the new value into
 * the draft inside a realm transaction and updates the local Price to match. When moving on, jobs
 * and services ads not reached from the all-categories list ask the advert interactor for
 * categories matching the title, then route to a suggestion screen or the category screen.
 */
package tj.somon.somontj.presentation.my.advert.create.presenter;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import org.json.JSONObject;

import tj.somon.somontj.domain.advert.interactor.AdvertInteractor;
import tj.somon.somontj.domain.profile.ProfileInteractor;
import tj.somon.somontj.model.advert.AdType;
import tj.somon.somontj.model.advert.Price;
import tj.somon.somontj.model.advert.Slug;
import tj.somon.somontj.model.advert.SuggestCategoryResponse;
import tj.somon.somontj.model.interactor.category.CategoryInteractor;
import tj.somon.somontj.model.system.SchedulersProvider;
import tj.somon.somontj.presentation.categoies.Category;
import tj.somon.somontj.presentation.my.advert.create.contracts.AdPairStepContract;

public class AdPairStepPresenter extends BaseAdPresenter<AdPairStepContract.View>
        implements AdPairStepContract.Presenter {

    /**
     * Used here only to request categories suggested from the ad title.
     */
    private AdvertInteractor adInteractor;
    /**
     * Holds the draft's price fields for the view; it is passed to bindContent and updated by each
     * price handler together with the draft.
     */
    private Price price = new Price();
    /**
     * When true, jobs and services ads skip the title-based suggestion lookup and go straight to
     * the all-categories flow.
     */
    private boolean isFromAllCategories;

    public AdPairStepPresenter(AdPairStepContract.View view, AdvertInteractor adInteractor, ProfileInteractor profileInteractor,
                               CategoryInteractor categoryInteractor,
                               SchedulersProvider schedulersProvider) {
        super(view, profileInteractor, categoryInteractor, schedulersProvider);
        this.adInteractor = adInteractor;
    }

    @Override
    public void onAttach() {
        // A null stored price is not copied, so a new draft keeps the Price object's default
        // price.
        if (draftItem.getPrice() != null) {
            price.setPrice(draftItem.getPrice());
        }

        price.setExchange(draftItem.isExchange());
        price.setNegotiable(draftItem.isNegotiable_price());
        price.setFreeStuffRubric(draftItem.isFreeStuffRubric());

        String title = draftItem.getTitle();
        String description = draftItem.getDescription();

        Category category = getCategoryById(draftItem.getCategory());

        // The title field shows when the category is unknown or does not build its own title; a
        // category with isAutoTitle true hides it.
        boolean isTitleVisible = category == null || !category.isAutoTitle();
        getView().bindTitleVisibility(isTitleVisible);

        getView().bindScreenBlockByType(type);

        // With no category found, the view keeps its own default for the free-stuff checker.
        if (category != null) {
            getView().bindFreeCheckerVisibility(category.getAllowFreeStuff());
        }

        getView().bindContent(title, description, price);
    }

    @Override
    public void setAdType(AdType adType) {
        super.setAdType(adType);

        // Auto ads also load the profile once the base class has stored the type.
        if (adType.getSlug() == Slug.AUTO) {
            loadProfile();
        }
    }

    @Override
    public void onTitleChanged(String title) {
        realm.beginTransaction();
        draftItem.setTitle(title);
        realm.commitTransaction();
    }

    @Override
    public void onPriceChanged(String text) {
        realm.beginTransaction();
        // The parsed number goes to the local Price while the draft keeps the raw text exactly as
        // typed.
        price.setPrice(parsePrice(text));
        draftItem.setPrice(text);
        // copyToRealmOrUpdate writes the whole draft, inserting it or replacing the stored copy
        // with the same primary key.
        realm.copyToRealmOrUpdate(draftItem);
        realm.commitTransaction();

    }

    @Override
    public void onDescriptionChanged(String description) {
        realm.beginTransaction();
        draftItem.setDescription(description);
        realm.commitTransaction();
    }

    @Override
    public void onNegotiablePriceCheckedChanged(boolean inChecked) {
        realm.beginTransaction();
        price.setNegotiable(inChecked);
        draftItem.setNegotiable_price(inChecked);
        realm.copyToRealmOrUpdate(draftItem);
        realm.commitTransaction();
    }

    @Override
    public void onSwapPriceCheckedChanged(boolean isChecked) {
        realm.beginTransaction();
        price.setExchange(isChecked);
        draftItem.setExchange(isChecked);
        realm.copyToRealmOrUpdate(draftItem);
        realm.commitTransaction();
    }

    @Override
    public void onFreePriceCheckedChanged(boolean isChecked) {
        realm.beginTransaction();
        price.setFreeStuffRubric(isChecked);
        draftItem.setFreeStuffRubric(isChecked);
        realm.copyToRealmOrUpdate(draftItem);
        realm.commitTransaction();
        // Checking free disables the price input, and unchecking enables it again.
        getView().disablePrice(isChecked);
    }

    @Override
    public void setIsFromAllCategories(boolean isAll) {
        isFromAllCategories = isAll;
    }

    @Override
    void openNextScreen() {
        // In edit mode navigation skips category suggestion and passes the business-account flag
        // through.
        if (isEditMode) {
            getView().openNextScreen(draftItem.getId(), type, isBusinessAccount(), isEditMode);
            return;
        }

        // Only jobs and services use suggested categories; every other type continues with the
        // base class navigation.
        if (type.getSlug() == Slug.JOBS || type.getSlug() == Slug.SERVICES) {

            if (isFromAllCategories) {
                getView().openNextScreenFromAllCategories(draftItem.getId(), type);
            } else {
                String title = draftItem.getTitle();
                loadSuggestedCategoryByQuery(title);
            }
        } else {
            super.openNextScreen();
        }
    }

    /**
     * Sends the text and the current type id to the advert interactor and keeps only the rubrics
     * from the reply. An empty list or any error opens the full category screen for the type;
     * otherwise the suggested screen gets the list. doFinally hides the progress indicator on
     * success and on error. The subscription is added to the presenter's disposables.
     */
    private void loadSuggestedCategoryByQuery(String text) {
        Disposable disposable = adInteractor.suggestedByText(text, type.getId())
                .subscribeOn(Schedulers.io())
                .map(SuggestCategoryResponse::getRubrics)
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally(() -> getView().showLoadingProgress(false))
                .subscribe(categories -> {

                            if (categories.isEmpty()) {
                                getView().openCategoryScreen(type.getId(), draftItem.getId(), type, isEditMode);
                            } else {
                                getView().openSuggestedScreen(draftItem.getId(), type, categories, isEditMode);
                            }
                        },
                        e -> getView().openCategoryScreen(type.getId(), draftItem.getId(), type, isEditMode)
                );

        addToDisposable(disposable);
    }

    @Override
    public void handleErrors(JSONObject errors) {
        // Server validation errors go to the view together with the current type, so it can mark
        // the fields for that layout.
        getView().validateErrors(errors, type);
    }

}
