/*
 * Provides one LocalCiceroneHolder per component, so all screens there share its Cicerone map.
 */
package tj.somon.somontj.di.module

import dagger.Module
import dagger.Provides

import javax.inject.Singleton

import tj.somon.somontj.di.LocalCiceroneHolder

@Module
class LocalNavigationModule {

    @Singleton
    @Provides
    fun provideLocalNavigationHolder(): LocalCiceroneHolder = LocalCiceroneHolder()
}
