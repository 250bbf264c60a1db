package tj.somon.somontj.view.util

import android.content.Context
import android.widget.FrameLayout
import org.json.JSONObject

/**
 * A block of the advert form. Its content is inflated as the single child, and it shows the
 * server's validation errors for its own fields.
 */
abstract class BaseAdView(context: Context) : FrameLayout(context) {

    /**
     * Shows the errors of this block's fields found in the server's error JSON. Returns true when
     * there was an error for this block.
     */
    abstract fun checkErrors(errorJson: JSONObject): Boolean
}
