/*
 * Runtime-retained qualifier marking one injected value apart from others of its type.
 */
package tj.somon.somontj.toothpick.qualifier

import javax.inject.Qualifier

@Qualifier
@Retention(AnnotationRetention.RUNTIME)
annotation class ShowSavedSearch
