/*
 * Declares the callbacks a presenter uses to show an advert's history list.
 */
package tj.somon.somontj.presentation.my.advert.history

import tj.somon.somontj.ui.personal.detail.HistoryItem

interface AdHistoryView {

    fun showProgress()

    fun hideProgress()

    fun showHistory(history: List<HistoryItem>)
}
