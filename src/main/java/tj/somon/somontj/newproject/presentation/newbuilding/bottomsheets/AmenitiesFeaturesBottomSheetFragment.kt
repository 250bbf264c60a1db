/*
 * Shows a full-screen bottom sheet listing a new building's amenity features. newInstance packs
 * the title and features into the arguments bundle. initWidget receives the inflated binding,
 * reads them back, sets the toolbar title and close action, and fills a Groupie adapter with one
 * row per feature. Each row also gets a GlideLarixon built from the root view.
 */
package tj.somon.somontj.newproject.presentation.newbuilding.bottomsheets

import android.os.Build
import com.xwray.groupie.GroupieAdapter
import tj.somon.somontj.R
import tj.somon.somontj.databinding.FragmentFeaturesBinding
import tj.somon.somontj.helper.GlideLarixon
import tj.somon.somontj.newproject.coreui.items.newbuilding.card.NewBuildingCardAmenitiesFeatureItem
import tj.somon.somontj.newproject.domain.newbuilding.card.NewBuildingCardFeature
import tj.somon.somontj.ui.listing.modalviews.BaseBottomSheetDialogFragment

class AmenitiesFeaturesBottomSheetFragment :
    BaseBottomSheetDialogFragment<FragmentFeaturesBinding>(FragmentFeaturesBinding::inflate) {

    /**
     * Created with the fragment, so initWidget can attach this same adapter to the list and then
     * fill it.
     */
    private val adapter = GroupieAdapter()

    override val isFullScreen: Boolean = true

    override fun initWidget(binding: FragmentFeaturesBinding) {
        // On API 33 and up the typed overload is used; older versions fall back to the deprecated
        // untyped call. requireNotNull throws IllegalArgumentException if there are no arguments
        // or no entry under the class-name key, for example when the fragment is created without
        // newInstance.
        val info = requireNotNull(
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                arguments?.getParcelable(AmenitiesFeaturesInfo::class.java.name, AmenitiesFeaturesInfo::class.java)
            } else {
                @Suppress("DEPRECATION")
                arguments?.getParcelable<AmenitiesFeaturesInfo>(AmenitiesFeaturesInfo::class.java.name)
            }
        )
        binding.toolbar.apply {
            title = info.title
            setOnMenuItemClickListener {
                if (it.itemId == R.id.close) {
                    dismissAllowingStateLoss()
                }
                // Returning true marks every menu click as handled, including items other than
                // close.
                true
            }
        }

        val larixon = GlideLarixon.with(binding.root)
        with(binding.rvItems) {
            adapter = this@AmenitiesFeaturesBottomSheetFragment.adapter
        }
        // update replaces the adapter's contents with one item per feature, so an empty feature
        // list shows no rows.
        this@AmenitiesFeaturesBottomSheetFragment.adapter.update(
            info.items.map { feature -> NewBuildingCardAmenitiesFeatureItem(larixon, feature) }
        )
    }

    companion object {

        fun newInstance(title: String, features: List<NewBuildingCardFeature>) =
            AmenitiesFeaturesBottomSheetFragment().apply {
                arguments = AmenitiesFeaturesInfo(title, features).toBundle()
            }
    }
}
