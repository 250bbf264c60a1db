/*
 * A runtime-retained injection qualifier that distinguishes one same-typed binding.
 */
package tj.somon.somontj.retrofit

import javax.inject.Qualifier

@Retention(AnnotationRetention.RUNTIME)
@Qualifier
annotation class ServerUrl
