/*
 * Dagger subcomponent that injects GeneralAdDetailFragment under CommonAdScope. Its builder binds
 * the advert id, the detail view, a lifecycle owner and a history flag as instances, so the
 * fragment's dependencies can request these values once build() is called after the setters.
 */
package tj.somon.somontj.di.my.advert.common;

import androidx.lifecycle.LifecycleOwner;

import dagger.BindsInstance;
import dagger.Subcomponent;
import tj.somon.somontj.presentation.my.advert.detail.GeneralAdDetailView;
import tj.somon.somontj.ui.personal.detail.GeneralAdDetailFragment;

@CommonAdScope
@Subcomponent(modules = CommonAdModule.class)
public interface CommonAdComponent {
    void inject(GeneralAdDetailFragment generalAdFragment);

    @Subcomponent.Builder
    interface Builder {

        @BindsInstance CommonAdComponent.Builder advertId(int advertId);

        @BindsInstance CommonAdComponent.Builder view(GeneralAdDetailView generalAdDetailView);

        @BindsInstance CommonAdComponent.Builder owner(LifecycleOwner owner);

        @BindsInstance CommonAdComponent.Builder history(boolean isHistory);

        CommonAdComponent build();
    }
}
