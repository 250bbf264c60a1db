/*
 * Declares an empty abstract base for category presenters, joining the RX presenter base with the
 * category presenter interface.
 */
package tj.somon.somontj.presentation.my.advert.create.presenter;

import tj.somon.somontj.presentation.common.BaseMVPRXPresenter;
import tj.somon.somontj.presentation.my.advert.create.IBaseAdCategoryPresenter;
import tj.somon.somontj.presentation.my.advert.create.IBaseAdCategoryView;

abstract class BaseAdCategoryPresenterCopy<VIEW extends IBaseAdCategoryView> extends BaseMVPRXPresenter<VIEW>
        implements IBaseAdCategoryPresenter {
}
