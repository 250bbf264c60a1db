package tj.somon.somontj.ui.detail.viewmodel

/**
 * An action the advert page offers for reaching or paying the seller. contact marks the ways of
 * getting in touch; several of them are offered together as CONTACT_SELLER in the quick actions.
 */
enum class SellerAction(val contact: Boolean) {
    CALL(true),
    MESSAGE(true),
    WHATSAPP(true),
    SEND_CV(true),
    CONTACT_SELLER(false),
    CREDIT(false),
    BUYNOW(false);
}
