package tj.somon.somontj.utils

import android.content.Context
import android.net.Uri
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.util.concurrent.atomic.AtomicInteger
import timber.log.Timber

/**
 * Temporary files for pictures and documents on their way to the server. They live in one
 * "upload" folder in the app's cache (shared through the app's FileProvider as cache-path
 * "upload/"), which clearUploadDir empties once an advert is sent or dropped.
 */
object FileUtil {

    private const val UPLOAD_DIR = "upload"
    private const val FILE_SCHEME = "file://"

    private val counter = AtomicInteger()

    private fun uploadDir(context: Context): File =
        File(context.cacheDir, UPLOAD_DIR).apply { if (!exists()) mkdirs() }

    /**
     * A new, not yet existing file in the upload folder for item id, e.g. "ad_42_<time>_3.jpeg".
     * extension may be given with or without the dot ("jpg" or ".jpeg").
     */
    @JvmStatic
    fun createTmpFile(context: Context, id: Int, extension: String): File {
        val suffix = when {
            extension.isEmpty() -> ""
            extension.startsWith(".") -> extension
            else -> ".$extension"
        }
        val name = "ad_${id}_${System.currentTimeMillis()}_${counter.incrementAndGet()}$suffix"
        return File(uploadDir(context), name)
    }

    /**
     * Copies what uri points to (content:// or file://) into file and returns the file's plain
     * path. Throws IOException when the source cannot be opened or written.
     */
    @JvmStatic
    @Throws(IOException::class)
    fun copy(context: Context, uri: Uri, file: File): String {
        file.parentFile?.let { if (!it.exists()) it.mkdirs() }
        val input = context.contentResolver.openInputStream(uri)
            ?: throw IOException("Unable to open $uri")
        input.use { source ->
            FileOutputStream(file).use { target -> source.copyTo(target) }
        }
        return file.absolutePath
    }

    /**
     * Copies a picked document into the upload folder under its own file name (in a folder for
     * item id), so the upload carries that name. Returns the copy's path.
     */
    @JvmStatic
    @Throws(IOException::class)
    fun copyToTmpFile(context: Context, uri: Uri, id: Int, fileName: String): String {
        val safeName = fileName.replace(File.separatorChar, '_').trim()
        if (safeName.isEmpty()) throw IOException("Empty file name for $uri")
        val dir = File(uploadDir(context), "doc_$id")
        if (!dir.exists() && !dir.mkdirs()) throw IOException("Unable to create $dir")
        return copy(context, uri, File(dir, safeName))
    }

    /** Deletes everything in the upload folder; the folder itself stays. */
    @JvmStatic
    fun clearUploadDir(context: Context) {
        val dir = File(context.cacheDir, UPLOAD_DIR)
        dir.listFiles()?.forEach { child ->
            if (!child.deleteRecursively()) Timber.w("Unable to delete %s", child)
        }
    }

    /** "file:///a/b.jpg" gives "/a/b.jpg"; a plain path is returned as it is. */
    @JvmStatic
    fun convertFilePathToPath(filePath: String?): String {
        val path = filePath.orEmpty()
        return path.removePrefix(FILE_SCHEME)
    }

    /** "/a/b.jpg" gives "file:///a/b.jpg"; a text that already has the scheme is kept. */
    @JvmStatic
    fun convertPathToFilePath(path: String?): String {
        val value = path.orEmpty()
        return if (value.startsWith(FILE_SCHEME)) value else FILE_SCHEME + value
    }
}
