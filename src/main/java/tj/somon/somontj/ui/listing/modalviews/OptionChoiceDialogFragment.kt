package tj.somon.somontj.ui.listing.modalviews

import android.app.Dialog
import android.os.Bundle
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment
import tj.somon.somontj.model.fastfilter.data.FeatureChoiceData

/**
 * A titled list of a filter's options; picking one hands its key and label to the listener and
 * closes the dialog.
 */
class OptionChoiceDialogFragment : DialogFragment() {

    private var onClickListener: ((FeatureChoiceData) -> Unit)? = null

    fun setOnClickListener(listener: (FeatureChoiceData) -> Unit) {
        onClickListener = listener
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val args = requireArguments()
        val keys = args.getStringArrayList(ARG_KEYS).orEmpty()
        val values = args.getStringArrayList(ARG_VALUES).orEmpty()
        return AlertDialog.Builder(requireContext())
            .setTitle(args.getString(ARG_TITLE))
            .setItems(values.toTypedArray()) { _, which ->
                onClickListener?.invoke(FeatureChoiceData(keys[which], values[which]))
                dismissAllowingStateLoss()
            }
            .create()
    }

    companion object {
        private const val ARG_TITLE = "option_choice.title"
        private const val ARG_KEYS = "option_choice.keys"
        private const val ARG_VALUES = "option_choice.values"

        /** The options are shown in the map's order, each by its label (the map value). */
        fun newInstance(title: String, items: Map<String, String>): OptionChoiceDialogFragment =
            OptionChoiceDialogFragment().apply {
                arguments = Bundle().apply {
                    putString(ARG_TITLE, title)
                    putStringArrayList(ARG_KEYS, ArrayList(items.keys))
                    putStringArrayList(ARG_VALUES, ArrayList(items.values))
                }
            }
    }
}
