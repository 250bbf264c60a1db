/*
 * Turns on the view's progress indicator whenever invoked; the Disposable argument goes unused.
 */
package tj.somon.somontj.ui.payment.success

import io.reactivex.disposables.Disposable

private class LoadAdvertShowProgress(
    private val presenter: PaymentSuccessPresenter
) : (Disposable) -> Unit {
    override fun invoke(disposable: Disposable) {
        presenter.viewState.showProgress(true)
    }
}
