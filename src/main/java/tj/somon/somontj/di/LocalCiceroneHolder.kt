package tj.somon.somontj.di

import ru.terrakok.cicerone.Cicerone
import ru.terrakok.cicerone.Router

/**
 * Keeps one Cicerone per container key, so every screen that asks with the same key shares one
 * router and one navigator holder.
 */
class LocalCiceroneHolder {

    private val containers = HashMap<String, Cicerone<Router>>()

    @Synchronized
    fun getCicerone(containerTag: String): Cicerone<Router> =
        containers.getOrPut(containerTag) { Cicerone.create() }
}
