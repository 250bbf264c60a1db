/*
 * Drives the price step of ad creation, where the price field doubles as a salary for job steps.
 * On attach it fills a local Price from the draft and sets the hint and the checkers for the ad
 * type and category. Each handler writes the change to the draft in a realm transaction and keeps
 * the local Price in step.
 */
package tj.somon.somontj.presentation.my.advert.create.presenter;

import tj.somon.somontj.R;
import tj.somon.somontj.model.advert.Price;
import tj.somon.somontj.model.advert.Slug;
import tj.somon.somontj.model.interactor.category.CategoryInteractor;
import tj.somon.somontj.presentation.categoies.Category;
import tj.somon.somontj.presentation.my.advert.create.contracts.AdPriceContract;

public class AdPricePresenter extends BaseAdPresenter<AdPriceContract.View> implements AdPriceContract.Presenter {

    private Price price = new Price();

    public AdPricePresenter(AdPriceContract.View view,
                            CategoryInteractor categoryInteractor) {
        super(view, categoryInteractor);
    }

    @Override
    public void onAttach() {
        // Unlike the title-and-price step, the stored price is copied even when it is null.
        price.setPrice(draftItem.getPrice());
        price.setNegotiable(draftItem.isNegotiable_price());
        price.setExchange(draftItem.isExchange());
        price.setFreeStuffRubric(draftItem.isFreeStuffRubric());

        getView().bindPrice(price, isJobStep());
        // The hint reads salary on a job step and price otherwise.
        getView().bindHint(isJobStep() ? R.string.salary : R.string.price);
        getView().bindNegotiable(isJobStep());
        // The exchange checker is hidden only for jobs ads.
        getView().bindExchangeCheckerVisibility(type.getSlug() != Slug.JOBS);

        Category category = getCategoryById(draftItem.getCategory());
        if (category != null) {
            getView().bindFreeCheckerVisibility(category.getAllowFreeStuff());
        }
    }

    @Override
    public void priceChanged(String text) {
        realm.beginTransaction();
        price.setPrice(parsePrice(text));
        draftItem.setPrice(text);
        realm.copyToRealmOrUpdate(draftItem);
        realm.commitTransaction();
    }

    @Override
    public void onNegotiablePriceCheckedChanged(boolean isChecked, String text) {
        // On a job step, checking negotiable clears the salary. For example, with checked true the
        // text becomes null, the price is cleared in both places and the input is disabled. On
        // other steps the price stays and the input stays enabled.
        boolean isPriceDisabled = isJobStep() && isChecked;

        realm.beginTransaction();

        if (isJobStep()) {
            if (isPriceDisabled) {
                text = null;
            }
            price.setPrice(parsePrice(text));
            draftItem.setPrice(text);
        }

        price.setNegotiable(isChecked);
        draftItem.setNegotiable_price(isChecked);
        realm.copyToRealmOrUpdate(draftItem);
        realm.commitTransaction();

        getView().disablePrice(isPriceDisabled);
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

}
