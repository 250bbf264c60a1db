/*
 * Shows a bottom sheet listing a new building's brochure files. newInstance stores the title and
 * files in the arguments. onCreate injects systemProvider, and initWidget reads the info back,
 * sets up the toolbar and fills a Groupie adapter with one item per file. Tapping an item opens
 * its url through systemProvider and then dismisses the sheet.
 */
package tj.somon.somontj.newproject.presentation.newbuilding.bottomsheets

import android.os.Build
import android.os.Bundle
import com.xwray.groupie.GroupieAdapter
import javax.inject.Inject
import tj.somon.somontj.R
import tj.somon.somontj.databinding.FragmentBrochuresBinding
import tj.somon.somontj.extension.appComponent
import tj.somon.somontj.newproject.core.providers.SystemProvider
import tj.somon.somontj.newproject.coreui.items.newbuilding.card.NewBuildingCardBrochureItem
import tj.somon.somontj.newproject.domain.LarixonFile
import tj.somon.somontj.ui.listing.modalviews.BaseBottomSheetDialogFragment

class BrochuresBottomSheetFragment :
    BaseBottomSheetDialogFragment<FragmentBrochuresBinding>(FragmentBrochuresBinding::inflate) {

    /**
     * Set by appComponent().inject in onCreate. Reading it before then throws
     * UninitializedPropertyAccessException.
     */
    @Inject
    lateinit var systemProvider: SystemProvider

    private val adapter = GroupieAdapter()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        appComponent().inject(this)
    }

    override fun initWidget(binding: FragmentBrochuresBinding) {
        // Same lookup as the other sheets: a typed call on API 33 and up, the deprecated call
        // below that. requireNotNull fails if the arguments lack an entry under the class-name
        // key.
        val info = requireNotNull(
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                arguments?.getParcelable(BrochuresInfo::class.java.name, BrochuresInfo::class.java)
            } else {
                @Suppress("DEPRECATION")
                arguments?.getParcelable<BrochuresInfo>(BrochuresInfo::class.java.name)
            }
        )
        binding.toolbar.apply {
            title = info.title
            setOnMenuItemClickListener {
                if (it.itemId == R.id.close) {
                    dismissAllowingStateLoss()
                }
                // Every menu click is reported as handled, whether or not it was close.
                true
            }
        }

        with(binding.rvItems) {
            adapter = this@BrochuresBottomSheetFragment.adapter
        }
        this@BrochuresBottomSheetFragment.adapter.update(
            info.files.map { file ->
                NewBuildingCardBrochureItem(file) {
                    // Opens the url of the lambda's argument, then closes the sheet.
                    // dismissAllowingStateLoss avoids an exception if the state is already saved.
                    systemProvider.openUrl(it.url)
                    dismissAllowingStateLoss()
                }
            }
        )
    }

    companion object {

        fun newInstance(title: String, files: List<LarixonFile>) = BrochuresBottomSheetFragment().apply {
            arguments = BrochuresInfo(title, files).toBundle()
        }
    }
}
