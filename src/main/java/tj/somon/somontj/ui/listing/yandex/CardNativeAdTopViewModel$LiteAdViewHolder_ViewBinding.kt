/*
 * Connects a `CardNativeAdTopViewModel.LiteAdViewHolder` to the views inside an item root.
 * Construction looks up each optional view by resource id, casts it and stores it in the matching
 * holder field. `unbind` later drops all of those references.
 */
package tj.somon.somontj.ui.listing.yandex

import android.view.View
import android.widget.ImageView
import android.widget.TextView

import butterknife.Unbinder
import butterknife.internal.Utils

import com.yandex.mobile.ads.nativeads.MediaView

import tj.somon.somontj.R

/**
 * The holder passed in must not be null, because the `!!` on its first use throws otherwise.
 */
class `CardNativeAdTopViewModel$LiteAdViewHolder_ViewBinding`(target : CardNativeAdTopViewModel.LiteAdViewHolder?,
                                   source: View) : Unbinder {
    private var target: CardNativeAdTopViewModel.LiteAdViewHolder?
    init {
        this.target = target
        // Each lookup is optional, so a layout that lacks one of these ids leaves the matching
        // field null rather than failing.
        target!!.title = Utils.findOptionalViewAsType(source, R.id.tvTitle, "field 'title'", TextView::class.java)
        target.image = Utils.findOptionalViewAsType(source, R.id.ivThumbnail, "field 'image'", ImageView::class.java)
        target.media = Utils.findOptionalViewAsType(source, R.id.media, "field 'media'", MediaView::class.java)
        target.price = Utils.findOptionalViewAsType(source, R.id.tvPrice, "field 'price'", TextView::class.java)
        target.sponsored = Utils.findOptionalViewAsType(source, R.id.sponsored, "field 'sponsored'", TextView::class.java)
        target.ageView = Utils.findOptionalViewAsType(source, R.id.tvAgeRestriction, "field 'ageView'", TextView::class.java)
        target.feedback = Utils.findOptionalViewAsType(source, R.id.tvFeedback, "field 'feedback'", TextView::class.java)
        target.warning = Utils.findOptionalViewAsType(source, R.id.tvWarning, "field 'warning'", TextView::class.java)
        target.callToAction = Utils.findOptionalViewAsType(source, R.id.tvCallToAction, "field 'callToAction'", TextView::class.java)
    }

    override fun unbind() {
        // Clearing `target` first means a second `unbind` call finds null and throws instead of
        // running twice.
        val target = this.target ?: throw IllegalStateException("Bindings already cleared.")
        this.target = null
        // Nulling every field lets the holder stop referencing the inflated views.
        target.title = null
        target.image = null
        target.media = null
        target.price = null
        target.sponsored = null
        target.ageView = null
        target.feedback = null
        target.warning = null
        target.callToAction = null
    }
}
