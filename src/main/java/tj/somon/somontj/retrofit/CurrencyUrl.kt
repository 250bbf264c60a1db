/*
 * An injection qualifier, kept at runtime, that separates same-typed bindings.
 */
package tj.somon.somontj.retrofit

import javax.inject.Qualifier

@Retention(AnnotationRetention.RUNTIME)
@Qualifier
annotation class CurrencyUrl
