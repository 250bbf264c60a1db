/*
 * Shows the child categories of one parent category during ad creation. setCategoryId must come
 * before onAttach. onAttach loads the children from the category interactor, wraps each in a view
 * model and binds the list on the UI scheduler. Errors are only logged.
 */
package tj.somon.somontj.presentation.my.advert.create.presenter;

import android.content.res.Resources;

import timber.log.Timber;

import tj.somon.somontj.domain.advert.interactor.AdvertInteractor;
import tj.somon.somontj.model.interactor.category.CategoryInteractor;
import tj.somon.somontj.model.system.SchedulersProvider;
import tj.somon.somontj.presentation.my.advert.create.contracts.AdSubCategoryContract;
import tj.somon.somontj.ui.categories.CategoryViewModel;

public class AdSubCategoryPresenter extends BaseAdCategoryPresenter<AdSubCategoryContract.View> implements AdSubCategoryContract.Presenter {
    /**
     * Id of the parent whose children are listed; it stays 0 if setCategoryId is never called.
     */
    protected int categoryId;

    public AdSubCategoryPresenter(AdSubCategoryContract.View view,
                                  Resources resources,
                                  AdvertInteractor advertInteractor,
                                  CategoryInteractor categoryInteractor,
                                  SchedulersProvider schedulersProvider) {
        super(view, resources, advertInteractor, categoryInteractor, schedulersProvider);
    }

    @Override
    public void onAttach() {
        // When the flow began from all categories, the ad type is cleared before the list loads.
        if (isFromAllCategories()) {
            setType(null);
        }

        // Converts the list to a stream so each category gets its own CategoryViewModel, then
        // collects them back into one list in the same order.
        addToDisposable(
                getCategoryInteractor().getCategoriesByParentId(categoryId)
                        .toObservable()
                        .flatMapIterable(categories -> categories)
                        .map(CategoryViewModel::new)
                        .toList()
                        .observeOn(getSchedulers().ui())
                        .subscribe(category -> getView().setupCategoryListView(category),
                                Timber::e)
        );
    }


    @Override
    public void setCategoryId(int id) {
        this.categoryId = id;
    }

}
