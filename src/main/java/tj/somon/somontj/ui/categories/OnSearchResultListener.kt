/*
 * Callback through which a search hands back the AdFilter it produced.
 */
package tj.somon.somontj.ui.categories

import tj.somon.somontj.ui.filter.AdFilter

interface OnSearchResultListener {
    fun handleSearchResult(filter: AdFilter)
}
