/*
 * Runtime-retained qualifier distinguishing this injected binding from others of its type.
 */
package tj.somon.somontj.toothpick.qualifier

import javax.inject.Qualifier

@Qualifier
@Retention(AnnotationRetention.RUNTIME)
annotation class SavedSearch
