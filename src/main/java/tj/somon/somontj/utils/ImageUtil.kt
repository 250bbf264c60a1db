package tj.somon.somontj.utils

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Matrix
import android.net.Uri
import androidx.exifinterface.media.ExifInterface
import io.reactivex.Single
import java.io.File
import java.io.FileOutputStream
import java.io.IOException

/**
 * Prepares a picked or shot photo for upload.
 */
object ImageUtil {

    /** The longer side of an uploaded photo is brought down to about this many pixels. */
    private const val MAX_SIDE = 1200
    private const val JPEG_QUALITY = 90

    /**
     * On subscription copies uri into a new temporary JPEG for item id (see FileUtil), scales it
     * down so its longer side is near 1200 px, turns it upright as its EXIF orientation says and
     * emits the file. It runs on the subscribing thread; a picture that cannot be read fails the
     * Single with IOException.
     */
    @JvmStatic
    fun createTempFileSingle(context: Context, uri: Uri, id: Int): Single<File> = Single.fromCallable {
        val file = FileUtil.createTmpFile(context, id, ".jpeg")
        FileUtil.copy(context, uri, file)
        try {
            downscale(file)
        } catch (e: IOException) {
            file.delete()
            throw e
        }
        file
    }

    @Throws(IOException::class)
    private fun downscale(file: File) {
        val path = file.absolutePath
        val bounds = BitmapFactory.Options().apply { inJustDecodeBounds = true }
        BitmapFactory.decodeFile(path, bounds)
        if (bounds.outWidth <= 0 || bounds.outHeight <= 0) throw IOException("Not a picture: $path")

        val longerSide = maxOf(bounds.outWidth, bounds.outHeight)
        val options = BitmapFactory.Options().apply { inSampleSize = maxOf(1, longerSide / MAX_SIDE) }
        val decoded = BitmapFactory.decodeFile(path, options) ?: throw IOException("Unable to decode $path")

        val rotation = ExifInterface(path).rotationDegrees
        val upright = if (rotation != 0) {
            val matrix = Matrix().apply { postRotate(rotation.toFloat()) }
            Bitmap.createBitmap(decoded, 0, 0, decoded.width, decoded.height, matrix, true)
                .also { if (it !== decoded) decoded.recycle() }
        } else {
            decoded
        }
        try {
            FileOutputStream(file).use { out ->
                if (!upright.compress(Bitmap.CompressFormat.JPEG, JPEG_QUALITY, out)) {
                    throw IOException("Unable to write $path")
                }
            }
        } finally {
            upright.recycle()
        }
    }
}
