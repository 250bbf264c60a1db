package tj.somon.somontj.ui.common

import android.content.Context
import android.view.View
import android.view.inputmethod.InputMethodManager
import androidx.annotation.LayoutRes
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import moxy.MvpAppCompatFragment
import tj.somon.somontj.Application
import tj.somon.somontj.ui.BaseActivity

/**
 * Base class for application's fragments
 * Contains helpers and dependent RxJava[Disposable]-s' clearing utilities
 */
abstract class BaseFragment : MvpAppCompatFragment {
    private val mDisposablesClearOnStop = CompositeDisposable()
    private val mDisposablesClearOnDestroy = CompositeDisposable()

    constructor() : super()
    constructor(@LayoutRes layoutId: Int) : super(layoutId)

    override fun onStop() {
        // clear() disposes the held subscriptions but keeps the container usable. Subscriptions
        // added after a restart are still tracked.
        mDisposablesClearOnStop.clear()
        super.onStop()
    }

    override fun onDestroyView() {
        // Tied to the view, not the fragment, because the fragment can outlive its view and create
        // a new one.
        mDisposablesClearOnDestroy.clear()
        super.onDestroyView()
    }

    /**
     * Does nothing when the activity has no focused view.
     */
    protected fun hideKeyboard() {
        (Application.instance.getSystemService(Context.INPUT_METHOD_SERVICE) as? InputMethodManager)
            ?.let { imm ->
                activity?.currentFocus?.let { view ->
                    imm.hideSoftInputFromWindow(view.windowToken, 0)
                }
            }
    }

    protected fun showToolbar(show: Boolean) {
        if (activity is BaseActivity) {
            (activity as BaseActivity).showToolbar(show)
        }
    }

    protected open fun disposeOnStop(aDisposable: Disposable) {
        mDisposablesClearOnStop.add(aDisposable)
    }

    protected open fun disposeOnDestroy(aDisposable: Disposable) {
        mDisposablesClearOnDestroy.add(aDisposable)
    }

    // The unused parameter gives this extension another JVM signature than the member of the same name.
    protected fun Disposable.disposeOnStop(@Suppress("UNUSED_PARAMETER") jvmSignature: Unit = Unit) {
        disposeOnStop(this)
    }

    // The unused parameter gives this extension another JVM signature than the member of the same name.
    protected fun Disposable.disposeOnDestroy(@Suppress("UNUSED_PARAMETER") jvmSignature: Unit = Unit) {
        disposeOnDestroy(this)
    }
}
