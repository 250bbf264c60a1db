/*
 * Generic callback covering an operation's start, finish, success, failure and server error
 * messages.
 */
package tj.somon.somontj.presentation.global

interface DataCallback<T> {
    fun onStart()
    fun onFinish()
    fun onSuccess(data: T)
    fun onError(throwable: Throwable)
    fun onServerError(message: String)
    fun onServerErrors(errors: MutableMap<String, String>)
}
