package tj.somon.somontj.presentation.createadvert.photo.picker

/**
 * What the chosen source should deliver; also names the file kind a camera capture is written to.
 */
enum class SourceType(val mimeType: String, val fileExtension: String) {
    IMAGE("image/*", ".jpeg"),
    VIDEO("video/*", ".mp4"),
}
