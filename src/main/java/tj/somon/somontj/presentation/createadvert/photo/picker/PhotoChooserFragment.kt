/*
 * Bottom sheet offering camera, gallery or device files as a photo source. Each option reports its
 * source to the parent fragment when that parent implements PhotoChooseSourceListener, then closes
 * the sheet.
 */
package tj.somon.somontj.presentation.createadvert.photo.picker

import android.os.Bundle
import android.view.View
import android.widget.TextView
import tj.somon.somontj.R
import tj.somon.somontj.ui.base.BaseBottomSheetDialogFragment

class PhotoChooserFragment : BaseBottomSheetDialogFragment() {

    /**
     * Defaults to full screen; setFullScreen changes it, and the base class reads it through
     * isFullScreen.
     */
    private var isFullScreen = true

    override fun isFullScreen() = isFullScreen

    override fun setFullScreen(isFullScreen: Boolean) {
        this.isFullScreen = isFullScreen
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        requireView().findViewById<TextView>(R.id.textCreatePhoto).setOnClickListener {
            selectSource(PhotoSourceType.CAMERA)
        }
        requireView().findViewById<TextView>(R.id.textGallery).setOnClickListener {
            selectSource(PhotoSourceType.GALLERY)
        }
        requireView().findViewById<TextView>(R.id.textFromDevice).setOnClickListener {
            selectSource(PhotoSourceType.FROM_DEVICE)
        }
    }

    /**
     * If the parent is not a listener, the choice is dropped silently, but the sheet still
     * dismisses.
     */
    private fun selectSource(source: PhotoSourceType) {
        (parentFragment as? PhotoChooseSourceListener)?.photoSourceSelected(source)
        dismiss()
    }

    override fun getLayout(): Int {
        return R.layout.ad_source_dialog
    }
}
