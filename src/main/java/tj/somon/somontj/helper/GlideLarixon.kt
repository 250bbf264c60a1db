/*
 * Wraps a Glide RequestManager so that every image request built here carries a 30-second timeout.
 * Callers get an instance only through the companion with() factories. Each factory takes Glide's
 * request manager for a view, context, activity or fragment, so request lifetimes follow that
 * scope. The load methods return Glide's own RequestBuilder for further chaining.
 */
package tj.somon.somontj.helper

import android.content.Context
import android.graphics.drawable.Drawable
import android.view.View
import androidx.annotation.NonNull
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import com.bumptech.glide.Glide
import com.bumptech.glide.RequestBuilder
import com.bumptech.glide.RequestManager

class GlideLarixon private constructor(val requestManager: RequestManager){

    fun load(
        url: String? = null,
        vigoCategory: VigoCategory = VigoCategory.IMAGE
    ): RequestBuilder<Drawable> {
        // The timeout is in milliseconds, so 30_000 gives a 30-second limit.
        return requestManager.load(url)
            .timeout(30_000)
    }

    fun load(drawableRes: Int): RequestBuilder<Drawable>{
        return requestManager.load(drawableRes)
            .timeout(30_000)
    }

    /**
     * Cancels any request Glide holds for the view and frees its resources.
     */
    fun clear(view: View) = requestManager.clear(view)

    fun asDrawable() = requestManager.asDrawable()

    companion object {
        // The constructor is private, so these factories are the only way to build an instance.
        fun with(@NonNull view: View): GlideLarixon = GlideLarixon(Glide.with(view))
        fun with(@NonNull context: Context): GlideLarixon = GlideLarixon(Glide.with(context))
        fun with(@NonNull activity: FragmentActivity): GlideLarixon = GlideLarixon(Glide.with(activity))
        fun with(@NonNull fragment: Fragment): GlideLarixon = GlideLarixon(Glide.with(fragment))
    }
}
