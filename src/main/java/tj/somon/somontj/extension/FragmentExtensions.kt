/*
 * Fragment helpers for creating view models through a custom factory, showing the keyboard and
 * reaching the app component. The last two need an attached fragment, since requireContext throws
 * otherwise.
 */
package tj.somon.somontj.extension

import android.view.View
import androidx.annotation.MainThread
import androidx.fragment.app.Fragment
import androidx.fragment.app.createViewModelLazy
import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.CreationExtras
import tj.somon.somontj.di.AppComponent
import tj.somon.somontj.presentation.common.providesFactory
import tj.somon.somontj.ui.base.BaseViewModel

@Suppress("unused")
@MainThread
inline fun <reified VM : BaseViewModel> Fragment.lazyViewModel(
    noinline ownerProducer: () -> ViewModelStoreOwner = { this },
    noinline extrasProducer: (() -> CreationExtras)? = null,
    noinline createAction: () -> VM,
): Lazy<VM> {
    // Lazy, so ownerProducer, such as one returning a parent fragment, is called only when the
    // view model is first needed.
    val owner by lazy(LazyThreadSafetyMode.NONE) { ownerProducer() }
    return createViewModelLazy(
        VM::class,
        { owner.viewModelStore },
        {
            // Explicit extras win, then the owner's defaults, else empty extras. The
            // providesFactory factory runs createAction only when the store holds no instance.
            extrasProducer?.invoke()
                ?: (owner as? HasDefaultViewModelProviderFactory)?.defaultViewModelCreationExtras
                ?: CreationExtras.Empty
        },
        { providesFactory(createAction) },
    )
}

@Suppress("unused")
fun Fragment.showKeyboard(view: View) {
    requireContext().showKeyboard(view)
}

@Suppress("unused")
fun Fragment.appComponent(): AppComponent {
    return requireContext().getAppComponent()
}
