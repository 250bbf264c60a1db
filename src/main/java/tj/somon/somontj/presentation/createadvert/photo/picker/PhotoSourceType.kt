/*
 * The three photo sources the chooser sheet can report to its parent.
 */
package tj.somon.somontj.presentation.createadvert.photo.picker

enum class PhotoSourceType {
    CAMERA, GALLERY, FROM_DEVICE
}
