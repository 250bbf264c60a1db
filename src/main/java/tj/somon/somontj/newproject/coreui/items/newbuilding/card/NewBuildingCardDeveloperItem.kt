/*
 * Binds the developer section of the card: the logo with an optional background color, the name,
 * the address, a contacts button and a nested list with one title/value row per info entry.
 * Tapping contacts passes the whole developer to the caller's callback.
 */
package tj.somon.somontj.newproject.coreui.items.newbuilding.card

import android.graphics.Color
import android.view.View
import androidx.core.view.isVisible
import com.xwray.groupie.GroupieAdapter
import com.xwray.groupie.Item
import com.xwray.groupie.viewbinding.BindableItem
import tj.somon.somontj.R
import tj.somon.somontj.databinding.ItemNewBuildingCardDeveloperBinding
import tj.somon.somontj.helper.GlideLarixon
import tj.somon.somontj.model.interactor.setSingleOnClickListener
import tj.somon.somontj.newproject.domain.newbuilding.Developer

class NewBuildingCardDeveloperItem(
    private val glide: GlideLarixon,
    private val developer: Developer,
    private val onContactClickAction: (Developer) -> Unit,
) : BindableItem<ItemNewBuildingCardDeveloperBinding>() {
    /**
     * Nested adapter for the info rows, refilled from developer.info on every bind.
     */
    private val adapter = GroupieAdapter()
    override fun bind(binding: ItemNewBuildingCardDeveloperBinding, position: Int) {
        with(binding) {
            rvItems.adapter = adapter
            glide.load(
                developer.logo
            ).into(iconDeveloperPreview)
            // Color.parseColor throws IllegalArgumentException on a format it does not accept,
            // hence the catch; an empty string skips parsing entirely.
            if (developer.color.isNotEmpty()) {
                try {
                    iconDeveloperPreview.setBackgroundColor(
                        Color.parseColor(developer.color)
                    )
                } catch (e: Exception) {
                    // unparsable color: keep the default background
                }
            }
            btnContacts.apply {
                setSingleOnClickListener {
                    onContactClickAction(developer)
                }
                // The listener is set either way, but the button shows only when contacts exist.
                isVisible = developer.contacts != null
            }
            textDeveloperTitle.text = developer.name
            textAddress.text = developer.address
            adapter.update(
                developer.info.map { info ->
                    NewBuildingCardDeveloperInfoItem(
                        info = info.title,
                        value = info.description
                    )
                }
            )
        }
    }

    override fun initializeViewBinding(view: View) = ItemNewBuildingCardDeveloperBinding.bind(view)

    /**
     * Any developer item matches any other, so a list holding one developer section updates it in
     * place when the developer changes, instead of removing the row and inserting a new one.
     */
    override fun isSameAs(other: Item<*>): Boolean = other is NewBuildingCardDeveloperItem

    override fun getLayout(): Int = R.layout.item_new_building_card_developer
}
