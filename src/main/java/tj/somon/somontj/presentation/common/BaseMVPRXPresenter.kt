package tj.somon.somontj.presentation.common

import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable

/**
 * Base of the older presenters: holds their subscriptions and, for those built with one, the view
 * they drive (V).
 */
open abstract class BaseMVPRXPresenter<V> @JvmOverloads constructor(private val view: V? = null) {
    private val mCompositeDisposable = CompositeDisposable()

    /**
     * The view given at construction; calling it on a presenter built without one is an error.
     */
    protected fun getView(): V = view ?: throw IllegalStateException("${javaClass.simpleName} has no view")

    protected fun addToDisposable(aDisposable: Disposable){
        mCompositeDisposable.add(aDisposable)
    }

    /**
     * clear() disposes everything added but keeps the container usable for later addToDisposable
     * calls.
     */
    protected fun dispose(){
        mCompositeDisposable.clear()
    }

}
