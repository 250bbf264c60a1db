package tj.somon.somontj.presentation.createadvert.description

import moxy.viewstate.strategy.alias.AddToEndSingle
import tj.somon.somontj.presentation.createadvert.base.IAdBasePresenter
import tj.somon.somontj.presentation.createadvert.base.IBaseAdView

/**
 * Description step; the view shows the text it is given, and edits come back through
 * descriptionChanged.
 */
interface AdDescriptionContract {

    interface View : IBaseAdView {
        /**
         * Only the latest text is kept and shown again on a recreated view.
         */
        @AddToEndSingle
        fun bindDescription(desc: String?)
    }

    interface Presenter : IAdBasePresenter {
        fun descriptionChanged(text: String?)
    }
}
