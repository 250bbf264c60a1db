// Stand-in for Cicerone 5 (ru.terrakok.cicerone.Navigator): carries out navigation commands.
package ru.terrakok.cicerone

import ru.terrakok.cicerone.commands.Command

interface Navigator {
    fun applyCommands(commands: Array<out Command>)
}
