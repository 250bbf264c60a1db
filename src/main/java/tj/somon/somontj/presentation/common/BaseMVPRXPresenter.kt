package tj.somon.somontj.presentation.common

import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable

open abstract class BaseMVPRXPresenter {
    private val mCompositeDisposable = CompositeDisposable()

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
