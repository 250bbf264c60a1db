/*
 * Shows one ad image on a page, optionally zoomable, and opens a full-screen viewer when tapped.
 * onCreate reads the arguments and loads the ad's image URLs from Realm. onViewCreated sets up the
 * zoom attacher and the tap handler. onActivityCreated then picks the URL, taken from that list
 * or, in preview mode, from stored AdImage rows, and hands it to Glide. The shared listener
 * adjusts the attacher or the plain view when Glide finishes, and onDestroyView drops the binding.
 */
package tj.somon.somontj.ui.detail

import android.content.Intent
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.fragment.app.Fragment
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.RequestOptions
import com.bumptech.glide.request.target.Target
import com.github.chrisbanes.photoview.PhotoViewAttacher
import tj.somon.somontj.databinding.FragmentImageBinding
import tj.somon.somontj.helper.GlideLarixon
import tj.somon.somontj.model.AdImage
import tj.somon.somontj.model.AdItem
import tj.somon.somontj.realm.SafeRealm

class ImageDetailFragment : Fragment() {

    /**
     * Non-null only between onCreateView and onDestroyView.
     */
    var binding: FragmentImageBinding? = null
        private set

    private var mAttacher: PhotoViewAttacher? = null
    private var mImageIndex: Int = 0
    private var mHasPhotoAttacher: Boolean = false
    private var mImageUrlList: List<String>? = null
    private var mImagesCount: Int = 0
    private var mAdId: Int = 0
    private var mIsPreview: Boolean = false

    /**
     * Both callbacks return false, so Glide still puts its own result or error drawable on the
     * target.
     */
    private val mImageLoadingListener = object : RequestListener<Drawable> {
        override fun onLoadFailed(
            e: GlideException?,
            model: Any?,
            target: Target<Drawable>,
            isFirstResource: Boolean
        ): Boolean {
            val attacher = mAttacher

            // On failure, zoom is turned off and the error image is centered, whether or not an
            // attacher exists.
            if (attacher != null) {
                attacher.setZoomable(false)
                attacher.scaleType = ImageView.ScaleType.FIT_CENTER
                attacher.update()
            } else {
                binding?.imageView?.scaleType = ImageView.ScaleType.FIT_CENTER
            }
            return false
        }

        override fun onResourceReady(
            resource: Drawable,
            model: Any,
            target: Target<Drawable>,
            dataSource: DataSource,
            isFirstResource: Boolean
        ): Boolean {

            val drawable = resource.current
            binding?.imageView?.setImageDrawable(drawable)
            // The attacher has to recompute its matrix for the new drawable's size.
            mAttacher?.update()
            return false
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        arguments?.let {
            mImageIndex = it.getInt("resId")
            mHasPhotoAttacher = it.getBoolean("ARG_HAS_PHOTO_ATTACHER", false)
            mAdId = it.getInt("adId", -1)
            mImagesCount = it.getInt("page_size")
            mIsPreview = it.getBoolean("isPreview")
        } ?: let {
            mImageIndex = -1
            mHasPhotoAttacher = false
            mAdId = -1
            mImagesCount = 0
            mIsPreview = false
        }

        // The URLs are mapped into a plain list before use closes the Realm. A missing ad yields
        // an empty list.
        SafeRealm.get().realm().use { realm ->
            mImageUrlList = realm.where(AdItem::class.java).equalTo("id", mAdId).findFirst()?.images?.map { it.url } ?: listOf()
        }
    }

    private fun loadImage(url: String?) {
        context?.let context@ { context ->
            if (url.isNullOrEmpty()) return@context
            GlideLarixon.with(context)
                .load(url.trim { it <= ' ' })
                .apply(RequestOptions.errorOf(android.R.drawable.stat_notify_error))
                .listener(mImageLoadingListener)
                .into(binding?.imageView!!)
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return FragmentImageBinding.inflate(inflater).apply {
            binding = this
        }.root
    }

    /**
     * Runs after onViewCreated, so when an attacher is requested, mAttacher already exists when
     * the listener fires.
     */
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        if (mImagesCount > 0) {
            if (mImageIndex >= 0) {
                loadImage(if (mIsPreview) getPreviewImages(mImageIndex) else getImageUrl(mImageIndex, mImageUrlList))
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        if (mHasPhotoAttacher) {
            binding?.imageView?.scaleType = ImageView.ScaleType.FIT_CENTER
            mAttacher = PhotoViewAttacher(binding?.imageView).apply {
                setZoomable(true)
                update()
            }
        }

        if (mImagesCount != 0) {
            binding?.imageView?.setOnClickListener {
                activity?.let {
                    // In preview mode no URL extra is sent, and the viewer gets only the index,
                    // count, ad id and flag.
                    val url = if (mIsPreview) {
                        null
                    } else {
                        // An index past the end of the list sends no URL instead of throwing.
                        mImageUrlList!!.takeIf { mImageIndex < it.size }?.get(mImageIndex)
                    }

                    startActivity(Intent(it, ImageViewerActivity::class.java)
                        .putExtra("imageIndex", mImageIndex)
                        .putExtra("page_size", mImagesCount)
                        .putExtra("adId", mAdId)
                        .apply { url?.let { putExtra("URL", it) } }
                        .putExtra("isPreview", mIsPreview))
                }
            }
        }
    }

    /**
     * Returns null when the index is past the end, so index 3 with three URLs gives null. It
     * throws if the list was never loaded.
     */
    private fun getImageUrl(mIndex: Int, images: List<String>?): String? {
        val imagesArray = requireNotNull(images)

        return if (mIndex < imagesArray.size) imagesArray[mImageIndex] else null
    }

    /**
     * Finds the images stored under mAdvertId equal to the ad id and returns the URL at the index,
     * or null if there are fewer rows. The Realm closes after the string is read.
     */
    private fun getPreviewImages(mIndex: Int): String? {
        return SafeRealm.get().realm().use { realm ->
            val results = realm.where(AdImage::class.java).equalTo("mAdvertId", mAdId).findAll()

            results.takeIf { mIndex < it.size }?.get(mImageIndex)?.url
        }
    }

    override fun onDestroyView() {
        // Cleared so that the fragment holds no view after it is destroyed. The listeners reach
        // the view only through binding?.
        binding = null
        super.onDestroyView()
    }

    companion object {

        /**
         * Stores the values as arguments so that they survive fragment recreation. Here resId is
         * the image index.
         */
        @JvmStatic
        fun newInstance(resId: Int, hasPhotoAttacher: Boolean, adId: Int, pageSize: Int, isPreview: Boolean): ImageDetailFragment {
            return ImageDetailFragment().apply {
                arguments = Bundle().apply {
                    putInt("resId", resId)
                    putBoolean("ARG_HAS_PHOTO_ATTACHER", hasPhotoAttacher)
                    putInt("adId", adId)
                    putInt("page_size", pageSize)
                    putBoolean("isPreview", isPreview)
                }
            }
        }
    }
}
