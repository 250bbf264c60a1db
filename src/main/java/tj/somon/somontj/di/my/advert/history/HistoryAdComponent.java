/*
 * Dagger subcomponent that injects AdHistoryFragment under AdHistoryScope. Its builder binds the
 * history view, a category, a profile and the advert as instances, so the fragment's dependencies
 * can request them once build() is called after the setters.
 */
package tj.somon.somontj.di.my.advert.history;

import dagger.BindsInstance;
import dagger.Subcomponent;
import tj.somon.somontj.domain.entity.MyAdvert;
import tj.somon.somontj.domain.entity.Profile;
import tj.somon.somontj.presentation.categoies.Category;
import tj.somon.somontj.presentation.my.advert.history.AdHistoryView;
import tj.somon.somontj.ui.personal.detail.AdHistoryFragment;

@AdHistoryScope
@Subcomponent(modules = {AdHistoryModule.class})
public interface HistoryAdComponent {
    void inject(AdHistoryFragment adHistoryFragment);

    @Subcomponent.Builder
    interface Builder {
        @BindsInstance Builder view(AdHistoryView adHistoryView);

        @BindsInstance Builder category(Category category);

        @BindsInstance Builder profile(Profile profile);

        @BindsInstance Builder advert(MyAdvert advert);

        HistoryAdComponent build();
    }
}
