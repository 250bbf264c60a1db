package tj.somon.somontj.presentation.createadvert.photo.picker

import androidx.annotation.StringRes
import tj.somon.somontj.R

/**
 * One row of the source chooser: where the picture (or video) comes from, or removing the current
 * one.
 */
enum class SourceItem(@StringRes val imageTitle: Int, @StringRes val videoTitle: Int) {
    CAMERA(R.string.addImageCamera, R.string.source_chooser_record_video),
    GALLERY(R.string.addImageGallery, R.string.source_chooser_video_gallery),
    FROM_DEVICE(R.string.source_chooser_from_device, R.string.source_chooser_from_device),
    DELETE(R.string.delete, R.string.delete);

    @StringRes
    fun title(type: SourceType): Int = if (type == SourceType.VIDEO) videoTitle else imageTitle
}
