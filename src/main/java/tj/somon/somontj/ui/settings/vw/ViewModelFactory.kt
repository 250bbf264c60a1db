package tj.somon.somontj.ui.settings.vw

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

/**
 * Creates the one view model the given function builds, for use with by viewModels { }.
 */
class ViewModelFactory<VM : ViewModel>(private val create: () -> VM) : ViewModelProvider.Factory {

    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        val viewModel = create()
        require(modelClass.isInstance(viewModel)) {
            "${viewModel.javaClass.name} is not a ${modelClass.name}"
        }
        @Suppress("UNCHECKED_CAST")
        return viewModel as T
    }
}
