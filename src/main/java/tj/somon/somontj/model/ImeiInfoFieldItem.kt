/*
 * Wraps an ImeiInfoField as a FastAdapter item that inflates layout_imei_info_field into an
 * ImeiInfoFieldHolder and fills it through the holder's bind.
 */
package tj.somon.somontj.model

import android.view.View

import com.mikepenz.fastadapter.items.AbstractItem

import tj.somon.somontj.R

data class ImeiInfoFieldItem(private val field: ImeiInfoField) : AbstractItem<ImeiInfoFieldItem, ImeiInfoFieldHolder>() {

    override fun getType(): Int = R.id.item_ime_info_field
    override fun getLayoutRes(): Int = R.layout.layout_imei_info_field

    override fun bindView(holder: ImeiInfoFieldHolder, payloads: MutableList<Any>) {
        // Runs AbstractItem's own binding before the holder fills the views.
        super.bindView(holder, payloads)
        holder.bind(field)
    }

    override fun getViewHolder(v: View) = ImeiInfoFieldHolder(v)
}
