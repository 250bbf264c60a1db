/*
 * Subscription hook that ignores the Disposable and turns on the supplied loading-state callback
 * by passing true.
 */
package tj.somon.somontj.ui.chat.user

import io.reactivex.disposables.Disposable

internal class ChatMessagesActivityShowLoading(private val loadingState: (Boolean) -> Unit) : (Disposable) -> Unit {
    override fun invoke(disposable: Disposable) {
        loadingState(true)
    }
}
