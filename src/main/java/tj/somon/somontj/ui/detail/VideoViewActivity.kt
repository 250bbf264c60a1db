/*
 * Reads the address from the intent and plays it in a VideoView with a MediaController, keeping
 * the playback position across recreation. onPause records the position, onSaveInstanceState
 * stores it, and onCreate reads it back for the prepared listener to seek to. A missing address or
 * a playback error shows a toast and finishes the activity. A view event is logged on first
 * creation only.
 */
package tj.somon.somontj.ui.detail

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.widget.MediaController
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import androidx.core.view.isVisible
import javax.inject.Inject
import timber.log.Timber
import tj.somon.somontj.Application
import tj.somon.somontj.R
import tj.somon.somontj.databinding.ActivityVideoViewBinding
import tj.somon.somontj.statistic.Event
import tj.somon.somontj.statistic.EventTracker

/**
 * Plays the video of an advert full screen from its address (the Cloudinary delivery address of
 * the advert's video), with the platform's playback controls.
 */
class VideoViewActivity : AppCompatActivity() {

    @Inject
    lateinit var eventTracker: EventTracker

    private lateinit var binding: ActivityVideoViewBinding

    /** Where playback continues after the screen is recreated. */
    private var position = 0

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Injection comes first, so eventTracker is set before it is used below.
        Application.instance.componentHolder.appComponent.inject(this)
        binding = ActivityVideoViewBinding.inflate(layoutInflater)
        setContentView(binding.root)

        val url = intent.getStringExtra(EXTRA_VIDEO_URL)
        // With nothing to play the activity finishes before the player is configured.
        if (url.isNullOrEmpty()) {
            Toast.makeText(this, R.string.detail_video_error, Toast.LENGTH_LONG).show()
            finish()
            return
        }
        // A fresh start has no saved state and begins at 0.
        position = savedInstanceState?.getInt(STATE_POSITION) ?: 0

        val controller = MediaController(this)
        controller.setAnchorView(binding.videoView)
        binding.videoView.setMediaController(controller)
        // Playback starts only once the media is prepared; a restored position of 0 starts from
        // the beginning without a seek.
        binding.videoView.setOnPreparedListener {
            binding.progress.isVisible = false
            if (position > 0) {
                binding.videoView.seekTo(position)
            }
            binding.videoView.start()
        }
        // Returning true marks the error as handled, so the platform's own error dialog is not
        // shown on top of the toast.
        binding.videoView.setOnErrorListener { _, what, extra ->
            Timber.w("Video %s failed: %d/%d", url, what, extra)
            binding.progress.isVisible = false
            Toast.makeText(this, R.string.detail_video_error, Toast.LENGTH_LONG).show()
            finish()
            true
        }
        binding.videoView.setVideoURI(Uri.parse(url))

        // Only on first creation, so a rotation is not counted as a second view; a missing advert
        // id is logged as -1.
        if (savedInstanceState == null) {
            eventTracker.logEvent(
                Event.Named("AdVideoView", mapOf("advert_id" to intent.getIntExtra(EXTRA_ADVERT_ID, -1)))
            )
        }
    }

    override fun onPause() {
        // Skips the player when the binding was never set.
        if (::binding.isInitialized) {
            // A position of 0, for example before playback has begun, does not overwrite a
            // restored position.
            if (binding.videoView.currentPosition > 0) {
                position = binding.videoView.currentPosition
            }
            if (binding.videoView.isPlaying) {
                binding.videoView.pause()
            }
        }
        super.onPause()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // Stores the position last recorded in onPause, which onCreate reads back after
        // recreation.
        outState.putInt(STATE_POSITION, position)
    }

    companion object {
        private const val EXTRA_VIDEO_URL = "tj.somon.somontj.EXTRA_VIDEO_URL"
        private const val EXTRA_ADVERT_ID = "tj.somon.somontj.EXTRA_AD_ITEM_ID"
        private const val STATE_POSITION = "position"

        /**
         * Builds the intent with both extras that onCreate reads.
         */
        fun getStartIntent(context: Context, url: String, advertId: Int): Intent =
            Intent(context, VideoViewActivity::class.java)
                .putExtra(EXTRA_VIDEO_URL, url)
                .putExtra(EXTRA_ADVERT_ID, advertId)
    }
}
