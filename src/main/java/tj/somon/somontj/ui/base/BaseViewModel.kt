package tj.somon.somontj.ui.base

import androidx.lifecycle.ViewModel
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable

/**
 * A ViewModel whose Rx subscriptions end when it is cleared.
 */
abstract class BaseViewModel : ViewModel() {

    private val disposables = CompositeDisposable()

    protected fun connect(disposable: Disposable) {
        disposables.add(disposable)
    }

    // The unused parameter gives this extension another JVM signature than the member of the same name.
    protected fun Disposable.connect(@Suppress("UNUSED_PARAMETER") jvmSignature: Unit = Unit) {
        disposables.add(this)
    }

    override fun onCleared() {
        disposables.dispose()
        super.onCleared()
    }
}
