package tj.somon.somontj.ui.login

/**
 * A sign-in step the server rejected. errorCode is the status of the answer (4: the PIN code is
 * blocked and a new code has to be requested), errors are the server's messages.
 */
class LoginException(
    val errorCode: Int,
    errors: List<String>?
) : Exception(errors.orEmpty().joinToString("\n")) {

    val errors: List<String> = errors.orEmpty()

    constructor(errors: List<String>?) : this(0, errors)
}
