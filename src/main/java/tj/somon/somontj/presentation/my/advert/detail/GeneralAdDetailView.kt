/*
 * Declares the callbacks a presenter uses to drive an advert detail screen: progress, errors,
 * header data, navigation to paid or free raising, editing, and confirmation dialogs.
 */
package tj.somon.somontj.presentation.my.advert.detail

import tj.somon.somontj.domain.entity.MyAdvert

interface GeneralAdDetailView {

    fun showProgress()

    fun hideProgress()

    fun showError(message: String?)

    fun showAd(id: Int)

    fun showAdNotFound(id: Int)

    fun showPaid(id: Int)

    fun showHeader(data: MyAdvert)

    fun editAd(id: Int, status: Boolean)

    fun showMessageConfirmationDialog(message: String?, confirmCallback: Callback?)

    /**
     * Declared as a fun interface, so a Kotlin lambda can be passed as the confirmation callback
     * and later called like a function.
     */
    fun interface Callback {
        operator fun invoke()
    }

    fun showFreeRiseActivity(id: Int)

    fun showProgress(visible: Boolean)

    fun showRestoreError(message: String?)

    fun showTopView(topTime: Int, consumable: Boolean)

    fun startPaidRiseIntent(id: Int)

}
