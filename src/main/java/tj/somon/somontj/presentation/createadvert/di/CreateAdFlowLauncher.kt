package tj.somon.somontj.presentation.createadvert.di

import android.content.Context
import android.content.Intent
import androidx.activity.result.ActivityResultLauncher

/**
 * Старт сценария создания объявления.
 */
interface CreateAdFlowLauncher {

    /**
     * Overload without a launcher, so no activity result comes back to the caller.
     */
    fun startFlow(context: Context)

    /**
     * Старт через activity result launcher.
     */
    fun startFlow(context: Context, launcher: ActivityResultLauncher<Intent>)
}
