/*
 * Dagger subcomponent, scoped by RemoveScope, that injects RemoveActivity. Its builder binds the
 * advert id and a RemoveType, so both become injectable once build() runs.
 */
package tj.somon.somontj.di.my.remove;

import dagger.BindsInstance;
import dagger.Subcomponent;
import tj.somon.somontj.ui.personal.detail.RemoveActivity;
import tj.somon.somontj.ui.personal.detail.RemoveType;

@RemoveScope
@Subcomponent(modules = RemoveActivityModule.class)
public interface RemoveActivityComponent {
    void inject(RemoveActivity activity);

    @Subcomponent.Builder
    interface Builder {
        @BindsInstance RemoveActivityComponent.Builder adId(int adId);

        @BindsInstance RemoveActivityComponent.Builder typeRemove(RemoveType removeType);

        RemoveActivityComponent build();
    }
}
