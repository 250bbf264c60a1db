/*
 * Shows one ad attribute's title and its choices in a single RecyclerView that switches between
 * two adapters. bindSingleSelection lays out single-choice items in a two-column grid and hands
 * clicks to the caller's listener. bindMultiSelection uses a vertical list with multi-select
 * enabled and reports each selection change. Each bind replaces both the adapter and the layout
 * manager, so whichever bind ran last decides the mode shown.
 */
package tj.somon.somontj.view

import android.content.Context
import android.view.LayoutInflater
import android.widget.FrameLayout
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import com.mikepenz.fastadapter.ISelectionListener
import com.mikepenz.fastadapter.commons.adapters.FastItemAdapter
import tj.somon.somontj.databinding.AdListSelectionViewBinding
import tj.somon.somontj.model.AdAttributeDescription
import tj.somon.somontj.model.advert.FeatureMultipleChooseItem
import tj.somon.somontj.model.advert.FeatureSingleChooseItem

class AdListSelectionView @JvmOverloads constructor(
        context: Context
) : FrameLayout(context) {

    private lateinit var binding: AdListSelectionViewBinding
    lateinit var multipleAdapter: FastItemAdapter<FeatureMultipleChooseItem>
    lateinit var singleAdapter: FastItemAdapter<FeatureSingleChooseItem>

    init {
        init()
    }

    fun init() {
        binding = AdListSelectionViewBinding.inflate(LayoutInflater.from(context), this, true)

        with(binding.rvFeature) {
            isNestedScrollingEnabled = false
        }

        // Both adapters are built once here and reused, so a rebind only swaps their lists and
        // listeners.
        singleAdapter = FastItemAdapter()
        multipleAdapter = FastItemAdapter()

        // Only the multiple adapter tracks selection; single choice depends entirely on the click
        // callback.
        multipleAdapter.withSelectable(true).withMultiSelect(true)
    }

    fun bindSingleSelection(
            description: AdAttributeDescription,
            items: List<FeatureSingleChooseItem>,
            callback: com.mikepenz.fastadapter.listeners.OnClickListener<FeatureSingleChooseItem>
    ) {
        binding.tvFeatureHeader.text = description.verboseName
        with(binding.rvFeature) {
            layoutManager = GridLayoutManager(context, COLUMN_COUNT)
            adapter = singleAdapter
        }

        singleAdapter.setNewList(items)
        // The new listener replaces any earlier one on the shared adapter.
        singleAdapter.withOnClickListener(callback)
    }

    fun bindMultiSelection(
            description: AdAttributeDescription,
            items: List<FeatureMultipleChooseItem>,
            callback: ISelectionListener<FeatureMultipleChooseItem>,
    ) {
        binding.tvFeatureHeader.text = description.verboseName
        binding.rvFeature.adapter = multipleAdapter
        binding.rvFeature.layoutManager = LinearLayoutManager(context)


        multipleAdapter.setNewList(items)
        // Each selection change goes to the callback first, then the item's row is redrawn at its
        // adapter position so its checked look matches the new state.
        multipleAdapter.withSelectionListener { item, selected ->
            callback.onSelectionChanged(item, selected)
            multipleAdapter.notifyAdapterItemChanged(multipleAdapter.getAdapterPosition(item))
        }
    }

    companion object {
        /**
         * Number of grid columns for single-choice items.
         */
        private const val COLUMN_COUNT = 2
    }

}
