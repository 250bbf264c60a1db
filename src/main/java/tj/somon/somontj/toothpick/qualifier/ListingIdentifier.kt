/*
 * Runtime-retained qualifier that picks out one injected binding among others of one type.
 */
package tj.somon.somontj.toothpick.qualifier

import javax.inject.Qualifier

@Qualifier
@Retention(AnnotationRetention.RUNTIME)
annotation class ListingIdentifier
