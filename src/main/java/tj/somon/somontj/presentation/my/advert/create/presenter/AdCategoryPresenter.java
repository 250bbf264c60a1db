/*
 * Loads and caches the category list for the category step of advert creation. A non-empty cached
 * list is shown at once. Otherwise, when a rubric type id is set, that type's categories are
 * fetched and each one is resolved to a full category; if not, the lite list of all categories is
 * used. Either request shows a retry block on failure, and onRetryClick runs the same selection
 * again.
 */
package tj.somon.somontj.presentation.my.advert.create.presenter;

import android.content.res.Resources;

import java.util.ArrayList;
import java.util.List;

import tj.somon.somontj.domain.advert.interactor.AdvertInteractor;
import tj.somon.somontj.model.interactor.category.CategoryInteractor;
import tj.somon.somontj.model.system.SchedulersProvider;
import tj.somon.somontj.presentation.my.advert.create.contracts.AdCategoryContract;
import tj.somon.somontj.ui.categories.CategoryViewModel;

public class AdCategoryPresenter extends BaseAdCategoryPresenter<AdCategoryContract.View>
        implements AdCategoryContract.Presenter {

    private List<CategoryViewModel> categories = new ArrayList<>();
    /**
     * Only -1 counts as no type, so the default 0 is treated as a type id.
     */
    private int rubricTypeId;


    public AdCategoryPresenter(AdCategoryContract.View view,
                               Resources resources,
                               AdvertInteractor advertInteractor,
                               CategoryInteractor categoryInteractor,
                               SchedulersProvider schedulers) {
        super(view, resources, advertInteractor, categoryInteractor, schedulers);
    }

    @Override
    public void onAttach() {
        if (isFromAllCategories()) {
            // When the flow comes from all categories, the type is cleared before loading.
            setType(null);
        }
        requestCategories();
    }

    private void requestCategories() {
        getView().showLoadingProgress(true);

        // A list loaded earlier is reused, so retries and re-attaches skip the network.
        if (!categories.isEmpty()) {
            getView().setupCategoryListView(categories);
            getView().showLoadingProgress(false);
        } else if (isHasRubricTypeId()) {
            requestCategoriesByType();
        } else {
            requestCommonCategories();
        }
    }

    private void requestCategoriesByType() {
        addToDisposable(getCategoryInteractor().getCategoriesByType(rubricTypeId)
                .subscribeOn(getSchedulers().io())
                .toObservable()
                .flatMapIterable(suggesteds -> suggesteds)
                .map(suggested -> getCategoryInteractor().getCategory(suggested.getId()).blockingGet())
                .map(CategoryViewModel::new)
                .toList()
                .observeOn(getSchedulers().ui())
                .doOnSubscribe(disposable -> getView().showLoadingProgress(true))
                .doFinally(() -> getView().showLoadingProgress(false))
                .subscribe((categoryViewModelList) -> {
                    categories = categoryViewModelList;
                    getView().setupCategoryListView(categories);
                }, throwable -> getView().showRetryBlock()));
    }

    private void requestCommonCategories() {
        addToDisposable(getCategoryInteractor().getCategoriesLite()
                .toObservable()
                .flatMapIterable(categories1 -> categories1)
                .map(CategoryViewModel::new)
                .toList()
                .observeOn(getSchedulers().ui())
                .doOnSubscribe(disposable -> getView().showLoadingProgress(true))
                .doFinally(() -> getView().showLoadingProgress(false))
                .subscribe(categoryViewModelList -> {
                            categories = categoryViewModelList;
                            getView().setupCategoryListView(categories);
                        },
                        throwable -> getView().showRetryBlock()));
    }

    @Override
    public void onRetryClick() {
        requestCategories();
    }

    private boolean isHasRubricTypeId() {
        return rubricTypeId != -1;
    }

    @Override
    public void setRubricTypeId(int rubricTypeId) {
        this.rubricTypeId = rubricTypeId;
    }
}
