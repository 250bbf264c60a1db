package tj.somon.somontj.view.text

/**
 * Told the whole text of a field after each change.
 */
fun interface AfterTextChangeListener {
    fun afterTextChanged(text: String)
}
