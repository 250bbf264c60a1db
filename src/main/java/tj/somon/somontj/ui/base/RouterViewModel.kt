package tj.somon.somontj.ui.base

import tj.somon.somontj.model.system.FlowRouter

/**
 * A view model that carries the router of the flow its screens navigate in.
 */
interface RouterViewModel {
    val router: FlowRouter
}
