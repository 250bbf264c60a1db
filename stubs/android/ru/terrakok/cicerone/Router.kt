// Stand-in for Cicerone 5 (ru.terrakok.cicerone.Router): turns navigation calls into commands for
// the navigator bound to this router's NavigatorHolder.
package ru.terrakok.cicerone

import ru.terrakok.cicerone.commands.Back
import ru.terrakok.cicerone.commands.BackTo
import ru.terrakok.cicerone.commands.Command
import ru.terrakok.cicerone.commands.Forward
import ru.terrakok.cicerone.commands.Replace

open class Router {

    internal val commandBuffer = CommandBuffer()

    protected fun executeCommands(vararg commands: Command) {
        commandBuffer.executeCommands(commands)
    }

    /** Opens [screen] on top of the chain. */
    fun navigateTo(screen: Screen) = executeCommands(Forward(screen))

    /** Clears the chain and shows [screen] as its root. */
    fun newRootScreen(screen: Screen) = executeCommands(BackTo(null), Replace(screen))

    /** Clears the chain, makes the first screen the root and opens the others on top of it. */
    fun newRootChain(vararg screens: Screen) {
        val commands = ArrayList<Command>(screens.size + 1)
        commands.add(BackTo(null))
        screens.forEachIndexed { index, screen ->
            commands.add(if (index == 0) Replace(screen) else Forward(screen))
        }
        executeCommands(*commands.toTypedArray())
    }

    /** Replaces the current screen. */
    fun replaceScreen(screen: Screen) = executeCommands(Replace(screen))

    /** Goes back to [screen]; null goes back to the root. */
    fun backTo(screen: Screen?) = executeCommands(BackTo(screen))

    /** Clears the chain and closes its root. */
    fun finishChain() = executeCommands(BackTo(null), Back())

    /** Closes the current screen. */
    fun exit() = executeCommands(Back())
}
