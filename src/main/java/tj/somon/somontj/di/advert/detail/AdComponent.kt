/*
 * Dagger subcomponent under AdScope that builds its graph from AdModule and injects AdActivity;
 * its builder needs no arguments before build().
 */
package tj.somon.somontj.di.advert.detail

import dagger.Subcomponent

import tj.somon.somontj.ui.detail.AdActivity

@AdScope
@Subcomponent(modules = [AdModule::class])
interface AdComponent {
    fun inject(activity: AdActivity)

    @Subcomponent.Builder
    interface Builder {
        fun build(): AdComponent
    }
}
