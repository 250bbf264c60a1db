package tj.somon.somontj.ui.base

/**
 * A flow fragment that shares its router view model with the screens inside it.
 */
interface ViewModelContainer {
    val viewModel: RouterViewModel
}
