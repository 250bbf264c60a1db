/*
 * Shows a bottom sheet about an ad's author, data-bound to an AuthorViewModel shared with the host
 * activity, plus a scam-warning link and a row of action buttons. Each button first dismisses the
 * sheet, then forwards the click to the host through AuthorActions, and is skipped when the
 * fragment has no activity. The binding exists from onCreateView until onDestroyView, so listeners
 * set in onViewCreated attach to the current view.
 */
package tj.somon.somontj.ui.detail

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.activityViewModels
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import tj.somon.somontj.R
import tj.somon.somontj.databinding.FragmentAuthorSheetBinding
import tj.somon.somontj.ui.detail.viewmodel.AuthorViewModel
import tj.somon.somontj.utils.openBrowser

class AuthorSheetFragment : BottomSheetDialogFragment() {
    /**
     * activityViewModels scopes this to the host activity, so the sheet reads the same instance
     * the activity fills.
     */
    private val authorViewModel: AuthorViewModel by activityViewModels()

    private var binding: FragmentAuthorSheetBinding? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NORMAL, R.style.ThemeOverlayBottomMenu)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        val binding = FragmentAuthorSheetBinding.inflate(inflater)
        this.binding = binding
        // A lifecycle owner lets LiveData expressions in the layout update while the sheet is
        // shown.
        binding.lifecycleOwner = this
        binding.authorViewModel = authorViewModel
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val warningUrl = getString(R.string.avoid_scammers_link)
        binding?.textScammersAlert?.apply {
            // An empty link string hides the warning, so no link without a target is shown.
            visibility = if (warningUrl.isNotEmpty()) View.VISIBLE else View.GONE
            setOnClickListener { openBrowser(warningUrl) }
        }
        binding?.layoutAdButtons?.btnCredit?.setOnClickListener {
            // dismissAllowingStateLoss closes the sheet even if state was already saved, before
            // the host handles the click.
            dismissAllowingStateLoss()
            (activity as AuthorActions?)?.onCreditClick()
        }
        binding?.layoutAdButtons?.btnCall?.setOnClickListener {
            dismissAllowingStateLoss()
            (activity as AuthorActions?)?.onCallClick()
        }
        binding?.layoutAdButtons?.btnMessage?.setOnClickListener {
            dismissAllowingStateLoss()
            (activity as AuthorActions?)?.onMessageClick()
        }
        binding?.layoutAdButtons?.btnWhatsapp?.setOnClickListener {
            dismissAllowingStateLoss()
            (activity as AuthorActions?)?.onWhatsappClick()
        }
        binding?.layoutAdButtons?.btnCV?.setOnClickListener {
            dismissAllowingStateLoss()
            (activity as AuthorActions?)?.onSendCV()
        }
        binding?.layoutAdButtons?.btnBuyNow?.setOnClickListener {
            dismissAllowingStateLoss()
            (activity as AuthorActions?)?.onBuyNowClick()
        }
    }

    override fun onDestroyView() {
        // Dropped so the destroyed view hierarchy is not held by the fragment.
        binding = null
        super.onDestroyView()
    }
}
