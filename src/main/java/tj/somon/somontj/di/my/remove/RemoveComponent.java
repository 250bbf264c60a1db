/*
 * Dagger subcomponent under RemoveScope that injects RemoveFlowFragment. Its builder binds the
 * advert id and a RemoveType before build() is called.
 */
package tj.somon.somontj.di.my.remove;

import dagger.BindsInstance;
import dagger.Subcomponent;
import tj.somon.somontj.ui.personal.detail.RemoveFlowFragment;
import tj.somon.somontj.ui.personal.detail.RemoveType;

@RemoveScope
@Subcomponent(modules = {RemoveModule.class})
public interface RemoveComponent {
    void inject(RemoveFlowFragment removeFlowFragment);

    @Subcomponent.Builder interface Builder {
        @BindsInstance Builder adId(int adId);
        @BindsInstance Builder typeRemove(RemoveType removeType);
        RemoveComponent build();
    }
}
