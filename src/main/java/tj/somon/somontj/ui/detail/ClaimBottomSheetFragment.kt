/*
 * Bottom sheet that lets the user pick one claim reason from a list and enter a description, then
 * hands both to resultListener and closes. The claim list comes in through the fragment arguments,
 * packed by newInstance in the private parcelable ClaimInfo and unpacked in onCreate. Selection
 * and text changes each re-evaluate whether the submit button is enabled. On submit, a length
 * check runs before the listener is called.
 */
package tj.somon.somontj.ui.detail

import android.app.Dialog
import android.os.Build
import android.os.Bundle
import android.os.Parcel
import android.os.Parcelable
import android.text.Editable
import android.text.TextWatcher
import android.util.Log
import android.view.View
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.xwray.groupie.GroupieAdapter
import tj.somon.somontj.R
import tj.somon.somontj.databinding.FragmentReportBinding
import tj.somon.somontj.domain.DomainModel
import tj.somon.somontj.model.Claim
import tj.somon.somontj.model.interactor.setSingleOnClickListener
import tj.somon.somontj.ui.detail.adapter.ClaimItem
import tj.somon.somontj.ui.listing.modalviews.BaseBottomSheetDialogFragment

class ClaimBottomSheetFragment : BaseBottomSheetDialogFragment<FragmentReportBinding>(FragmentReportBinding::inflate) {

    private var claims: List<Claim> = emptyList()
    /**
     * The chosen claim. It is a plain field, so it is empty again after the fragment is recreated.
     */
    private var selected: Claim? = null
    private val adapter = GroupieAdapter()
    /**
     * Also a plain field, so a recreated fragment has no listener, and submitting then only
     * dismisses.
     */
    var resultListener: ((report: Claim, description: String) -> Unit)? = null
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Reads the arguments with the class name as the key. requireNotNull throws if the
        // arguments or that entry are missing, so the fragment must be built through newInstance.
        claims = requireNotNull(if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            arguments?.getParcelable(ClaimInfo::class.java.name, ClaimInfo::class.java)
        } else {
            @Suppress("DEPRECATION")
            arguments?.getParcelable<ClaimInfo?>(ClaimInfo::class.java.name)
        }).claims
    }
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState)

        // Show the sheet fully expanded
        dialog.setOnShowListener { dialogInterface ->
            val bottomSheetDialog = dialogInterface as? BottomSheetDialog
            val bottomSheet = bottomSheetDialog?.findViewById<View>(com.google.android.material.R.id.design_bottom_sheet)
            if (bottomSheet != null) {
                val behavior = BottomSheetBehavior.from(bottomSheet)
                behavior.state = BottomSheetBehavior.STATE_EXPANDED
            }
        }

        return dialog
    }

    override fun initWidget(binding: FragmentReportBinding) {
        binding.rvItems.adapter = adapter
        // Renders the list with the current selection. This is null on first open, so no item
        // starts checked.
        adapter.update(buildItems(selected))

        binding.btnSubmit.isEnabled = isSubmitActionEnable()

        binding.textReport.addTextChangedListener(object : TextWatcher {

            override fun afterTextChanged(s: Editable?) {
                // Clears any length error left by an earlier submit as soon as the user edits.
                binding.textInputLayout.error = null
                binding.textInputLayout.isErrorEnabled = false
                binding.btnSubmit.isEnabled = isSubmitActionEnable()
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
        })

        binding.btnSubmit.setSingleOnClickListener {
            handleSubmitClick()
        }
    }

    private fun handleSubmitClick() {
        val description = binding?.textReport?.text?.toString().orEmpty().trim()
        // This is stricter than the enable rule. For example, a 15-character description enables
        // the button, but the click only shows the error. After trimming, it needs at least 21
        // characters to pass.
        if (description.length <= 20) {
            binding?.textInputLayout?.let {
                it.error = getString(R.string.ad_report_description_error)
                it.isErrorEnabled = true
            }
            return
        }
        // With no claim selected, the click does nothing and shows no message. The enable rule
        // normally prevents this case.
        selected?.let {
            resultListener?.invoke(it, description)
            // Dismisses even if the fragment state has already been saved.
            dismissAllowingStateLoss()
        }
    }

    /**
     * Items are matched to the checked claim by slug, not by identity. Each click callback stores
     * the claim, rebuilds the whole list so only that item shows as checked, and refreshes the
     * button.
     */
    private fun buildItems(checked: Claim?): List<ClaimItem> {
        return claims.map {
            ClaimItem(it, it.slug == checked?.slug) { report ->
                Log.e("TAG", report.toString())
                selected = report
                adapter.update(buildItems(selected))
                binding?.btnSubmit?.isEnabled = isSubmitActionEnable()
            }
        }
    }

    internal fun isSubmitActionEnable(): Boolean {
        // Needs a selected claim and a description that is not blank after trimming.
        return selected != null && binding?.textReport?.text?.toString().orEmpty().trim().isNotEmpty()
    }

    private class ClaimInfo(val claims: List<Claim>) : DomainModel {
        override fun describeContents() = 0
        /**
         * The layout is the count followed by each claim. createFromParcel must read in exactly
         * this order.
         */
        override fun writeToParcel(dest: Parcel, flags: Int) {
            dest.writeInt(claims.size)
            for (item in claims) item.writeToParcel(dest, flags)
        }

        companion object {
            @JvmField
            val CREATOR: Parcelable.Creator<ClaimInfo> = Creator()
        }

        class Creator : Parcelable.Creator<ClaimInfo> {
            override fun createFromParcel(source: Parcel): ClaimInfo {
                val count = source.readInt()
                val reports = mutableListOf<Claim>()
                // Reads as many claims as the leading count says. An empty list round-trips as a
                // count of 0.
                for (i in 0 until count) {
                    reports.add(Claim.CREATOR.createFromParcel(source))
                }
                return ClaimInfo(reports)
            }

            override fun newArray(size: Int): Array<ClaimInfo?> {
                return arrayOfNulls(size)
            }
        }
    }

    companion object {
        fun newInstance(reports: List<Claim>): ClaimBottomSheetFragment {
            return ClaimBottomSheetFragment().apply {
                // This is the only path that supplies the arguments onCreate requires.
                arguments = ClaimInfo(reports).toBundle()
            }
        }
    }
}
