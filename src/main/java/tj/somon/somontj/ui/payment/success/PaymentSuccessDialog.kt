/*
 * Shows a purchase confirmation: it inflates a fixed layout and, on start, fills its label with a
 * slug-specific success text formatted with the tariff's days string. Slug and tariff come from
 * the fragment arguments through BundleExtractorDelegate, fed by per-property extraction lambdas.
 */
package tj.somon.somontj.ui.payment.success

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import tj.somon.somontj.R
import tj.somon.somontj.domain.entity.TariffEntity
import tj.somon.somontj.extension.BundleExtractorDelegate

class PaymentSuccessDialog : DialogFragment() {

    /**
     * A missing arguments bundle or key yields an empty slug, which selects the paid text below; a
     * non-String value throws ClassCastException.
     */
    private val slug: String by BundleExtractorDelegate { thisRef: Fragment ->
        val result = thisRef.arguments?.get(ARG_SLUG) ?: ""
        if (result !is String) {
            throw ClassCastException("Property $ARG_SLUG has different class type")
        }
        result
    }
    /**
     * A value of the wrong type throws ClassCastException; a missing value reaches the cast as
     * null and fails there, so ARG_TARIFF must be supplied.
     */
    private val tariff: TariffEntity by BundleExtractorDelegate { thisRef: Fragment ->
        val result = thisRef.arguments?.get(ARG_TARIFF)
        if (result != null && result !is TariffEntity) {
            throw ClassCastException("Property $ARG_TARIFF has different class type")
        }
        result as TariffEntity
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? =
        inflater.inflate(R.layout.dialog_payment_success, container, false)

    override fun onStart() {
        super.onStart()
        // The non-null assertion relies on onCreateView having inflated the layout, which it does
        // on every call.
        val label = view!!.findViewById<TextView>(R.id.tvPaymentLabel)
        // "update" has its own text here, unlike in LoadAdvertBind; any other unknown slug gets
        // the paid text.
        val stringRes = when (slug) {
            "premium_top" -> R.string.premium_successfully_bought
            "top" -> R.string.top_successfully_bought
            "update" -> R.string.update_successfully_bought
            else -> R.string.paid_successfully_bought
        }
        label.text = getString(stringRes, tariff.daysStr)
    }

    companion object {
        private const val ARG_SLUG = "ARG_SLUG"
        private const val ARG_TARIFF = "ARG_TARIFF"
    }
}
