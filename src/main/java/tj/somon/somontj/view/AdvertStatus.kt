/*
 * Lists three advert status values; nothing here ranks or orders them.
 */
package tj.somon.somontj.view

enum class AdvertStatus {
    PREMIUM,
    TOP,
    REGULAR
}
