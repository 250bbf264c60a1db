/*
 * Defines how a push target string is routed, plus navigation-type and category values that can
 * each be read once.
 */
package tj.somon.somontj.push

interface PushProcessor {

    fun processPushNotification(
        target: String,
        processLogin: () -> Unit = {},
        processingPublishSuccess: (Int) -> Unit = {},
        processingPublishError: () -> Unit = {}
    )

    val navigateTypeFromPush: Int

    val categoryIdFromPush: Int
}
