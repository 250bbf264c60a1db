// Stand-in for Cicerone 5 (ru.terrakok.cicerone.Screen): a navigation destination, named by its key.
package ru.terrakok.cicerone

abstract class Screen {
    /** Names the screen in the back stack; screens of one class share it. */
    open val screenKey: String = javaClass.name
}
