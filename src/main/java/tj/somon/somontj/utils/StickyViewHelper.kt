/*
 * Keeps a floating panel and its inline counterpart in step while content scrolls. The host sets
 * panelView and inlineView, then calls onScrollChanged on each scroll; nothing happens while
 * either is null. PIN swaps which of the two is shown by comparing their window y positions.
 * MOVE_OUT keeps both visible and shifts the panel down through translationY as the inline view
 * nears the parent's bottom.
 */
package tj.somon.somontj.utils

import android.view.View
import androidx.core.view.isInvisible
import androidx.core.view.isVisible

class StickyViewHelper {
    private val anchorLocation = IntArray(2)
    private val pnlLocation = IntArray(2)
    var panelView: View? = null
    var inlineView: View? = null
    var parentView: View? = null
    /**
     * Changing the mode clears the stored panel y and re-applies the layout at once.
     */
    var panelBehavior: Behavior = Behavior.MOVE_OUT
        set(value) {
            pnlLocation[1] = 0
            field = value
            onScrollChanged()
        }

    fun onScrollChanged() {
        panelView?.let{ panel->
            inlineView?.let{ inlineTarget->
                inlineTarget.getLocationInWindow(anchorLocation)

                when (panelBehavior) {
                    Behavior.PIN -> {
                        panel.getLocationInWindow(pnlLocation)
                        if (pnlLocation[1] >= anchorLocation[1]) {
                            if (panel.isVisible) {
                                inlineTarget.isVisible = true
                                panel.isVisible = false
                            }
                        } else {
                            if (panel.visibility == View.GONE) {
                                // INVISIBLE keeps the inline view's layout space.
                                inlineTarget.isInvisible = true
                                panel.isVisible = true
                            }
                        }
                    }
                    Behavior.MOVE_OUT -> {
                        moveOut(panel, inlineTarget)
                    }
                }
            }
        }
    }

    private fun moveOut(panel: View, inlineTarget: View) {
        if(panel.visibility!=View.VISIBLE)panel.visibility = View.VISIBLE
        if(inlineTarget.visibility!=View.VISIBLE)inlineTarget.visibility = View.VISIBLE
        inlineView?.getLocationInWindow(anchorLocation)
        // Example: anchor y 350, parent bottom 300 and panel height 100 give top -50 and a
        // translation of 50; a top above zero resets the translation to 0.
        val top = anchorLocation[1]-(parentView?.bottom?:0) - panel.height
        if(top>0){
            panel.translationY = 0f
        }else{
            panel.translationY = -top.toFloat()
        }
    }

    enum class Behavior {
        PIN, MOVE_OUT
    }
}
