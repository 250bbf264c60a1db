/*
 * Top-level helper that sets an action's title, treating a null text as an empty string.
 */
@file:JvmName("AdDetailActionKt")

package tj.somon.somontj.view

fun setTitle(view: AdDetailAction, text: String?) {
    view.setTitle(text.orEmpty())
}
