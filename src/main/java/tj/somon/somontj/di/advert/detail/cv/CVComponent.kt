/*
 * Dagger subcomponent under CVScope that injects SendCVActivity; because CVModule takes
 * constructor arguments, the builder must receive one through cvModule() before build() can
 * succeed.
 */
package tj.somon.somontj.di.advert.detail.cv

import dagger.Subcomponent

import tj.somon.somontj.ui.detail.cv.SendCVActivity

@CVScope
@Subcomponent(modules = [CVModule::class])
interface CVComponent {
    fun inject(activity: SendCVActivity)

    @Subcomponent.Builder
    interface Builder {
        fun build(): CVComponent

        fun cvModule(module: CVModule): Builder
    }
}
