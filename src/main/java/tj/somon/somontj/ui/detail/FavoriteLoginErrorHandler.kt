package tj.somon.somontj.ui.detail

/**
 * Other errors are dropped silently; only IllegalAccessException prompts login.
 */
class FavoriteLoginErrorHandler(private val activity: AdActivity) : (Throwable) -> Unit {
    override fun invoke(error: Throwable) {
        // Not logged in: ask the user to log in before changing the favorite state
        if (error is IllegalAccessException) {
            activity.shouldLoginWithFavorite(123, activity.mAdId)
        }
    }
}
