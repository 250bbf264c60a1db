// Stand-in for Cicerone 5 (ru.terrakok.cicerone.commands): the navigation commands a Router sends
// to a Navigator.
package ru.terrakok.cicerone.commands

import ru.terrakok.cicerone.Screen

/** A navigation command; a Navigator applies it. */
interface Command

/** Opens [screen] on top of the current one. */
class Forward(val screen: Screen) : Command

/** Replaces the current screen with [screen]. */
class Replace(val screen: Screen) : Command

/** Goes back to [screen] in the chain; a null screen means back to the root. */
class BackTo(val screen: Screen?) : Command

/** Closes the current screen. */
class Back : Command
