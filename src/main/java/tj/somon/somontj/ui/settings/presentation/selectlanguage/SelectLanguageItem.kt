/*
 * Renders one language row in a Groupie list: the name, a flag image and a radio icon that shows
 * isSelected, with a tap passing the row's Lang to the supplied callback. The row never changes
 * its own selection, so the owner must rebuild the items with new isSelected values.
 */
package tj.somon.somontj.ui.settings.presentation.selectlanguage

import android.view.View
import com.xwray.groupie.Item
import com.xwray.groupie.viewbinding.BindableItem
import tj.somon.somontj.R
import tj.somon.somontj.databinding.ItemSelectLanguageBinding
import tj.somon.somontj.helper.GlideLarixon
import tj.somon.somontj.retrofit.response.Lang
import tj.somon.somontj.utils.equalsValuesBy

data class SelectLanguageItem(
    val lang: Lang,
    val isSelected: Boolean,
    private val onLanguageSelected: (Lang) -> Unit
) : BindableItem<ItemSelectLanguageBinding>() {

    override fun bind(binding: ItemSelectLanguageBinding, position: Int) {
        binding.textLanguage.text = lang.name
        binding.root.setOnClickListener { onLanguageSelected(lang) }

        GlideLarixon.with(binding.imageFlag)
            .load(lang.icon)
            .error(R.drawable.flag_error)
            .placeholder(R.drawable.flag_placeholder)
            .into(binding.imageFlag)

        // Only the icon shows selection, so tapping a row that is already selected still calls
        // onLanguageSelected.
        binding.imageRadio.setImageResource(
            if (isSelected)
                R.drawable.ic_radio_button_on
            else
                R.drawable.ic_radio_button_off
        )
    }

    override fun initializeViewBinding(view: View) =
        ItemSelectLanguageBinding.bind(view)

    override fun getLayout(): Int = R.layout.item_select_language

    /**
     * The id comes from the language key, so Groupie matches rows across rebuilds; two keys with
     * the same hash would share an id.
     */
    override fun getId(): Long {
        return lang.key.hashCode().toLong()
    }

    override fun hasSameContentAs(other: Item<*>): Boolean {
        return equalsValuesBy(
            this,
            other as SelectLanguageItem,
            { it.lang.name },
            { it.lang.icon },
            { it.isSelected }
        )
    }
}
