package tj.somon.somontj.presentation.createadvert.photo.picker

import android.content.Context
import android.net.Uri
import androidx.core.content.FileProvider
import tj.somon.somontj.utils.FileUtil

/**
 * A content uri (through the app's FileProvider) for a new temporary file of item id, for a camera
 * to write a picture or a video into.
 */
fun Context.getUriForFile(id: Int, type: SourceType): Uri {
    val file = FileUtil.createTmpFile(this, id, type.fileExtension)
    return FileProvider.getUriForFile(applicationContext, applicationContext.packageName + ".fileprovider", file)
}
