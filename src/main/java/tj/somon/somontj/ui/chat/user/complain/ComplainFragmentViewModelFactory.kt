/*
 * Builds the complaint view model for the fragment from its ChatScam argument and its injected
 * factory.
 */
package tj.somon.somontj.ui.chat.user.complain

import android.os.Build
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import tj.somon.somontj.model.chat.ChatScam

class ComplainFragmentViewModelFactory(
    private val fragment: ComplainBottomSheetDialogFragment,
) : ViewModelProvider.Factory {

    @Suppress("UNCHECKED_CAST")
    override fun <VM : ViewModel> create(modelClass: Class<VM>): VM {
        // Read when create runs, so the fragment must already be injected.
        val factory = fragment.factory
        return when {
            // API 33 and up use the typed getParcelable, and older versions use the generic
            // overload. Both use the ChatScam class name as the key, and requireNotNull throws if
            // the argument or the bundle is missing.
            Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU -> {
                factory.create(
                    requireNotNull(
                        fragment.arguments?.getParcelable(
                            ChatScam::class.java.name,
                            ChatScam::class.java
                        )
                    )
                ) as VM
            }

            else -> {
                factory.create(
                    requireNotNull(fragment.arguments?.getParcelable<ChatScam>(ChatScam::class.java.name))
                ) as VM
            }
        }
    }
}
