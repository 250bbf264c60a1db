// Stand-in for the theartofdev cropper's CropImageView (com.theartofdev.edmodo.cropper): only its
// RequestSizeOptions, which map by name onto com.canhub.cropper.CropImageView.RequestSizeOptions.
package com.theartofdev.edmodo.cropper

class CropImageView private constructor() {

    /** How the cropped image is resized to the requested width and height. */
    enum class RequestSizeOptions {
        NONE,
        SAMPLING,
        RESIZE_INSIDE,
        RESIZE_FIT,
        RESIZE_EXACT;

        internal fun toCanHub(): com.canhub.cropper.CropImageView.RequestSizeOptions =
            com.canhub.cropper.CropImageView.RequestSizeOptions.valueOf(name)
    }
}
