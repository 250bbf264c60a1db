/*
 * Exposes the injected Context's private files and cache directories as File objects.
 */
package tj.somon.somontj.model.system

import android.content.Context
import java.io.File
import javax.inject.Inject

class FileManager @Inject constructor(
    private val context: Context
) {

    fun filesDir(): File = context.filesDir

    fun cacheDir(): File = context.cacheDir
}
