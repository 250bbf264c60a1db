/*
 * Callback telling a listener whether the soft keyboard is showing.
 */
package tj.somon.somontj.presentation.createadvert.base

interface OnKeyboardVisibilityListener {
    fun keyboardVisible(isVisible: Boolean)
}
