/*
 * Binds one ImeiInfoField into a list row that has a title TextView and a value TextView. For IMEI
 * fields whose value is exactly 14 characters long, part of the value is tinted with the accent
 * color. The value string "failed", "skipped" or anything else then picks the colors of both
 * texts.
 */
package tj.somon.somontj.model

import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.method.LinkMovementMethod
import android.text.style.ForegroundColorSpan
import android.view.View
import android.widget.TextView

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView

import tj.somon.somontj.R

class ImeiInfoFieldHolder(val containerView: View) : RecyclerView.ViewHolder(containerView) {

    /**
     * Views are looked up by id on each call. Both text colors are set in every branch because
     * RecyclerView reuses this holder for other fields.
     */
    fun bind(field: ImeiInfoField) {
        containerView.findViewById<TextView>(R.id.textTitle).text = field.name
        containerView.findViewById<TextView>(R.id.textValue).text = field.value

        if (field.isImeiField()) {
            val value = field.value
            // A 14-digit IMEI gets its digits 8..13 highlighted
            val imei =  if (value.length == 14) {
                // For "12345678901234" this gives "1234567" plain, "890123" in the accent color
                // and "4" plain.
                SpannableStringBuilder(value.substring(0, 7))
                        .append(
                                value.substring(7, 13),
                                ForegroundColorSpan(ContextCompat.getColor(containerView.context, R.color.colorAccent)),
                                Spannable.SPAN_INCLUSIVE_EXCLUSIVE
                        )
                        .append(value.substring(13, value.length))
            } else {
                // Any other length is shown as the plain string with no highlight.
                value
            }

            containerView.findViewById<TextView>(R.id.textValue).text =  imei
            // Lets clickable spans in the value respond to taps, and it is set only on IMEI rows.
            containerView.findViewById<TextView>(R.id.textValue).movementMethod = LinkMovementMethod.getInstance()
        } else {
            containerView.findViewById<TextView>(R.id.textValue).text = field.value
        }

        // This is an exact, case-sensitive match, so "Failed" falls through to the default colors.
        if (field.value == "failed") {
            containerView.findViewById<TextView>(R.id.textTitle).setTextColor(ContextCompat.getColor(containerView.context, R.color.red))
            containerView.findViewById<TextView>(R.id.textValue).setTextColor(ContextCompat.getColor(containerView.context, R.color.red))
        } else if (field.value == "skipped") {
            containerView.findViewById<TextView>(R.id.textTitle).setTextColor(ContextCompat.getColor(containerView.context, R.color.text_tertiary))
            containerView.findViewById<TextView>(R.id.textValue).setTextColor(ContextCompat.getColor(containerView.context, R.color.text_primary))
        } else {
            containerView.findViewById<TextView>(R.id.textTitle).setTextColor(ContextCompat.getColor(containerView.context, R.color.text_tertiary))
            containerView.findViewById<TextView>(R.id.textValue).setTextColor(ContextCompat.getColor(containerView.context, R.color.black))
        }
    }
}
