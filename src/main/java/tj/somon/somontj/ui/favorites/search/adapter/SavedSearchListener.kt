/*
 * These are the callbacks a saved-search row raises: opening its ads, any change of its push
 * switch, and deleting it by id.
 */
package tj.somon.somontj.ui.favorites.search.adapter

import tj.somon.somontj.domain.favorites.searches.SavedSearchModel

interface SavedSearchListener {

    fun onShowAdsClicked(savedSearchModel: SavedSearchModel)
    fun onUnSubscribeClicked(savedSearchModel: SavedSearchModel)
    fun onDeleteSavedSearchClicked(id: Int)
}
