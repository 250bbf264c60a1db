package tj.somon.somontj.presentation.createadvert.imei

import moxy.viewstate.strategy.alias.AddToEndSingle
import tj.somon.somontj.presentation.createadvert.base.IAdBasePresenter
import tj.somon.somontj.presentation.createadvert.base.IBaseAdView

/**
 * IMEI step for phones: the number is typed or scanned from the box's barcode and checked by the
 * server.
 */
interface AdImeiContract {

    interface View : IBaseAdView {
        @AddToEndSingle
        fun bindImei(imei: String?)
    }

    interface Presenter : IAdBasePresenter {
        fun imeiChanged(imei: String?)
    }
}
