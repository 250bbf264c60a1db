package tj.somon.somontj.di

/**
 * Declares no members, so it only ties an API type to a dependencies type at compile time.
 */
interface ComponentHolder<C : BaseAPI, D : BaseDependencies> {
}
