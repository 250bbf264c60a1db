/*
 * Shows the images passed in the fragment arguments as an ImagesInfo parcelable in a full-screen
 * list, one CommonImageItem per image in a GroupieAdapter, with a snap helper so scrolling settles
 * on an item. The binding is created in onCreateView, used in onViewCreated and cleared in
 * onDestroyView, so view setup only runs while a view exists.
 */
package tj.somon.somontj.newproject.presentation

import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.navigation.fragment.findNavController
import com.xwray.groupie.GroupieAdapter
import tj.somon.somontj.R
import tj.somon.somontj.databinding.FragmentFullscreenImagesPreviewBinding
import tj.somon.somontj.helper.GlideLarixon
import tj.somon.somontj.newproject.coreui.items.CommonImageItem
import tj.somon.somontj.newproject.domain.common.ImagesInfo
import tj.somon.somontj.ui.categories.SpaceItemDecoration
import tj.somon.somontj.ui.detail.adapter.CustomLinearSnapHelper
import tj.somon.somontj.ui.global.BaseFragment

class FullScreenImagesPreviewFragment : BaseFragment() {

    private var binding: FragmentFullscreenImagesPreviewBinding? = null
    private val adapter = GroupieAdapter()
    private val snapHelper = CustomLinearSnapHelper()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding?.apply {
            toolbar.setNavigationOnClickListener {
                findNavController().navigateUp()
            }
            rvImages.adapter = adapter
            rvImages.addItemDecoration(
                SpaceItemDecoration(bottom = rvImages.resources.getDimensionPixelSize(R.dimen.detail_bottom_shadow_height))
            )
            snapHelper.attachToRecyclerView(binding?.rvImages)

            val glideLarixon = GlideLarixon.with(requireContext())

            // The argument key is the ImagesInfo class name; API 33 and up use the typed
            // getParcelable overload, while older versions use the generic one.
            val imagesInfo =
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU)
                    arguments?.getParcelable(ImagesInfo::class.java.name, ImagesInfo::class.java)
                else
                    arguments?.getParcelable<ImagesInfo>(ImagesInfo::class.java.name)

            // Throws IllegalArgumentException when no ImagesInfo was passed, so a missing argument
            // fails at once rather than showing an empty list.
            requireNotNull(imagesInfo)

            adapter.update(imagesInfo.images.map { CommonImageItem(glideLarixon, it) })
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        return FragmentFullscreenImagesPreviewBinding.inflate(inflater).also { this.binding = it }.root
    }

    override fun onDestroyView() {
        // Cleared because the fragment can outlive its view, and keeping the binding would hold on
        // to the destroyed view hierarchy.
        binding = null
        super.onDestroyView()
    }
}
