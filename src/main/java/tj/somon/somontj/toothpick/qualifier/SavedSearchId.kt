/*
 * Runtime-visible qualifier that separates this injected value from others of one type.
 */
package tj.somon.somontj.toothpick.qualifier

import javax.inject.Qualifier

@Qualifier
@Retention(AnnotationRetention.RUNTIME)
annotation class SavedSearchId
