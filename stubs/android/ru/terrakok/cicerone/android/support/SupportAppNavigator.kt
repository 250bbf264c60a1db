// Stand-in for Cicerone 5 (ru.terrakok.cicerone.android.support.SupportAppNavigator): applies
// commands with fragment transactions in one container (each screen on the back stack under its
// key) and starts activities for screens that give an intent.
package ru.terrakok.cicerone.android.support

import android.content.Intent
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentTransaction
import java.util.LinkedList
import ru.terrakok.cicerone.Navigator
import ru.terrakok.cicerone.commands.Back
import ru.terrakok.cicerone.commands.BackTo
import ru.terrakok.cicerone.commands.Command
import ru.terrakok.cicerone.commands.Forward
import ru.terrakok.cicerone.commands.Replace

open class SupportAppNavigator(
    private val activity: FragmentActivity,
    private val fragmentManager: FragmentManager,
    private val containerId: Int
) : Navigator {

    constructor(activity: FragmentActivity, containerId: Int) :
        this(activity, activity.supportFragmentManager, containerId)

    /** Screen keys of the back stack entries, oldest first. */
    private val localStackCopy = LinkedList<String>()

    override fun applyCommands(commands: Array<out Command>) {
        fragmentManager.executePendingTransactions()
        localStackCopy.clear()
        for (i in 0 until fragmentManager.backStackEntryCount) {
            localStackCopy.add(fragmentManager.getBackStackEntryAt(i).name ?: "")
        }
        for (command in commands) {
            applyCommand(command)
        }
    }

    private fun applyCommand(command: Command) {
        when (command) {
            is Forward -> forward(command)
            is Replace -> replace(command)
            is BackTo -> backTo(command)
            is Back -> back()
        }
    }

    private fun forward(command: Forward) {
        val screen = command.screen as SupportAppScreen
        val intent = screen.getActivityIntent(activity)
        if (intent != null) {
            startActivityIfResolvable(intent)
        } else {
            val fragment = createFragment(screen)
            val transaction = fragmentManager.beginTransaction()
            setupFragmentTransaction(command, fragmentManager.findFragmentById(containerId), fragment, transaction)
            transaction.replace(containerId, fragment)
                .addToBackStack(screen.screenKey)
                .commit()
            localStackCopy.add(screen.screenKey)
        }
    }

    private fun replace(command: Replace) {
        val screen = command.screen as SupportAppScreen
        val intent = screen.getActivityIntent(activity)
        if (intent != null) {
            startActivityIfResolvable(intent)
            activity.finish()
            return
        }
        val fragment = createFragment(screen)
        if (localStackCopy.isNotEmpty()) {
            fragmentManager.popBackStack()
            localStackCopy.removeLast()
            val transaction = fragmentManager.beginTransaction()
            setupFragmentTransaction(command, fragmentManager.findFragmentById(containerId), fragment, transaction)
            transaction.replace(containerId, fragment)
                .addToBackStack(screen.screenKey)
                .commit()
            localStackCopy.add(screen.screenKey)
        } else {
            val transaction = fragmentManager.beginTransaction()
            setupFragmentTransaction(command, fragmentManager.findFragmentById(containerId), fragment, transaction)
            transaction.replace(containerId, fragment).commit()
        }
    }

    private fun back() {
        if (localStackCopy.isNotEmpty()) {
            fragmentManager.popBackStack()
            localStackCopy.removeLast()
        } else {
            activityBack()
        }
    }

    /** Back with no fragment left on the stack: closes the activity. */
    protected open fun activityBack() {
        activity.finish()
    }

    /** Pops back to the command's screen (keeping it), or to the root when the screen is null. */
    protected open fun backTo(command: BackTo) {
        val screen = command.screen
        if (screen == null) {
            backToRoot()
            return
        }
        val key = screen.screenKey
        val index = localStackCopy.lastIndexOf(key)
        if (index != -1) {
            while (localStackCopy.size > index + 1) localStackCopy.removeLast()
            fragmentManager.popBackStack(key, 0)
        } else {
            backToUnexisting(screen as SupportAppScreen)
        }
    }

    /** The screen asked for by BackTo is not in the chain: goes back to the root. */
    protected open fun backToUnexisting(screen: SupportAppScreen) {
        backToRoot()
    }

    /**
     * Called before a fragment transaction is committed, with the fragment now in the container
     * and the one about to replace it. The transaction is used as it is unless a subclass sets
     * animations or other options here.
     */
    protected open fun setupFragmentTransaction(
        command: Command,
        currentFragment: Fragment?,
        nextFragment: Fragment?,
        fragmentTransaction: FragmentTransaction
    ) {
    }

    private fun backToRoot() {
        fragmentManager.popBackStack(null, FragmentManager.POP_BACK_STACK_INCLUSIVE)
        localStackCopy.clear()
    }

    private fun createFragment(screen: SupportAppScreen): Fragment =
        screen.getFragment() ?: throw RuntimeException("Can't create a screen: " + screen.screenKey)

    /** An intent that no installed activity handles is not started. */
    private fun startActivityIfResolvable(intent: Intent) {
        if (intent.resolveActivity(activity.packageManager) != null) {
            activity.startActivity(intent)
        }
    }
}
