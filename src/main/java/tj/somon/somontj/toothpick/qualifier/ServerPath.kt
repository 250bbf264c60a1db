/*
 * Qualifier annotation kept at runtime to tell apart injected bindings of one type.
 */
package tj.somon.somontj.toothpick.qualifier

import javax.inject.Qualifier

@Qualifier
@Retention(AnnotationRetention.RUNTIME)
annotation class ServerPath
