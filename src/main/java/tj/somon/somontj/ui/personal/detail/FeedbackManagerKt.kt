@file:JvmName("FeedbackManagerKt")

package tj.somon.somontj.ui.personal.detail

import android.view.View
import com.xwray.groupie.GroupieAdapter
import tj.somon.somontj.AlertDialogFactory
import tj.somon.somontj.domain.entity.Control
import tj.somon.somontj.domain.entity.MyAdvert
import tj.somon.somontj.presentation.createadvert.base.CommonAdDetailPresenter
import tj.somon.somontj.ui.personal.deactivateadvert.view.DeactivateStepSheetFragment

/*
 * The actions of the buttons on an advert's statistics page (DetailFragment). Each runs on the
 * presenter of the advert's page (the GeneralAdDetailFragment that holds the statistics page).
 */

/** The presenter of the advert's page, or null while the page is not attached to it. */
private fun DetailFragment.pagePresenter(): CommonAdDetailPresenter? =
    (parentFragment as? GeneralAdDetailFragment)?.mPresenter

/** The list of the advert's payments that wait for confirmation. */
internal fun createWaitingTransactionAdapter(): GroupieAdapter = GroupieAdapter()

/** A click listener that runs the action of the control the button stands for. */
internal fun singleClickListener(function: (Control) -> Unit, control: Control): (View) -> Unit =
    { function(control) }

/** "activate": publish the advert again (through its edit screen). */
internal fun publishAction(advert: MyAdvert, fragment: DetailFragment): (Control) -> Unit =
    { control -> fragment.pagePresenter()?.onPublish(control) }

/** "update": raise the advert (free or paid). */
internal fun refreshAction(advert: MyAdvert, fragment: DetailFragment): (Control) -> Unit =
    { control -> fragment.pagePresenter()?.onRefresh(control) }

/** "pay": pay for the advert's placement. */
internal fun payAction(advert: MyAdvert, fragment: DetailFragment): (Control) -> Unit =
    { control -> fragment.pagePresenter()?.onPay(control) }

/** "top": buy a top placement. */
internal fun topAction(advert: MyAdvert, fragment: DetailFragment): (Control) -> Unit =
    { control -> fragment.pagePresenter()?.onTop(control) }

/** "edit": open the advert's edit screen. */
internal fun editAction(advert: MyAdvert, fragment: DetailFragment): (Control) -> Unit =
    { control -> fragment.pagePresenter()?.onEdit(control) }

/** "cancel_remove": restore a removed advert. */
internal fun restoreAction(advert: MyAdvert, fragment: DetailFragment): (Control) -> Unit =
    { control -> fragment.pagePresenter()?.onRestore(control) }

/**
 * "deferred_remove": remove the advert, asking for the reason (and then the survey); a popup
 * message of the control is confirmed first.
 */
internal fun postponedDeleteAction(advert: MyAdvert, fragment: DetailFragment): (Control) -> Unit =
    { control ->
        val message = control.popupMessage
        if (message.isNullOrEmpty()) {
            fragment.showDeactivateAdvertSheetFragment()
        } else {
            AlertDialogFactory.createDialog(
                fragment.requireActivity(),
                message,
                fragment.getString(android.R.string.yes),
                { _, _ -> fragment.showDeactivateAdvertSheetFragment() },
                fragment.getString(android.R.string.cancel),
                { dialog, _ -> dialog.dismiss() },
                { }
            )
        }
    }

/** After the hide sheet closes without a survey: the advert is loaded again to show its state. */
internal fun hideSuccessAction(fragment: DetailFragment): () -> Unit =
    { fragment.pagePresenter()?.loadAdvert() }

/** After the advert was hidden and the server offers a survey (its first step's path): the survey. */
internal fun hideFailureAction(fragment: DetailFragment): (String) -> Unit =
    { path ->
        DeactivateStepSheetFragment.show(
            fragment.requireActivity().supportFragmentManager,
            path,
            deactivateStepListener(fragment)
        )
    }

/** When the survey closes: the advert is loaded again to show its new state. */
internal fun deactivateStepListener(fragment: DetailFragment): () -> Unit =
    { fragment.pagePresenter()?.loadAdvert() }
