/*
 * Runtime-retained scope annotation that marks PaymentComponent's lifetime.
 */
package tj.somon.somontj.di.payment

import javax.inject.Scope

@Scope
@Retention(AnnotationRetention.RUNTIME)
annotation class PaymentScope
