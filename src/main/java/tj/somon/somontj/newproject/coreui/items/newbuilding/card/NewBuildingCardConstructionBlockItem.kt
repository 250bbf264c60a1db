/*
 * Shows a titled block of construction progress stages. It picks at most three stages to preview
 * as rows in a nested list. When there are more than three stages, it shows a see-more link that
 * hands the title and the full, unfiltered list to the caller's callback. The selection groups the
 * stages by status and favors a mix of done, in-progress and waiting stages, listed in that order.
 */
package tj.somon.somontj.newproject.coreui.items.newbuilding.card

import android.view.View
import androidx.core.view.isVisible
import com.xwray.groupie.Group
import com.xwray.groupie.GroupieAdapter
import com.xwray.groupie.viewbinding.BindableItem
import tj.somon.somontj.R
import tj.somon.somontj.databinding.ItemNewBuildingCardConstructionBlockBinding
import tj.somon.somontj.model.interactor.setSingleOnClickListener
import tj.somon.somontj.newproject.domain.newbuilding.card.NewBuildingProgress
import tj.somon.somontj.newproject.domain.newbuilding.card.NewBuildingProgressStatus

class NewBuildingCardConstructionBlockItem(
    private val title: String,
    private val items: List<NewBuildingProgress>,
    private val onSeeMoreClickAction: (String, List<NewBuildingProgress>) -> Unit,
) : BindableItem<ItemNewBuildingCardConstructionBlockBinding>() {

    /**
     * One nested adapter per block, refilled on every bind.
     */
    private val adapter = GroupieAdapter()

    override fun bind(binding: ItemNewBuildingCardConstructionBlockBinding, position: Int) {
        binding.textTitle.text = title
        binding.rvItems.adapter = adapter
        adapter.update(
            buildItems()
        )
        binding.textSeeMore.apply {
            // The link depends on the full list size: four stages show it even though only three
            // rows appear, and three or fewer hide it.
            isVisible = items.size > 3
            setSingleOnClickListener {
                onSeeMoreClickAction(
                    title, items
                )
            }
        }
    }

    /**
     * Builds the preview rows, listing done stages first, then development, then waiting.
     */
    private fun buildItems(): List<Group> {
        //1 Готово, 2 Начало застройки, 3 Планируется

        val doneStatuses = items.filter { it.status == NewBuildingProgressStatus.DONE }
        val buildingStatuses =
            items.filter { it.status == NewBuildingProgressStatus.DEVELOPMENT }
        val waitStatuses = items.filter { it.status == NewBuildingProgressStatus.WAIT }
        val targetList = mutableListOf<NewBuildingProgress>()
        when {
            // Only done stages, or no stages at all: up to three done.
            buildingStatuses.isEmpty() && waitStatuses.isEmpty() -> {
                targetList.addAll(doneStatuses.take(3))
            }

            buildingStatuses.isNotEmpty() -> {
                when {
                    doneStatuses.isNotEmpty() -> {
                        // Done and development stages together: 3 done and 2 in development give
                        // done, done, development; 1 done and 1 in development also add the first
                        // waiting stage if there is one.
                        if (doneStatuses.size > 1) {
                            targetList.addAll(doneStatuses.take(2))
                            targetList.add(buildingStatuses.first())
                        } else {
                            targetList.add(doneStatuses.first())
                            if (buildingStatuses.size > 1) {
                                targetList.addAll(buildingStatuses.take(2))
                            } else {
                                targetList.add(buildingStatuses.first())
                                waitStatuses.firstOrNull()?.let {
                                    targetList.add(it)
                                }
                            }
                        }

                    }

                    // No done stages: 1 in development and 4 waiting give development, waiting,
                    // waiting; 2 in development and 1 waiting give development, development,
                    // waiting.
                    waitStatuses.isNotEmpty() -> {
                        if (buildingStatuses.size > 1) {
                            targetList.addAll(buildingStatuses.take(2))
                            targetList.add(waitStatuses.first())
                        } else {
                            targetList.add(buildingStatuses.first())
                            targetList.addAll(waitStatuses.take(2))
                        }
                    }

                    else -> targetList.addAll(buildingStatuses.take(3))
                }
            }

            // Reached only with no development stages and at least one waiting stage, so
            // waitStatuses.first() has an element here; 2 done and 1 waiting give done, done,
            // waiting.
            doneStatuses.isNotEmpty() -> {
                if (doneStatuses.size > 1) {
                    targetList.addAll(doneStatuses.take(2))
                    targetList.add(waitStatuses.first())
                } else {
                    targetList.add(doneStatuses.first())
                    targetList.addAll(waitStatuses.take(2))
                }
            }

            else -> targetList.addAll(waitStatuses.take(3))
        }
        // Caps the preview at three rows, each wrapped as a NewBuildingConstructionItem.
        return targetList.take(3).map {
            NewBuildingConstructionItem(
                it
            )
        }
    }

    override fun initializeViewBinding(view: View) =
        ItemNewBuildingCardConstructionBlockBinding.bind(view)

    override fun getLayout(): Int = R.layout.item_new_building_card_construction_block
}
