/*
 * Shows a full-screen bottom sheet that lists construction progress entries under a title.
 * newInstance wraps the title and entries in a ConstructionInfo and stores it as the fragment
 * arguments. initWidget reads that object back, sets the toolbar title, wires the close item and
 * fills the list with one row per entry. The arguments must be present by then, or requireNotNull
 * throws.
 */
package tj.somon.somontj.newproject.presentation.newbuilding.bottomsheets

import android.os.Build
import android.os.Parcelable
import com.xwray.groupie.GroupieAdapter
import tj.somon.somontj.R
import tj.somon.somontj.databinding.FragmentConstructionBinding
import tj.somon.somontj.newproject.coreui.items.newbuilding.card.NewBuildingConstructionItem
import tj.somon.somontj.newproject.domain.newbuilding.card.NewBuildingProgress
import tj.somon.somontj.ui.listing.modalviews.BaseBottomSheetDialogFragment

class ConstructionBottomSheetFragment : BaseBottomSheetDialogFragment<FragmentConstructionBinding>(FragmentConstructionBinding::inflate) {

    private val adapter = GroupieAdapter()

    override val isFullScreen: Boolean = true

    override fun initWidget(binding: FragmentConstructionBinding) {
        // The lookup key is the class's full name, so the bundle built in newInstance must hold
        // the object under that key; a missing value throws IllegalArgumentException.
        val constructionInfo = requireNotNull(
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                arguments?.getParcelable(ConstructionInfo::class.java.name, ConstructionInfo::class.java)
            } else {
                @Suppress("DEPRECATION")
                arguments?.getParcelable<Parcelable>(ConstructionInfo::class.java.name) as ConstructionInfo?
            }
        ) {
            "Required value was null."
        }

        binding.toolbar.title = constructionInfo.title
        // The listener returns true for every menu item, so all clicks count as handled, but only
        // close dismisses the sheet.
        binding.toolbar.setOnMenuItemClickListener {
            when (it.itemId) {
                R.id.close -> {
                    dismissAllowingStateLoss()
                }
            }

            true
        }

        binding.rvItems.adapter = adapter
        // update replaces the adapter contents, and an empty entry list gives an empty sheet.
        adapter.update(
            constructionInfo.items.map { info -> NewBuildingConstructionItem(info) }
        )
    }

    companion object {
        fun newInstance(
            title: String,
            constructions: List<NewBuildingProgress>,
        ): ConstructionBottomSheetFragment =
            ConstructionBottomSheetFragment().apply {
                arguments = ConstructionInfo(
                    title = title,
                    items = constructions
                ).toBundle()
            }
    }
}
