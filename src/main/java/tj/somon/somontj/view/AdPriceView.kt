/*
 * Shows the price block of an ad form: a numeric price field and a row of price attribute toggles,
 * with each edit sent to an IPriceTextChangedListener. The constructor runs init, which inflates
 * the layout and sets up the field. bind stores the attribute list, fills the field and connects
 * both listeners. Checking Free narrows the toggles to Free and From, and unchecking it brings
 * back the stored list. checkErrors matches the "price" key in an error JSON, and
 * disableActivePrice locks the field and clears it.
 */
package tj.somon.somontj.view

import android.content.Context
import android.text.InputType
import android.view.LayoutInflater
import android.view.inputmethod.EditorInfo
import org.json.JSONObject
import tj.somon.somontj.databinding.AdPriceViewBinding
import tj.somon.somontj.model.PriceAttributeType
import tj.somon.somontj.model.advert.Price
import tj.somon.somontj.utils.Views
import tj.somon.somontj.view.util.AdPriceAttributesListener
import tj.somon.somontj.view.util.BaseAdView

class AdPriceView : BaseAdView {

    private var binding: AdPriceViewBinding? = null
    /**
     * Holds the full list passed to bind, so the toggles can be restored after Free has narrowed
     * them.
     */
    private var attributes: List<PriceAttributeType> = emptyList()

    constructor(context: Context) : super(context) {
        init()
    }

    fun init() {
        val inflater = LayoutInflater.from(context)
        binding = AdPriceViewBinding.inflate(inflater, this, true)
        binding?.adPrice?.apply {
            setInputType(InputType.TYPE_CLASS_NUMBER or InputType.TYPE_TEXT_FLAG_NO_SUGGESTIONS)
            // Limits input to 16 characters.
            setMaxLength(16)
            setMaxLines(1)
            setImeOptions(EditorInfo.IME_ACTION_DONE)
        }
    }

    fun bind(
        price: Price,
        types: List<PriceAttributeType>,
        listener: IPriceTextChangedListener?
    ) {
        attributes = types
        // A null price.price reaches setValue as null because of the safe call.
        binding?.adPrice?.setValue(price.price?.toString())
        binding?.adPrice?.setAfterTextChangeListener { newProfileName ->
            listener?.priceChanged(newProfileName)
        }
        binding?.priceAttributesView?.bind(types, object : AdPriceAttributesListener {
            override fun priceAttributeChanged(type: PriceAttributeType, checked: Boolean) {
                when (type) {
                    is PriceAttributeType.Exchange -> listener?.priceAttributesChanged(type, checked)
                    is PriceAttributeType.Free -> {
                        // Only Free sends the current field text as additionalText; the other
                        // types leave it at its default of null.
                        listener?.priceAttributesChanged(type, checked, binding?.adPrice?.getValue())
                        // For example, with types [Exchange, Free, Negotiable, From], checking
                        // Free shows [Free, From], and unchecking it shows all four again.
                        val pricesList = if (checked) {
                            attributes.filter { it is PriceAttributeType.Free || it is PriceAttributeType.From }
                        } else {
                            attributes
                        }
                        binding?.priceAttributesView?.updateTypes(pricesList)
                    }
                    is PriceAttributeType.Negotiable -> listener?.priceAttributesChanged(type, checked)
                    is PriceAttributeType.From -> listener?.priceAttributesChanged(type, checked)
                }
            }
        })
    }

    /**
     * Returns false when binding is null, so no error is reported before inflation.
     */
    override fun checkErrors(errorJson: JSONObject): Boolean =
        binding?.adPrice?.let { Views.checkValidateErrors(errorJson, "price", it) }
            ?: false

    fun disableActivePrice(disable: Boolean) {
        binding?.adPrice?.setDisable(disable)
        // The value is cleared only when disabling; enabling again does not restore the old text.
        if(disable) binding?.adPrice?.clearValue()
    }

    interface IPriceTextChangedListener {
        fun priceChanged(text: String?)
        /**
         * additionalText defaults to null, so callers for Exchange, Negotiable and From can leave
         * it out.
         */
        fun priceAttributesChanged(
            type: PriceAttributeType,
            checked: Boolean,
            additionalText: String? = null
        )
    }
}
