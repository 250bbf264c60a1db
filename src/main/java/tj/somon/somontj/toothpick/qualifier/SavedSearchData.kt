/*
 * Qualifier annotation, retained at runtime, marking one binding apart from same-typed injections.
 */
package tj.somon.somontj.toothpick.qualifier

import javax.inject.Qualifier

@Qualifier
@Retention(AnnotationRetention.RUNTIME)
annotation class SavedSearchData
