package tj.somon.somontj.presentation.pay.docs

/**
 * The screen under the docs verification sheet opens the verification page, so it hears when the
 * user comes back from the browser.
 */
interface DocsVerifyListener {
    fun openLink(url: String, params: Map<String, String>)
}
