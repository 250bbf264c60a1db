/*
 * Marker annotation that is kept in compiled class files but is not visible to runtime reflection.
 */
package tj.somon.somontj.deeplink

@Retention(AnnotationRetention.BINARY)
annotation class AppDeepLink
