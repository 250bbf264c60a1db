/*
 * Qualifier annotation, kept at runtime, that separates injected bindings sharing one type.
 */
package tj.somon.somontj.toothpick.qualifier

import javax.inject.Qualifier

@Qualifier
@Retention(AnnotationRetention.RUNTIME)
annotation class BaseApiUrl
