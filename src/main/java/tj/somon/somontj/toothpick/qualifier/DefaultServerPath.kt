/*
 * Qualifier annotation, visible at runtime, that keys one injected binding among same-typed ones.
 */
package tj.somon.somontj.toothpick.qualifier

import javax.inject.Qualifier

@Qualifier
@Retention(AnnotationRetention.RUNTIME)
annotation class DefaultServerPath
