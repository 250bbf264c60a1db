package tj.somon.somontj.ui.global

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.LayoutRes
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import moxy.MvpAppCompatFragment

/**
 * Base for the app's Moxy fragments. A subclass either names its layout in layoutRes or builds
 * its view in its own onCreateView. Subscriptions handed to disposeOnStop end on stop, those
 * handed to disposeOnDestroy end with the view.
 */
abstract class BaseFragment : MvpAppCompatFragment() {

    /**
     * 0 means the subclass creates its view itself.
     */
    @get:LayoutRes
    open val layoutRes: Int = 0

    private val stopDisposables = CompositeDisposable()
    private val destroyViewDisposables = CompositeDisposable()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? =
        if (layoutRes != 0) inflater.inflate(layoutRes, container, false)
        else super.onCreateView(inflater, container, savedInstanceState)

    override fun onStop() {
        stopDisposables.clear()
        super.onStop()
    }

    override fun onDestroyView() {
        destroyViewDisposables.clear()
        super.onDestroyView()
    }

    /**
     * Back goes to the previous screen of the fragment manager holding this fragment. With nothing
     * to go back to, the activity closes.
     */
    open fun onBackPressed() {
        val manager = parentFragmentManager
        if (manager.backStackEntryCount > 0) {
            manager.popBackStack()
        } else {
            activity?.finish()
        }
    }

    protected fun disposeOnStop(disposable: Disposable) {
        stopDisposables.add(disposable)
    }

    protected fun disposeOnDestroy(disposable: Disposable) {
        destroyViewDisposables.add(disposable)
    }

    // The unused parameter gives this extension another JVM signature than the member of the same name.
    protected fun Disposable.disposeOnDestroy(@Suppress("UNUSED_PARAMETER") jvmSignature: Unit = Unit) {
        destroyViewDisposables.add(this)
    }
}
