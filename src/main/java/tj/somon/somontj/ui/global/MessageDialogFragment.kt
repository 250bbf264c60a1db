package tj.somon.somontj.ui.global

import android.app.Dialog
import android.os.Bundle
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment

/**
 * A dialog that shows one message with an OK button. The message is kept in the arguments, so
 * the dialog survives recreation.
 */
class MessageDialogFragment : DialogFragment() {

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog =
        AlertDialog.Builder(requireContext())
            .setMessage(requireArguments().getString(ARG_MESSAGE))
            .setPositiveButton(android.R.string.ok) { _, _ -> dismissAllowingStateLoss() }
            .create()

    companion object {
        private const val ARG_MESSAGE = "tj.somon.somontj.ARG_MESSAGE"

        fun create(message: String?) = MessageDialogFragment().apply {
            arguments = Bundle().apply { putString(ARG_MESSAGE, message) }
        }
    }
}
