/*
 * A runtime-retained qualifier that keeps this binding apart from other values of its type.
 */
package tj.somon.somontj.retrofit

import javax.inject.Qualifier

@Retention(AnnotationRetention.RUNTIME)
@Qualifier
annotation class ProductionUrl
