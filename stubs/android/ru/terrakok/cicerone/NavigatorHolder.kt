// Stand-in for Cicerone 5 (ru.terrakok.cicerone.NavigatorHolder + CommandBuffer): binds the current
// navigator; commands sent while none is bound wait and are applied, in order, once one is set.
package ru.terrakok.cicerone

import android.os.Handler
import android.os.Looper
import ru.terrakok.cicerone.commands.Command

interface NavigatorHolder {
    fun setNavigator(navigator: Navigator?)
    fun removeNavigator()
}

internal class CommandBuffer : NavigatorHolder {
    private var navigator: Navigator? = null
    private val pending = ArrayDeque<Array<out Command>>()
    private val mainHandler by lazy { Handler(Looper.getMainLooper()) }

    override fun setNavigator(navigator: Navigator?) {
        this.navigator = navigator
        while (pending.isNotEmpty()) {
            val current = this.navigator ?: break
            current.applyCommands(pending.removeFirst())
        }
    }

    override fun removeNavigator() {
        navigator = null
    }

    /** Navigation touches views and fragments, so it always runs on the main thread. */
    fun executeCommands(commands: Array<out Command>) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            apply(commands)
        } else {
            mainHandler.post { apply(commands) }
        }
    }

    private fun apply(commands: Array<out Command>) {
        val current = navigator
        if (current != null) current.applyCommands(commands) else pending.addLast(commands)
    }
}
