/*
 * Exception that carries only a message and adds no behavior.
 */
package tj.somon.somontj.presentation.global.error

class CloudinaryErrorException(message: String) : Exception(message)
