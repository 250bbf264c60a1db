/*
 * Shows an ad's photos as a horizontal strip under a title holding the photo count, or an
 * add-photo placeholder when there are none. Every tap on a photo item, the root layout, the list
 * or the placeholder reports the current key to editListener. Call bind or initEmptyView before
 * the view can be tapped, because each click handler reads the lateinit key.
 */
package tj.somon.somontj.view

import android.content.Context
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.isInvisible
import androidx.core.view.isVisible
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.mikepenz.fastadapter.commons.adapters.FastItemAdapter
import tj.somon.somontj.R
import tj.somon.somontj.model.advert.AdEditPhotoItem
import tj.somon.somontj.model.advert.FieldKey
import tj.somon.somontj.view.util.AddMediaView
import tj.somon.somontj.view.util.OnFeatureEditBtnClickListener

class AdEditPhotoComponent @JvmOverloads constructor(
        context: Context
) : FrameLayout(context) {

    /**
     * Created in init and attached to rvPhotos there; bind later swaps its contents with
     * setNewList.
     */
    private lateinit var adapter: FastItemAdapter<AdEditPhotoItem>
    /**
     * Assigned only by bind and initEmptyView; a tap before either call reads it uninitialized and
     * throws.
     */
    lateinit var key: FieldKey
    var editListener: OnFeatureEditBtnClickListener? = null


    init {
        init()
    }

    fun init() {
        View.inflate(context, R.layout.ad_edit_photo_component, this)

        adapter = FastItemAdapter()
        // Tapping any photo forwards the key instead of acting on the photo, and returning true
        // marks the click as consumed.
        adapter.withOnClickListener { _, _, _, _ ->
            editListener?.onEditBtnClicked(key)
            true
        }

        val rvPhotos = findViewById<RecyclerView>(R.id.rvPhotos)
        rvPhotos.setHasFixedSize(true)
        rvPhotos.isNestedScrollingEnabled = false
        with(rvPhotos) {
            layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
            // The qualified this is required because, inside with(rvPhotos), a plain adapter would
            // refer to the RecyclerView's own property.
            adapter = this@AdEditPhotoComponent.adapter
        }

        findViewById<ConstraintLayout>(R.id.root).setOnClickListener {
            editListener?.onEditBtnClicked(key)
        }
        rvPhotos.setOnClickListener {
            editListener?.onEditBtnClicked(key)
        }
        findViewById<AddMediaView>(R.id.viewAddPhoto).setOnClickListener {
            editListener?.onEditBtnClicked(key)
        }
    }

    fun bind(photos: List<AdEditPhotoItem>, key: FieldKey) {
        this.key = key
        // The filled state hides the placeholder and turns the list back on, undoing what
        // initEmptyView set.
        findViewById<AddMediaView>(R.id.viewAddPhoto).isVisible = false
        findViewById<RecyclerView>(R.id.rvPhotos).isInvisible = false

        // The count goes into the format string, so three photos fill it with 3.
        findViewById<TextView>(R.id.tvTitle).text = context.getString(R.string.ad_photos_count, photos.size)
        adapter.setNewList(photos)
    }

    fun initEmptyView(key: FieldKey) {
        this.key = key
        findViewById<TextView>(R.id.tvTitle).text = context.getString(R.string.ad_photos_count, 0)
        with(findViewById<AddMediaView>(R.id.viewAddPhoto)) {
            bind(R.string.ad_photo_add)
            isVisible = true
        }
        val rvPhotos = findViewById<RecyclerView>(R.id.rvPhotos)
        rvPhotos.isVisible = true
        // The list ends up INVISIBLE, not GONE, so it keeps its layout space while the placeholder
        // is shown.
        rvPhotos.isInvisible = true
    }

}
