/*
 * A custom Dagger scope: a component carrying it keeps one instance per binding with the same
 * scope.
 */
package tj.somon.somontj.di

import javax.inject.Scope

@MustBeDocumented
@kotlin.annotation.Retention(AnnotationRetention.RUNTIME)
@Scope
annotation class PerFeature
