/*
 * Holds no bindings yet, so the component's objects come from its dependencies.
 */
package tj.somon.somontj.presentation.createadvert.di

import dagger.Module

@Module
interface CreateAdModule {

}
