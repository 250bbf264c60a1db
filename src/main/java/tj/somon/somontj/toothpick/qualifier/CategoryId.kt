/*
 * Runtime-retained qualifier that tells apart injected values of the same type.
 */
package tj.somon.somontj.toothpick.qualifier

import javax.inject.Qualifier

@Qualifier
@Retention(AnnotationRetention.RUNTIME)
annotation class CategoryId
