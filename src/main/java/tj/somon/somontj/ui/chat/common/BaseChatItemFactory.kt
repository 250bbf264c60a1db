/*
 * Gives chat item factories a BB-code text processor, built once at construction from the
 * config.xml asset. If reading the asset fails, the error is logged and processor stays null, so
 * subclasses must check it before use.
 */
package tj.somon.somontj.ui.chat.common

import android.content.res.Resources

import java.io.IOException
import java.io.InputStream

import org.kefirsf.bb.BBProcessorFactory
import org.kefirsf.bb.TextProcessor

import timber.log.Timber

abstract class BaseChatItemFactory(
        protected val resources: Resources
) {
    var processor: TextProcessor? = null
        private set

    init {
        try {
            val inputStream: InputStream = resources.assets.open("config.xml")
            processor = BBProcessorFactory.getInstance().create(inputStream)
            inputStream.close()
        } catch (e: IOException) {
            Timber.e("Unable to read from assets")
        }
    }
}
