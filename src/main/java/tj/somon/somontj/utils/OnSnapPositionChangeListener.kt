package tj.somon.somontj.utils

/**
 * Told the adapter position a SnapHelper settled on, each time it changes.
 */
interface OnSnapPositionChangeListener {

    fun onSnapPositionChange(position: Int)
}
