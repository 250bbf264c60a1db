/*
 * Callback contract for fast-filter chips: one call when a choice is clicked, and one to clear
 * that choice.
 */
package tj.somon.somontj.model.fastfilter

import tj.somon.somontj.model.fastfilter.result.FastFilterChoiceResult

interface FastFilterClickListener {
    fun fastFilterClicked(choiceClicked: FastFilterChoiceResult)
    fun clearChoiceResult(choice: FastFilterChoiceResult)
}
