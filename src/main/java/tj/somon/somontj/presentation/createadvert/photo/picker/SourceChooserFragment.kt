/*
 * Builds its rows from two fragment arguments that newInstance writes: the source type and the
 * list of row kinds. Both getters read the arguments again on each access and fall back when a
 * value is missing. initWidget sets the title, then inflates one row per item and ties each click
 * to select. select hands the type and item to the listener it looks up at click time, then
 * dismisses the sheet.
 */
package tj.somon.somontj.presentation.createadvert.photo.picker

import androidx.core.os.bundleOf
import tj.somon.somontj.R
import tj.somon.somontj.databinding.FragmentSourceChooserBinding
import tj.somon.somontj.databinding.ItemSourceBinding
import tj.somon.somontj.ui.listing.modalviews.BaseBottomSheetDialogFragment

/**
 * Bottom sheet listing where a picture or video can come from (camera, gallery, files) and, where
 * the caller offers it, removing the current one. The choice goes to the parent fragment if it is a
 * PhotoChooseSourceListener, else to the activity; the sheet then closes.
 */
class SourceChooserFragment :
    BaseBottomSheetDialogFragment<FragmentSourceChooserBinding>(FragmentSourceChooserBinding::inflate) {

    /**
     * Falls back to IMAGE when there are no arguments or the stored value is not a SourceType.
     */
    private val type: SourceType
        get() = arguments?.getSerializable(ARG_TYPE) as? SourceType ?: SourceType.IMAGE

    /**
     * The cast can't be checked at runtime; a missing or non-list value gives DEFAULT_ITEMS.
     */
    @Suppress("UNCHECKED_CAST")
    private val items: List<SourceItem>
        get() = (arguments?.getSerializable(ARG_ITEMS) as? ArrayList<SourceItem>) ?: DEFAULT_ITEMS

    override fun initWidget(binding: FragmentSourceChooserBinding) {
        // Read once, so the title, every row label and every click use the same type.
        val currentType = type
        binding.textTitle.setText(
            if (currentType == SourceType.VIDEO) R.string.source_chooser_video_title
            else R.string.source_chooser_image_title
        )
        // Clearing first keeps rows from piling up if the widget is set up again on the same
        // container.
        binding.llSources.removeAllViews()
        items.forEach { item ->
            val row = ItemSourceBinding.inflate(layoutInflater, binding.llSources, true)
            // The label follows the type: CAMERA shows its videoTitle for VIDEO and its imageTitle
            // otherwise.
            row.textSource.setText(item.title(currentType))
            row.root.setOnClickListener { select(currentType, item) }
        }
    }

    private fun select(type: SourceType, item: SourceItem) {
        // The parent fragment wins over the activity; if neither is a listener, the choice is
        // dropped but the sheet still closes.
        val listener = parentFragment as? PhotoChooseSourceListener
            ?: activity as? PhotoChooseSourceListener
        listener?.photoSourceSelected(type, item)
        dismissAllowingStateLoss()
    }

    companion object {
        private const val ARG_TYPE = "tj.somon.somontj.source_type"
        private const val ARG_ITEMS = "tj.somon.somontj.source_items"

        private val DEFAULT_ITEMS = listOf(SourceItem.CAMERA, SourceItem.GALLERY, SourceItem.FROM_DEVICE)

        fun newInstance(
            type: SourceType = SourceType.IMAGE,
            items: List<SourceItem> = DEFAULT_ITEMS,
        ): SourceChooserFragment = SourceChooserFragment().apply {
            // Copied into an ArrayList so the bundle holds the list type that the items getter
            // casts back.
            arguments = bundleOf(ARG_TYPE to type, ARG_ITEMS to ArrayList(items))
        }
    }
}
