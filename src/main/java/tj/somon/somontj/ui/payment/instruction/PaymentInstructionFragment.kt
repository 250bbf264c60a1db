/*
 * Shows a static payment instruction screen: a title and three HTML-formatted text sections taken
 * from string resources, plus a button that finishes the hosting activity. The view binding is
 * created in onCreateView, filled in onViewCreated through initHtml, and cleared in onDestroyView,
 * so every access goes through the nullable binding field.
 */
package tj.somon.somontj.ui.payment.instruction

import android.os.Bundle
import android.text.method.LinkMovementMethod
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.core.content.ContextCompat

import tj.somon.somontj.R
import tj.somon.somontj.databinding.FragmentPaymentInstructionBinding
import tj.somon.somontj.ui.payment.BasePaymentFragment
import tj.somon.somontj.utils.Strings

class PaymentInstructionFragment : BasePaymentFragment() {

    /**
     * Non-null only between onCreateView and onDestroyView, so the fragment holds no reference to
     * a destroyed view.
     */
    private var binding: FragmentPaymentInstructionBinding? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return FragmentPaymentInstructionBinding.inflate(inflater).apply {
            binding = this
        }.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initHtml()

        binding?.exitPayment?.setOnClickListener {
            activity?.finish()
        }
    }

    override fun onDestroyView() {
        // Cleared before the superclass call so no view objects outlive the view lifecycle.
        binding = null
        super.onDestroyView()
    }

    private fun initHtml() {
        binding?.tvTitle?.text = Strings.fromHtml(getString(R.string.payment_instruction_title))

        binding?.tvSection1?.apply {
            text = Strings.fromHtml(getString(R.string.payment_instruction_section1))
            tj.somon.somontj.utils.Views.linkify(this, false, ContextCompat.getColor(requireContext(), R.color.urlspan_color))
        }
        binding?.tvSection2?.apply {
            text = Strings.fromHtml(getString(R.string.payment_instruction_section2))
            tj.somon.somontj.utils.Views.linkify(this, false, ContextCompat.getColor(requireContext(), R.color.urlspan_color))
        }
        binding?.tvSection3?.apply {
            // Only the third section sets a link movement method here, before its HTML text and
            // link colouring are applied.
            movementMethod = LinkMovementMethod.getInstance()
            text = Strings.fromHtml(getString(R.string.payment_instruction_section3))
            tj.somon.somontj.utils.Views.linkify(this, false, ContextCompat.getColor(requireContext(), R.color.urlspan_color))
        }
    }
}
