/*
 * Shows the draft's description on attach and writes every change to the draft inside its own
 * Realm transaction.
 */
package tj.somon.somontj.presentation.my.advert.create.presenter;

import tj.somon.somontj.presentation.my.advert.create.contracts.AdDescriptionContract;

public class AdDescriptionPresenter extends BaseAdPresenter<AdDescriptionContract.View>
        implements AdDescriptionContract.Presenter {

    public AdDescriptionPresenter(AdDescriptionContract.View view) {
        super(view);
    }

    @Override
    public void onAttach() {
        getView().bindDescription(draftItem.getDescription());
    }

    @Override
    public void descriptionChanged(String description) {
        realm.executeTransaction(realm -> draftItem.setDescription(description));
    }
}
