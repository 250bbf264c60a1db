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

    protected fun Disposable.connect() {
        compositeDisposable.add(this)
    }
}
