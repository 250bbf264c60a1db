/*
 * YouTube step: the view binds a url and title, and the presenter adds nothing beyond
 * IAdBasePresenter's calls.
 */
package tj.somon.somontj.presentation.my.advert.create.contracts;

import tj.somon.somontj.presentation.my.advert.create.IAdBasePresenter;
import tj.somon.somontj.presentation.my.advert.create.IBaseAdView;

public interface AdYoutubeContract {
    interface View extends IBaseAdView {
        void bindContent(String url, String title);
    }

    interface Presenter extends IAdBasePresenter {

    }
}
