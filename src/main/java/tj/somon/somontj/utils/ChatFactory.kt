package tj.somon.somontj.utils

import javax.inject.Inject
import tj.somon.somontj.model.system.PrefManager

/**
 * The chat part handed to the main screen by the app's component, built around the user's preferences (the
 * signed-in profile the chat database is read for).
 */
class ChatFactory @Inject constructor(
    private val prefManager: PrefManager
)
