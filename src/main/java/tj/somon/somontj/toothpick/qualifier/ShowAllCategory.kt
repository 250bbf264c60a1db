/*
 * Runtime-retained qualifier that keys a distinct injected binding among same-typed ones.
 */
package tj.somon.somontj.toothpick.qualifier

import javax.inject.Qualifier

@Qualifier
@Retention(AnnotationRetention.RUNTIME)
annotation class ShowAllCategory
