package tj.somon.somontj.di

/**
 * Keeps one feature component: init builds it from the dependencies, get hands out its public API,
 * reset drops it so the next init builds a new one.
 */
interface ComponentHolder<C : BaseAPI, D : BaseDependencies> {
    fun init(dependencies: D)

    fun get(): C

    fun reset()
}
