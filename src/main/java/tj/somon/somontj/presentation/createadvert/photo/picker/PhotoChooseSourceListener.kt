package tj.somon.somontj.presentation.createadvert.photo.picker

/**
 * Gets the row picked in a source chooser; the host is the chooser's parent fragment, or else its
 * activity.
 */
interface PhotoChooseSourceListener {
    fun photoSourceSelected(type: SourceType, source: SourceItem)

    /**
     * A row of the photo chooser (PhotoChooserFragment): each of its rows is a source of pictures.
     */
    fun photoSourceSelected(source: PhotoSourceType) =
        photoSourceSelected(SourceType.IMAGE, SourceItem.valueOf(source.name))
}
