/*
 * Draws a labeled switch row for one price setting. A tap anywhere on the row toggles the switch,
 * and each checked-state change, whether from a tap or setState, goes to the listener stored by
 * setItemCheckListener. The label comes from the priceSettingLabel XML attribute or from setTitle.
 */
package tj.somon.somontj.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.CompoundButton
import android.widget.FrameLayout
import tj.somon.somontj.R
import tj.somon.somontj.databinding.AdPriceSettingItemBinding

class AdPriceSettingItemView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet?
): FrameLayout(context, attrs) {

    private var binding: AdPriceSettingItemBinding? = null
    private var listener: CompoundButton.OnCheckedChangeListener? = null

    init {
        init(attrs)
    }

    fun init(attributeSet: AttributeSet?) {
        binding = AdPriceSettingItemBinding.inflate(LayoutInflater.from(context), this, true)

        binding?.root?.setOnClickListener {
            // Comparing with != true treats a missing switch as unchecked, so the tap flips
            // checked to false and unchecked to true.
            binding?.swChecker?.isChecked = binding?.swChecker?.isChecked != true
        }

        binding?.swChecker?.setOnCheckedChangeListener { compoundButton, checked ->
            listener?.onCheckedChanged(compoundButton, checked)
        }

        if (attributeSet != null) {
            val typeFormArray = context.theme.obtainStyledAttributes(
                attributeSet, R.styleable.PriceSettingIteStyle, 0, 0
            )
            // With the attribute missing from XML, getString yields null and the label stays
            // empty.
            binding?.tvLabel?.text = typeFormArray.getString(R.styleable.PriceSettingIteStyle_priceSettingLabel)
            // The array has to be recycled after the read so it can be reused.
            typeFormArray.recycle()
        }
    }

    fun setItemCheckListener(listener: CompoundButton.OnCheckedChangeListener?) {
        this.listener = listener
    }

    fun setState(checked: Boolean) {
        // If this changes the value, the switch listener forwards it like a user toggle.
        binding?.swChecker?.isChecked = checked
    }

    fun setTitle(titleResId: Int) {
        binding?.tvLabel?.setText(titleResId)
    }
}
