/*
 * Scope annotation: Dagger keeps one instance of each binding per component carrying it.
 */
package tj.somon.somontj.di.advert.detail

import javax.inject.Scope

@Scope
@Retention(AnnotationRetention.RUNTIME)
annotation class AdScope
