/*
 * Builds the completable that toggles the shown ad's favorite state by passing the negated flag,
 * so true (already a favorite) requests false.
 */
package tj.somon.somontj.ui.detail

import io.reactivex.CompletableSource

class FavoriteStateUpdater(private val activity: AdActivity) : (Boolean) -> CompletableSource {
    override fun invoke(isAdInFavorites: Boolean): CompletableSource {
        return activity.liteAdInteractor.updateFavoriteState(!isAdInFavorites, activity.mAdId)
    }
}
