/*
 * Shows a full-screen bottom sheet that lists the location features of a new building under a
 * title. The companion factory wraps the title and the feature list in a parcelable holder, and
 * that holder becomes the fragment's argument bundle. initWidget reads the holder back, sets the
 * toolbar title and close action, and turns each feature into a list item for a Groupie adapter.
 * The sheet must be built through newInstance, because initWidget fails when the arguments lack
 * that entry.
 */
package tj.somon.somontj.newproject.presentation.newbuilding.bottomsheets

import android.os.Build
import com.xwray.groupie.GroupieAdapter
import kotlinx.parcelize.Parcelize
import tj.somon.somontj.R
import tj.somon.somontj.databinding.FragmentLocationFeaturesBinding
import tj.somon.somontj.domain.DomainModel
import tj.somon.somontj.helper.GlideLarixon
import tj.somon.somontj.newproject.coreui.items.newbuilding.card.NewBuildingCardLocationFeatureItem
import tj.somon.somontj.newproject.domain.newbuilding.card.NewBuildingLocationFeature
import tj.somon.somontj.ui.listing.modalviews.BaseBottomSheetDialogFragment

class LocationFeaturesBottomSheetFragment : BaseBottomSheetDialogFragment<FragmentLocationFeaturesBinding>(
    FragmentLocationFeaturesBinding::inflate
) {

    override val isFullScreen = true

    /**
     * Created once per fragment instance and attached to the RecyclerView in initWidget.
     */
    private val adapter = GroupieAdapter()

    override fun initWidget(binding: FragmentLocationFeaturesBinding) {
        // The info is stored under its class name by toBundle()
        val locationInfo = requireNotNull(
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                arguments?.getParcelable(
                    LocationFeaturesInfo::class.java.name,
                    LocationFeaturesInfo::class.java
                )
            } else {
                @Suppress("DEPRECATION")
                arguments?.getParcelable<LocationFeaturesInfo>(LocationFeaturesInfo::class.java.name)
            }
        )

        binding.toolbar.run {
            title = locationInfo.title
            setOnMenuItemClickListener {
                if (it.itemId == R.id.action_close) {
                    // Allowing state loss keeps a close click from throwing if the fragment's
                    // state has already been saved.
                    dismissAllowingStateLoss()
                }
                // Every menu click is reported as handled, not just the close item.
                true
            }
        }

        // One GlideLarixon bound to the root view is shared by all feature items.
        val larixon = GlideLarixon.with(binding.root)

        binding.rvItems.adapter = adapter
        val items = locationInfo.items.map {
            NewBuildingCardLocationFeatureItem(larixon, it)
        }
        adapter.update(items)
    }

    companion object {

        fun newInstance(
            title: String,
            features: List<NewBuildingLocationFeature>
        ): LocationFeaturesBottomSheetFragment {
            val args = LocationFeaturesInfo(
                title = title,
                items = features
            ).toBundle()

            val fragment = LocationFeaturesBottomSheetFragment()
            fragment.arguments = args

            return fragment
        }
    }
}

/**
 * Parcelize generates the Parcelable code, so the holder and its feature list can travel in the
 * argument bundle.
 */
@Parcelize
private data class LocationFeaturesInfo(
    val title: String,
    val items: List<NewBuildingLocationFeature>
) : DomainModel
