package tj.somon.somontj.presentation.common

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import tj.somon.somontj.ui.base.BaseViewModel

// Factory that ignores the requested class and returns whatever createAction builds
fun providesFactory(createAction: () -> BaseViewModel): ViewModelProvider.Factory = object : ViewModelProvider.Factory {
    override fun <VM : ViewModel> create(modelClass: Class<VM>): VM {
        // If modelClass differs from what createAction builds, the cast fails only where the
        // result is used.
        @Suppress("UNCHECKED_CAST")
        return createAction() as VM
    }
}
