/*
 * Opens the new-advert screen with CreateNewAdActivity's intent, either directly or through a
 * caller's launcher so that the caller receives the result.
 */
package tj.somon.somontj.presentation.createadvert

import android.content.Context
import android.content.Intent
import androidx.activity.result.ActivityResultLauncher
import javax.inject.Inject
import tj.somon.somontj.CreateNewAdActivity
import tj.somon.somontj.presentation.createadvert.di.CreateAdFlowLauncher

class FlowLauncherImpl @Inject constructor() : CreateAdFlowLauncher {

    override fun startFlow(context: Context) {
        context.startActivity(CreateNewAdActivity.getIntent(context))
    }

    /**
     * The caller must register the launcher beforehand, and the result goes to its callback.
     */
    override fun startFlow(context: Context, launcher: ActivityResultLauncher<Intent>) {
        launcher.launch(CreateNewAdActivity.getIntent(context))
    }
}
