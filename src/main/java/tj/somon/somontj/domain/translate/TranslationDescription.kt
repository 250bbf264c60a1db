/*
 * Pairs a translated description with a status code that only the class itself can read.
 */
package tj.somon.somontj.domain.translate

data class TranslationDescription(private val status: Int, val description: String)
