/*
 * Lazily reads a value from a Fragment's arguments or an Activity's intent extras the first time
 * the delegated property is read, caches it, and lets later assignments replace it. The argument
 * and extra factories build the delegate with a lambda that looks up the key and falls back to the
 * default. The private EMPTY marker, rather than null, means "not read yet". A null result is
 * therefore cached as well, and the lookup runs at most once.
 */
package tj.somon.somontj.extension

import android.app.Activity

import androidx.fragment.app.Fragment

import kotlin.reflect.KProperty
import kotlin.properties.ReadWriteProperty

class BundleExtractorDelegate<R, T>(private val initializer: (R) -> T) : ReadWriteProperty<R, T> {
    // Marker for a value that has not been extracted yet
    private object EMPTY
    private var value: Any? = EMPTY

    override fun setValue(thisRef: R, property: KProperty<*>, value: T) {
        this.value = value
    }

    @Suppress("UNCHECKED_CAST")
    override fun getValue(thisRef: R, property: KProperty<*>): T {
        if (value == EMPTY) value = initializer(thisRef)
        return value as T
    }
}

@Suppress("DEPRECATION")
inline fun <reified T> argument(key: String, defaultValue: T? = null) =
    BundleExtractorDelegate<Fragment, T> { thisRef ->
        (thisRef.arguments?.get(key) ?: defaultValue) as T
    }

@Suppress("DEPRECATION")
inline fun <reified T> extra(key: String, defaultValue: T? = null) =
    BundleExtractorDelegate<Activity, T> { thisRef ->
        (thisRef.intent?.extras?.get(key) ?: defaultValue) as T
    }
