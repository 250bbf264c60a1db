/*
 * Base for bottom sheets. Subclasses give the layout and a full-screen flag, and onCreateView
 * inflates the layout. When the flag is set, onStart, once the dialog exists, stretches the sheet
 * container to full height and expands it.
 */
package tj.somon.somontj.ui.base

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.LayoutRes
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment

/**
 * A bottom sheet built from the layout the subclass names. A full-screen sheet opens expanded to
 * the whole height.
 */
abstract class BaseBottomSheetDialogFragment : BottomSheetDialogFragment() {

    @LayoutRes
    abstract fun getLayout(): Int

    abstract fun isFullScreen(): Boolean

    abstract fun setFullScreen(isFullScreen: Boolean)

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(getLayout(), container, false)

    override fun onStart() {
        super.onStart()
        if (!isFullScreen()) return
        // The container is found by the Material library's own sheet id. If the dialog is not a
        // BottomSheetDialog or lacks that view, nothing changes.
        val sheet = (dialog as? BottomSheetDialog)
            ?.findViewById<View>(com.google.android.material.R.id.design_bottom_sheet)
            ?: return
        sheet.layoutParams = sheet.layoutParams.apply { height = ViewGroup.LayoutParams.MATCH_PARENT }
        BottomSheetBehavior.from(sheet).apply {
            // With skipCollapsed, dragging the sheet down hides it instead of stopping at the peek
            // height.
            skipCollapsed = true
            state = BottomSheetBehavior.STATE_EXPANDED
        }
    }
}
