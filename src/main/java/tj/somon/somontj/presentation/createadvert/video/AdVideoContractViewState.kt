/*
 * Buffers calls to the video step's view so a presenter can make them whether or not a view is
 * attached. Each override wraps its arguments in a command and hands it to
 * viewCommands.beforeApply. It then forwards the call to every attached view and finishes with
 * afterApply. The inner command classes repeat the same call later through apply. Every command
 * uses OneExecutionStateStrategy, so a command sent while no view is attached waits in the queue
 * and runs once on the next attach, while one delivered to attached views is dropped afterwards.
 */
package tj.somon.somontj.presentation.createadvert.video

import android.net.Uri

import moxy.viewstate.MvpViewState
import moxy.viewstate.ViewCommand
import moxy.viewstate.strategy.OneExecutionStateStrategy

import org.json.JSONObject

import tj.somon.somontj.model.advert.AdType
import tj.somon.somontj.model.advert.CloudinaryVideo

/**
 * The class implements every abstract View method, ten overrides in all, five of them inherited
 * through IBaseAdView, and each has a matching command class below.
 */
class AdVideoContractViewState : MvpViewState<AdVideoContract.View>(), AdVideoContract.View {

    override fun bindYoutube(link: String) {
        val command = BindYoutubeCommand(link)
        // beforeApply has to run before the view check, because it is what queues the command for
        // a view that attaches later.
        viewCommands.beforeApply(command)

        // With no view attached the method returns here and skips afterApply, so the command stays
        // queued until the next attach.
        if (hasNotView()) return

        // All attached views get the same call, which keeps several views in step.
        views.forEach {
            it.bindYoutube(link)
        }
        // Under the one-execution strategy this removes the command again, so a view that
        // re-attaches does not bind the same link a second time.
        viewCommands.afterApply(command)
    }

    override fun bindCloudinaryVideo(video: CloudinaryVideo, localUri: Uri) {
        val command = BindCloudinaryVideoCommand(video, localUri)
        viewCommands.beforeApply(command)

        if (hasNotView()) return

        views.forEach {
            it.bindCloudinaryVideo(video, localUri)
        }
        viewCommands.afterApply(command)
    }

    override fun loadFromCamera(draftId: Int) {
        val command = LoadFromCameraCommand(draftId)
        viewCommands.beforeApply(command)

        // A camera request made while detached fires once on the next attach, not on every later
        // re-attach.
        if (hasNotView()) return

        views.forEach {
            it.loadFromCamera(draftId)
        }
        viewCommands.afterApply(command)
    }

    override fun bindVideoBlock(isVideoEnabled: Boolean, video: CloudinaryVideo) {
        val command = BindVideoBlockCommand(isVideoEnabled, video)
        viewCommands.beforeApply(command)

        if (hasNotView()) return

        views.forEach {
            it.bindVideoBlock(isVideoEnabled, video)
        }
        viewCommands.afterApply(command)
    }

    /**
     * The Int overload carries a progress value. It differs from the Boolean overload further
     * down, but both commands use the tag showLoadingProgress.
     */
    override fun showLoadingProgress(progress: Int) {
        val command = ShowLoadingProgressCommand(progress)
        viewCommands.beforeApply(command)

        if (hasNotView()) return

        views.forEach {
            it.showLoadingProgress(progress)
        }
        viewCommands.afterApply(command)
    }

    /**
     * Overrides inherited from the base contract are queued the same way as the video commands.
     */
    override fun openNextScreen(draftItemId: Int, type: AdType, isEditMode: Boolean) {
        val command = OpenNextScreenCommand(draftItemId, type, isEditMode)
        viewCommands.beforeApply(command)

        if (hasNotView()) return

        views.forEach {
            it.openNextScreen(draftItemId, type, isEditMode)
        }
        viewCommands.afterApply(command)
    }

    override fun showErrorDialog(msg: String) {
        val command = ShowErrorDialogCommand(msg)
        viewCommands.beforeApply(command)

        if (hasNotView()) return

        views.forEach {
            it.showErrorDialog(msg)
        }
        viewCommands.afterApply(command)
    }

    /**
     * The command keeps a reference to errorJson, not a copy. Any change made to the object before
     * a queued replay is therefore what the view receives.
     */
    override fun checkErrors(errorJson: JSONObject) {
        val command = CheckErrorsCommand(errorJson)
        viewCommands.beforeApply(command)

        if (hasNotView()) return

        views.forEach {
            it.checkErrors(errorJson)
        }
        viewCommands.afterApply(command)
    }

    /**
     * The Boolean overload toggles a progress indicator. Its command class is named
     * ShowLoadingProgress1Command to keep it apart from the Int variant's class.
     */
    override fun showLoadingProgress(showProgress: Boolean) {
        val command = ShowLoadingProgress1Command(showProgress)
        viewCommands.beforeApply(command)

        if (hasNotView()) return

        views.forEach {
            it.showLoadingProgress(showProgress)
        }
        viewCommands.afterApply(command)
    }

    override fun showNoConnectionError() {
        val command = ShowNoConnectionErrorCommand()
        viewCommands.beforeApply(command)

        if (hasNotView()) return

        views.forEach {
            it.showNoConnectionError()
        }
        viewCommands.afterApply(command)
    }

    /**
     * The command classes are inner, so each instance holds a reference to this view state. The
     * string passed to ViewCommand is the command's tag.
     */
    inner class ShowNoConnectionErrorCommand : ViewCommand<AdVideoContract.View>(
            "showNoConnectionError", OneExecutionStateStrategy::class.java) {
        override fun apply(mvpView: AdVideoContract.View) {
            mvpView.showNoConnectionError()
        }
    }

    /**
     * This class shares its tag with ShowLoadingProgressCommand, so only the class tells the two
     * overloads apart.
     */
    inner class ShowLoadingProgress1Command(val showProgress: Boolean) : ViewCommand<AdVideoContract.View>(
            "showLoadingProgress", OneExecutionStateStrategy::class.java) {
        override fun apply(mvpView: AdVideoContract.View) {
            mvpView.showLoadingProgress(showProgress)
        }
    }

    inner class CheckErrorsCommand(val errorJson: JSONObject) : ViewCommand<AdVideoContract.View>(
            "checkErrors", OneExecutionStateStrategy::class.java) {
        override fun apply(mvpView: AdVideoContract.View) {
            mvpView.checkErrors(errorJson)
        }
    }

    inner class ShowErrorDialogCommand(val msg: String) : ViewCommand<AdVideoContract.View>(
            "showErrorDialog", OneExecutionStateStrategy::class.java) {
        override fun apply(mvpView: AdVideoContract.View) {
            mvpView.showErrorDialog(msg)
        }
    }

    inner class OpenNextScreenCommand(val draftItemId: Int, val type: AdType, val isEditMode: Boolean) : ViewCommand<AdVideoContract.View>(
            "openNextScreen", OneExecutionStateStrategy::class.java) {
        override fun apply(mvpView: AdVideoContract.View) {
            mvpView.openNextScreen(draftItemId, type, isEditMode)
        }
    }

    inner class ShowLoadingProgressCommand(val progress: Int) : ViewCommand<AdVideoContract.View>(
            "showLoadingProgress", OneExecutionStateStrategy::class.java) {
        override fun apply(mvpView: AdVideoContract.View) {
            mvpView.showLoadingProgress(progress)
        }
    }

    inner class BindVideoBlockCommand(val isVideoEnabled: Boolean, val video: CloudinaryVideo) : ViewCommand<AdVideoContract.View>(
            "bindVideoBlock", OneExecutionStateStrategy::class.java) {
        override fun apply(mvpView: AdVideoContract.View) {
            mvpView.bindVideoBlock(isVideoEnabled, video)
        }
    }

    inner class LoadFromCameraCommand(val draftId: Int) : ViewCommand<AdVideoContract.View>(
            "loadFromCamera", OneExecutionStateStrategy::class.java) {
        override fun apply(mvpView: AdVideoContract.View) {
            mvpView.loadFromCamera(draftId)
        }
    }

    /**
     * It stores the remote video together with its local Uri, so a replay binds the same pair that
     * was first sent.
     */
    inner class BindCloudinaryVideoCommand(val video: CloudinaryVideo, val localUri: Uri) : ViewCommand<AdVideoContract.View>(
            "bindCloudinaryVideo", OneExecutionStateStrategy::class.java) {
        override fun apply(mvpView: AdVideoContract.View) {
            mvpView.bindCloudinaryVideo(video, localUri)
        }
    }

    /**
     * It replays bindYoutube with the exact link string captured when the call was made.
     */
    inner class BindYoutubeCommand(val link: String) : ViewCommand<AdVideoContract.View>(
            "bindYoutube", OneExecutionStateStrategy::class.java) {
        override fun apply(mvpView: AdVideoContract.View) {
            mvpView.bindYoutube(link)
        }
    }
}
