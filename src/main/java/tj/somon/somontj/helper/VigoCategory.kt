package tj.somon.somontj.helper

/**
 * Gives each category a byte code, which is passed to the Vigo session measurement calls.
 */
enum class VigoCategory(val category: Byte) {
    TEXT(1),
    IMAGE_PREVIEW(2),
    IMAGE(3),
    MEDIA_POST(4),
    TEXT_POST(7)
}
