/*
 * Qualifier annotation, visible at runtime, separating this binding from same-typed injections.
 */
package tj.somon.somontj.toothpick.qualifier

import javax.inject.Qualifier

@Qualifier
@Retention(AnnotationRetention.RUNTIME)
annotation class ShowEmptyCategory
