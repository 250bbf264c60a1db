/*
 * Shows a titled media preview for either an ad's floor plan or its video, switching between a
 * loaded image and an "add" placeholder view. Each bind method stores the field key first. Taps on
 * the row or on the preview send that key to editListener, so a bind must run before the first
 * tap. Floor plans load with no memory or disk caching, while videos load behind a spinning
 * progress drawable.
 */
package tj.somon.somontj.view

import android.content.Context
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.isVisible
import androidx.swiperefreshlayout.widget.CircularProgressDrawable
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.bumptech.glide.request.RequestOptions
import tj.somon.somontj.R
import tj.somon.somontj.extension.color
import tj.somon.somontj.helper.GlideLarixon
import tj.somon.somontj.model.AdImage
import tj.somon.somontj.model.advert.FieldKey
import tj.somon.somontj.view.util.AddMediaView
import tj.somon.somontj.view.util.OnFeatureEditBtnClickListener

class AdEditMediaContentComponent(context: Context) : FrameLayout(context) {
    var editListener: OnFeatureEditBtnClickListener? = null

    /**
     * Set by bindFloorPlan or bindVideoView; a tap before either has run throws
     * UninitializedPropertyAccessException.
     */
    lateinit var key: FieldKey

    init {
        init()
    }

    fun init() {
        inflate(context, R.layout.ad_edit_media_content_component, this)

        findViewById<ConstraintLayout>(R.id.root).setOnClickListener {
            editListener?.onEditBtnClicked(key)
        }

        findViewById<ImageView>(R.id.ivPreview).setOnClickListener {
            editListener?.onEditBtnClicked(key)
        }
    }

    fun bindFloorPlan(key: FieldKey, floorPlan: AdImage?) {
        this.key = key
        findViewById<TextView>(R.id.tvTitle).setText(R.string.ad_floor_plan_title)
        when {
            floorPlan != null -> {
                findViewById<ImageView>(R.id.ivPreview).isVisible = true
                findViewById<AddMediaView>(R.id.viewEmptyPhoto).isVisible = false

                // Both caches are skipped, so each bind fetches the floor plan image again rather
                // than reusing a stored copy. Corners are rounded by the 8dp radius dimension.
                val options = RequestOptions
                    .skipMemoryCacheOf(true)
                    .diskCacheStrategy(DiskCacheStrategy.NONE)
                    .transform(
                        RoundedCorners(
                            this@AdEditMediaContentComponent.resources
                                .getDimensionPixelOffset(R.dimen.corner_8dp_radius)
                        )
                    )

                GlideLarixon.with(context)
                    .apply {
                        // Cancels any earlier request on the preview before loading, so a slower
                        // previous load cannot land over this one.
                        clear(findViewById<ImageView>(R.id.ivPreview))
                    }
                    .load(floorPlan.url)
                    .apply(options)
                    .into(findViewById<ImageView>(R.id.ivPreview))
            }
            else -> initFloorPlanEmptyView(key)
        }
    }

    private fun initFloorPlanEmptyView(key: FieldKey) {
        findViewById<ImageView>(R.id.ivPreview).isVisible = true
        val viewEmptyPhoto = findViewById<AddMediaView>(R.id.viewEmptyPhoto)
        // The floor-plan placeholder gets only its text, with no icon argument, unlike the video
        // placeholder.
        viewEmptyPhoto.bind(R.string.ad_floor_plan_add)
        viewEmptyPhoto.isVisible = true
    }

    fun bindVideoView(key: FieldKey, video: String?) {
        this.key = key

        findViewById<TextView>(R.id.tvTitle).setText(R.string.ad_video_title)
        when {
            video != null -> {
                findViewById<ImageView>(R.id.ivPreview).isVisible = true
                findViewById<AddMediaView>(R.id.viewEmptyPhoto)?.isVisible = false

                val loaded = GlideLarixon.with(context)
                    .load(video)
                    .apply(RequestOptions().placeholder(getPlaceholderDrawable()))
                    .transform(
                        RoundedCorners(
                            this@AdEditMediaContentComponent.resources
                                .getDimensionPixelOffset(R.dimen.corner_8dp_radius)
                        )
                    )
                    .into(findViewById<ImageView>(R.id.ivPreview))

                // Returns once the request is set up. Otherwise control falls through to the
                // add-video placeholder below, which is also where a null video lands.
                if (loaded != null) {
                    return
                }
            }
            else -> {}
        }

        findViewById<ImageView>(R.id.ivPreview).isVisible = true
        val viewEmptyPhoto = findViewById<AddMediaView>(R.id.viewEmptyPhoto)
        viewEmptyPhoto?.bind(
            R.string.ad_video_add,
            R.drawable.ic_add_video
        )
        viewEmptyPhoto?.isVisible = true
    }

    /**
     * Built fresh for each video bind and started immediately so it animates while Glide loads. It
     * uses the large style and the blue color.
     */
    private fun getPlaceholderDrawable() = CircularProgressDrawable(context).apply {
        setStyle(CircularProgressDrawable.LARGE)
        setColorSchemeColors(context.color(R.color.blue))
        start()
    }
}
