/*
 * Declares the contract for the favorites model: refresh and paging calls, streams of model state
 * and ad changes, the time zone, and teardown calls.
 */
package tj.somon.somontj.ui.favorites;

import androidx.annotation.NonNull;

import io.reactivex.Observable;

import tj.somon.somontj.ui.base.AdChanges;
import tj.somon.somontj.ui.base.ModelState;

public interface FavoriteMVP {
    interface Model {
        void refresh();

        void loadMoreAds();

        boolean canLoadMoreAds();

        Observable<ModelState> states();

        @NonNull
        Observable<AdChanges> adChanges();

        String getTimeZone();

        void destroy();

        void removeAllObservers();
    }

}
