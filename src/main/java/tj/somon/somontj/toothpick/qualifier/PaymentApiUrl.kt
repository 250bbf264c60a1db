/*
 * Qualifier annotation kept at runtime so injection can separate same-typed bindings.
 */
package tj.somon.somontj.toothpick.qualifier

import javax.inject.Qualifier

@Qualifier
@Retention(AnnotationRetention.RUNTIME)
annotation class PaymentApiUrl
