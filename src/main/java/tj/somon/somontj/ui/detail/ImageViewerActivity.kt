/*
 * Builds a view pager with as many pages as the intent's count, keeps a position counter in step
 * with page changes, and closes on the close button. The start index is applied only on first
 * creation, so after recreation the pager keeps its restored page.
 */
package tj.somon.somontj.ui.detail

import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentStatePagerAdapter
import androidx.viewpager.widget.ViewPager
import tj.somon.somontj.R
import tj.somon.somontj.databinding.ActivityImageViewerBinding
import tj.somon.somontj.ui.BaseActivity

/**
 * The photos of one advert full screen, zoomable, starting at the tapped one. The pages are
 * ImageDetailFragments, which read the photos of the advert stored on the device (or the preview's
 * photos).
 */
class ImageViewerActivity : BaseActivity() {

    private lateinit var binding: ActivityImageViewerBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityImageViewerBinding.inflate(layoutInflater)
        setContentView(binding.root)

        val adId = intent.getIntExtra("adId", -1)
        // The count comes from the caller; 0 leaves the pager empty and the counter blank.
        val pageSize = intent.getIntExtra("page_size", 0)
        val isPreview = intent.getBooleanExtra("isPreview", false)
        val startIndex = intent.getIntExtra("imageIndex", 0)

        binding.viewPager.adapter = object : FragmentStatePagerAdapter(
            supportFragmentManager,
            BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT
        ) {
            override fun getCount(): Int = pageSize

            override fun getItem(position: Int): Fragment =
                ImageDetailFragment.newInstance(position, true, adId, pageSize, isPreview)
        }
        binding.viewPager.addOnPageChangeListener(object : ViewPager.SimpleOnPageChangeListener() {
            override fun onPageSelected(position: Int) {
                showCounter(position, pageSize)
            }
        })
        // An out-of-range index, for example 5 with a page size of 5, is ignored and the pager
        // stays on the first page.
        if (savedInstanceState == null && startIndex in 0 until pageSize) {
            binding.viewPager.currentItem = startIndex
        }
        // The listener fires only on page changes, so the first counter is set here.
        showCounter(binding.viewPager.currentItem, pageSize)
        binding.btnClose.setOnClickListener { finish() }
    }

    private fun showCounter(position: Int, count: Int) {
        // The position is zero-based, so the first photo shows as 1; with a single photo no
        // counter is shown.
        binding.textCounter.text = if (count > 1) getString(R.string.detail_image_counter, position + 1, count) else ""
    }
}
