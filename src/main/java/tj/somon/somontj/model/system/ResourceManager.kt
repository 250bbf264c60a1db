package tj.somon.somontj.model.system

import android.content.Context
import javax.inject.Inject

/**
 * Resolves strings against the injected context, so results follow that context's locale.
 */
class ResourceManager @Inject constructor(
        private val context: Context
) {

    fun getString(id: Int): String = context.getString(id)

    /**
     * The arguments fill the resource's format placeholders in order.
     */
    fun getString(id: Int, vararg formatArgs: Any): String = context.getString(id, *formatArgs)

    /**
     * The plural form for quantity, with the quantity as its format argument.
     */
    fun getPlural(id: Int, quantity: Int): String = context.resources.getQuantityString(id, quantity, quantity)

}
