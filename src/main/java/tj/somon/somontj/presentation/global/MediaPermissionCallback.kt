package tj.somon.somontj.presentation.global

import android.content.Context
import android.content.Intent
import androidx.activity.result.contract.ActivityResultContract
import androidx.activity.result.contract.ActivityResultContracts

/**
 * Asks for a set of media permissions at once; the result is true only when all of them are
 * granted. Nothing to ask for counts as granted.
 */
class MediaPermissionCallback : ActivityResultContract<Array<String>, Boolean>() {

    private val permissions = ActivityResultContracts.RequestMultiplePermissions()

    override fun createIntent(context: Context, input: Array<String>): Intent =
        permissions.createIntent(context, input)

    override fun getSynchronousResult(context: Context, input: Array<String>): SynchronousResult<Boolean>? =
        permissions.getSynchronousResult(context, input)?.let { result ->
            SynchronousResult(result.value.values.all { it })
        }

    override fun parseResult(resultCode: Int, intent: Intent?): Boolean {
        val result = permissions.parseResult(resultCode, intent)
        return result.isNotEmpty() && result.values.all { it }
    }
}
