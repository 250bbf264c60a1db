/*
 * Declares the view and presenter contract for the ad video step. A presenter drives the view
 * through it to show an uploaded video, a YouTube link or upload progress, or to start camera
 * capture for a draft.
 */
package tj.somon.somontj.presentation.createadvert.video

import android.net.Uri

import moxy.viewstate.strategy.OneExecutionStateStrategy
import moxy.viewstate.strategy.StateStrategyType

import tj.somon.somontj.model.advert.CloudinaryVideo
import tj.somon.somontj.presentation.createadvert.base.IAdBasePresenter
import tj.somon.somontj.presentation.createadvert.base.IBaseAdView

interface AdVideoContract {

    /**
     * Every command declared in this interface runs once on a view and is not replayed to a
     * re-created view.
     */
    @StateStrategyType(OneExecutionStateStrategy::class)
    interface View : IBaseAdView {
        fun bindVideoBlock(isVideoEnabled: Boolean, video: CloudinaryVideo)
        fun showLoadingProgress(progress: Int)
        fun bindCloudinaryVideo(video: CloudinaryVideo, localUri: Uri)
        fun loadFromCamera(draftId: Int)
        fun bindYoutube(link: String)
    }

    interface Presenter : IAdBasePresenter
}
