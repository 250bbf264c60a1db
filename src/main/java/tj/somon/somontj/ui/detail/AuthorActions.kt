package tj.somon.somontj.ui.detail

/**
 * Contact actions offered by the seller buttons (the author sheet and the advert page). The host
 * activity of AuthorSheetFragment implements them.
 */
interface AuthorActions {
    fun onCallClick()

    fun onMessageClick()

    fun onWhatsappClick()

    fun onSendCV()

    fun onCreditClick()

    fun onBuyNowClick()
}
