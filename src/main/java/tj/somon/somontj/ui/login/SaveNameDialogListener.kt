package tj.somon.somontj.ui.login

/**
 * Told by ChangeNameDialogFragment how saving the user's name ended.
 */
interface SaveNameDialogListener {

    fun onNameChangeSuccessful()

    fun onError()
}
