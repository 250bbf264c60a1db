/*
 * Declares one no-argument callback, needUpdateTab, for implementers to provide.
 */
package tj.somon.somontj.ui.personal

interface UpdateTab {
    fun needUpdateTab()
}
