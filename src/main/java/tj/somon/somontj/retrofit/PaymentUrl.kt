/*
 * An injection qualifier, kept at runtime, that tags one binding among same-typed ones.
 */
package tj.somon.somontj.retrofit

import javax.inject.Qualifier

@Retention(AnnotationRetention.RUNTIME)
@Qualifier
annotation class PaymentUrl
