/*
 * Keeps one CreateAdComponent for the process. init builds it only when none exists, so later init
 * calls ignore their dependencies. get and getComponent throw until init runs, and reset lets the
 * next init build a new one.
 */
package tj.somon.somontj.presentation.createadvert.di

import tj.somon.somontj.di.ComponentHolder

object CreateAdComponentHolder : ComponentHolder<FeatureApiCreateAd, CreateAdDependencies> {

    private var component: CreateAdComponent? = null

    override fun init(dependencies: CreateAdDependencies) {
        if (component == null) {
            synchronized(CreateAdComponentHolder::class.java) {
                if (component == null)
                    component = CreateAdComponent.initAndGet(dependencies)
            }
        }
    }

    override fun get(): FeatureApiCreateAd {
        return getComponent()
    }

    override fun reset() {
        component = null
    }

    internal fun getComponent(): CreateAdComponent = component
        ?: throw NullPointerException("CreateAdComponent was not initialized!")
}
