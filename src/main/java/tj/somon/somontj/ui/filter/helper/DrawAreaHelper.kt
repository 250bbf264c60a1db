/*
 * Collects a free-hand touch gesture both as a screen path, handed to mapFragment while the finger
 * moves, and as a list of map coordinates built through pointConverter. onDown resets both, onMove
 * extends them, and onUp adds the last point, normalizes the outline on a background thread and
 * delivers it to showPolygon on the main thread. Drawing is enabled at construction and disabled
 * in onUp, and destroy drops any pending result and detaches the listener.
 */
package tj.somon.somontj.ui.filter.helper

import android.graphics.Path
import android.graphics.Point
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.PolygonOptions
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.rxkotlin.subscribeBy
import io.reactivex.schedulers.Schedulers
import java.util.concurrent.TimeUnit
import kotlin.math.abs
import tj.somon.somontj.ui.listing.NestedScrollSupportMapFragment
import tj.somon.somontj.ui.listing.PathDrawer

class DrawAreaHelper(
    private val mapFragment: PathDrawer,
    private val pointConverter: ((Point) -> LatLng?),
    val showPolygon: (List<LatLng>) -> Unit
) : NestedScrollSupportMapFragment.OnTouchListener {

    private var disposable: Disposable? = null

    private var drawPolygon = PolygonOptions()

    private var startPoint = Point()

    private var currentPoint = Point()
    /**
     * Screen units: a move from (100,100) to (103,102) gives dx 3 and dy 2, so it adds nothing.
     */
    private val TOUCH_TOLERANCE = 4f

    private val drawPath = Path()

    init {
        mapFragment.setListener(this)
        mapFragment.setDrawEnabled(true)
    }

    override fun onDown(x: Float, y: Float) {
        drawPath.reset()
        drawPath.moveTo(x, y)

        // Float coordinates are truncated to whole pixels here and in every later Point.
        startPoint = Point(x.toInt(), y.toInt())
        currentPoint = Point(x.toInt(), y.toInt())
        mapFragment.setPath(drawPath)
        // A fresh outline keeps the previous gesture's points out; points the converter cannot map
        // return null and are skipped.
        drawPolygon = PolygonOptions()
        pointConverter(startPoint)?.let { drawPolygon.add(it) }
    }

    override fun onUp(x: Float, y: Float) {
        mapFragment.setDrawEnabled(false)
        // An empty Path is passed to clear the drawn stroke.
        mapFragment.setPath(Path())

        currentPoint = Point(x.toInt(), y.toInt())
        pointConverter(currentPoint)?.let { drawPolygon.add(it) }
        // Normalization falls back to an empty outline if it takes longer than a second
        disposable = Single
            .fromCallable { drawPolygon.points.normalize() }
            .timeout(1L, TimeUnit.SECONDS, Single.just(emptyList()))
            .subscribeOn(Schedulers.computation())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeBy(onSuccess = {
                if (it.size > 3) {
                    // Only outlines with more than 3 points are shown; a timeout also yields an
                    // empty list, which lands here.
                    showPolygon(it)
                } else {
                    showPolygon(emptyList())
                }
            })
    }

    override fun onMove(x: Float, y: Float) {
        val dx = abs(x - currentPoint.x)
        val dy = abs(y - currentPoint.y)
        if (dx >= TOUCH_TOLERANCE || dy >= TOUCH_TOLERANCE) {
            // The previous point is the control and the midpoint the end, which smooths corners:
            // from (10,10) to (20,30) the curve ends at (15,20).
            drawPath.quadTo(
                currentPoint.x.toFloat(),
                currentPoint.y.toFloat(),
                (currentPoint.x + x) / 2,
                (currentPoint.y + y) / 2
            )
            currentPoint = Point(x.toInt(), y.toInt())
            mapFragment.setPath(drawPath)
            pointConverter(currentPoint)?.let { drawPolygon.add(it) }
        }
    }

    override fun onTouch() {
    }

    fun destroy() {
        // Disposing stops showPolygon from being called after destroy.
        disposable?.dispose()
        mapFragment.setListener(null)
    }
}
