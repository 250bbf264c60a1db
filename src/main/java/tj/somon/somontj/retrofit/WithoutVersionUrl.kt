/*
 * A runtime-retained injection qualifier that separates this binding from same-typed ones.
 */
package tj.somon.somontj.retrofit

import javax.inject.Qualifier

@Qualifier
@Retention(AnnotationRetention.RUNTIME)
annotation class WithoutVersionUrl
