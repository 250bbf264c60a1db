/*
 * A base bottom sheet dialog fragment that inflates its view binding through a function passed to
 * it. It hands the binding to the subclass's initWidget once the view exists and drops it when the
 * view is destroyed. When the dialog is shown, it finds the sheet view, makes it full height if
 * the subclass asks, expands it and applies the subclass's draggable setting.
 */
package tj.somon.somontj.ui.listing.modalviews

import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.FragmentManager
import androidx.viewbinding.ViewBinding
import com.appsflyer.R
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment

abstract class BaseBottomSheetDialogFragment<BINDING : ViewBinding>(
    private val bindingInflater: (LayoutInflater, ViewGroup?, Boolean) -> BINDING
) : BottomSheetDialogFragment() {

    /**
     * The binding is non-null only between onCreateView and onDestroyView, so subclasses must not
     * use it outside that span.
     */
    private var viewBinding: BINDING? = null
    protected var binding: BINDING?
        get() = viewBinding
        set(binding) {
            viewBinding = binding
        }

    open val isFullScreen: Boolean = false

    open val isDraggable: Boolean = true

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog =
        super.onCreateDialog(savedInstanceState).apply {
            val fragment = this@BaseBottomSheetDialogFragment
            // This runs on each show, so the sheet opens expanded every time, not at its peeked
            // height.
            setOnShowListener { di ->
                val d = di as? BottomSheetDialog ?: return@setOnShowListener
                // If the dialog is not a bottom sheet dialog or has no sheet view, the sheet keeps
                // its default behaviour.
                val bottomSheet = d.findViewById<View>(R.id.design_bottom_sheet) ?: return@setOnShowListener
                val bottomSheetBehavior = BottomSheetBehavior.from(bottomSheet)
                if (fragment.isFullScreen) {
                    // Height is set to MATCH_PARENT before expanding, so the expanded state fills
                    // the screen.
                    fragment.setupFullHeight(bottomSheet)
                }
                bottomSheetBehavior.state = BottomSheetBehavior.STATE_EXPANDED
                bottomSheetBehavior.isDraggable = fragment.isDraggable
            }
        }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The style is set in onCreate, before onCreateDialog builds the dialog that uses it.
        setStyle(STYLE_NORMAL, tj.somon.somontj.R.style.AppBottomSheetDialogTheme)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        viewBinding = bindingInflater(inflater, container, false)
        // The binding was assigned on the line above, so this check never fails here.
        return requireNotNull(viewBinding).root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        viewBinding?.also { initWidget(it) }
    }

    override fun onDestroyView() {
        // The binding is cleared before the superclass tears down the view, so later code cannot
        // reach views that are being destroyed.
        viewBinding = null
        super.onDestroyView()
    }

    private fun setupFullHeight(bottomSheet: View) {
        bottomSheet.layoutParams = bottomSheet.layoutParams.apply { height = ViewGroup.LayoutParams.MATCH_PARENT }
    }

    abstract fun initWidget(binding: BINDING)

    fun show(manager: FragmentManager) {
        // The tag is the subclass's canonical name, so each fragment type can be found in the
        // manager by its class.
        super.show(manager, this::class.java.canonicalName)
    }
}
