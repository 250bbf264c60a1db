/*
 * Puts a full-size overlay view over the map fragment's view that reports touches to an
 * OnTouchListener and draws a caller-supplied path. The drawEnabled flag decides whether the
 * overlay keeps a gesture or lets the map pan, and callers toggle it through PathDrawer. setPath
 * stores the path on the overlay and asks for a redraw. The overlay exists only after
 * onCreateView, so earlier setPath calls do nothing.
 */
package tj.somon.somontj.ui.listing

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Path
import android.os.Bundle
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import com.google.android.gms.maps.SupportMapFragment
import tj.somon.somontj.R

class NestedScrollSupportMapFragment : SupportMapFragment(), PathDrawer {

    private var frameLayout: TouchableWrapper? = null
    private var listener: OnTouchListener? = null

    private var drawEnabled = false

    fun getDrawEnabled() = drawEnabled
    override fun setDrawEnabled(drawEnabled: Boolean) {
        this.drawEnabled = drawEnabled
    }

    override fun onCreateView(inflater: LayoutInflater, parent: ViewGroup?, savedInstanceState: Bundle?): View {
        // The overlay is added as the last child of the map's root view, so it lies on top and
        // receives touches before the map.
        val mapView = super.onCreateView(inflater, parent, savedInstanceState)!!
        val context = requireContext()
        frameLayout = TouchableWrapper(context)
        frameLayout?.setBackgroundColor(resources.getColor(R.color.color_map_overlay))
        (mapView as ViewGroup).addView(
            frameLayout,
            ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT
            )
        )
        return mapView
    }

    override fun setListener(listener: OnTouchListener?) {
        this.listener = listener
    }

    /**
     * Passing null clears the drawn path on the next redraw; postInvalidate allows calling this
     * from any thread.
     */
    override fun setPath(path: Path?) {
        frameLayout?.drawPath = path
        frameLayout?.postInvalidate()
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    inner class TouchableWrapper(context: Context) : FrameLayout(context) {

        var drawPath: Path? = null
        val areaPaint = Paint().apply {
            strokeWidth = resources.getDimension(R.dimen.path_stroke)
            color = resources.getColor(tj.somon.somontj.R.color.blueActive_a60)
            style = Paint.Style.STROKE
        }

        /**
         * Returning drawEnabled on ACTION_DOWN decides who owns the gesture. If it is true, the
         * overlay keeps the gesture and the map does not pan. If it is false, Android sends the
         * rest of the gesture to the map, so onMove and onUp are not called for that gesture.
         * onTouch and onDown fire either way.
         */
        override fun dispatchTouchEvent(event: MotionEvent): Boolean {
            return when (event.action) {
                MotionEvent.ACTION_DOWN -> {
                    listener?.onTouch()
                    // FrameLayout skips onDraw by default; clearing this flag lets the stored path
                    // be painted.
                    setWillNotDraw(false)
                    listener?.onDown(event.x, event.y)
                    drawEnabled
                }
                MotionEvent.ACTION_MOVE -> {
                    listener?.onMove(event.x, event.y)
                    drawEnabled
                }
                MotionEvent.ACTION_UP -> {
                    listener?.onTouch()
                    listener?.onUp(event.x, event.y)
                    drawEnabled
                }
                else -> super.dispatchTouchEvent(event)
            }
        }

        override fun onDraw(canvas: Canvas) {
            super.onDraw(canvas)
            drawPath?.let {
                canvas.drawPath(it, areaPaint)
            }
        }
    }

    interface OnTouchListener {
        fun onDown(x: Float, y: Float)
        fun onMove(x: Float, y: Float)
        fun onUp(x: Float, y: Float)
        fun onTouch()
    }
}
