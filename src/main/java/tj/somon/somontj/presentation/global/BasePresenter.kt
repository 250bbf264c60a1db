package tj.somon.somontj.presentation.global

import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import moxy.MvpPresenter
import moxy.MvpView

/**
 * A Moxy presenter whose Rx subscriptions end when the presenter is destroyed.
 */
open class BasePresenter<V : MvpView> : MvpPresenter<V>() {

    private val compositeDisposable = CompositeDisposable()

    override fun onDestroy() {
        compositeDisposable.dispose()
        super.onDestroy()
    }

    protected fun connect(disposable: Disposable) {
        compositeDisposable.add(disposable)
    }

    // The unused parameter gives this extension another JVM signature than the member of the same name.
    protected fun Disposable.connect(@Suppress("UNUSED_PARAMETER") jvmSignature: Unit = Unit) {
        compositeDisposable.add(this)
    }
}
