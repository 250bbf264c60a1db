/*
 * Tells the publish screen from where it was opened.
 */
package tj.somon.somontj.presentation.pay

enum class PublishScreenOpenSource {
    CREATE_NEW_AD,
    EDIT_AD,
    DETAIL_AD,
    PUSH
}
