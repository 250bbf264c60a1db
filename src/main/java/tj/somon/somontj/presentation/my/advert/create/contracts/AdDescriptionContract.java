/*
 * Description step: the presenter takes each text change, and the view binds a description string
 * into its field.
 */
package tj.somon.somontj.presentation.my.advert.create.contracts;

import tj.somon.somontj.presentation.my.advert.create.IAdBasePresenter;
import tj.somon.somontj.presentation.my.advert.create.IBaseAdView;

public interface AdDescriptionContract {
    interface View extends IBaseAdView {
        void bindDescription(String description);
    }

    interface Presenter extends IAdBasePresenter {
        void descriptionChanged(String text);
    }
}
