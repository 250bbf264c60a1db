package tj.somon.somontj.ui.listing;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.common.base.Optional;

import java.util.ArrayList;
import java.util.List;

import io.reactivex.Observable;
import io.realm.OrderedCollectionChangeSet;

import tj.somon.somontj.domain.favorites.searches.SavedSearchModel;
import tj.somon.somontj.model.ChildCategory;
import tj.somon.somontj.model.FastFilter;
import tj.somon.somontj.presentation.categoies.Category;
import tj.somon.somontj.ui.base.AdChanges;
import tj.somon.somontj.ui.base.ModelState;
import tj.somon.somontj.ui.filter.AdFilter;

/**
 * The advert listing contract: the data model a listing presenter drives (paging, ad and category
 * changes, saved-search subscription) and the business-type filter value.
 */
public interface AdListMVP {

    /**
     * Whose adverts a listing shows. Travels in AdFilter parcels as its ordinal, so constants are
     * only ever appended.
     */
    enum BusinessType {
        ALL("all"),
        PRIVATE("private"),
        BUSINESS("business");

        private final String serverType;

        BusinessType(String serverType) {
            this.serverType = serverType;
        }

        /** The value reported for this type (analytics "business_type"). */
        public String getServerType() {
            return serverType;
        }
    }

    /**
     * One update of the child categories of a listing, in the same shape as AdChanges: the current
     * list and, when it came from a change listener, the changed ranges.
     */
    class CategoryChanges {
        @NonNull
        public List<ChildCategory> mCategories = new ArrayList<>();

        public OrderedCollectionChangeSet.Range[] deletionRanges;

        public OrderedCollectionChangeSet.Range[] insertionRanges;

        public OrderedCollectionChangeSet.Range[] changeRanges;
    }

    /**
     * Loads the adverts of one listing page by page, keeps them in the local store under the
     * listing id and reports changes and loading states.
     */
    interface Model {
        void initialize(@NonNull AdFilter aFilter, @Nullable Integer cachedAdsCount);

        boolean canLoadMoreAds();

        void loadMoreAds();

        void loadAds();

        void refresh();

        void setFilter(@NonNull AdFilter aFilter);

        int getAdsCount();

        @NonNull
        Optional<Category> getCategory();

        String getTimeZone();

        Observable<AdChanges> adChanges();

        Observable<CategoryChanges> categoryChanges();

        Observable<ModelState> states();

        Observable<List<FastFilter>> fastFilters();

        Observable<SavedSearchModel> savedSearch();

        void storeSearch();

        void verifySavedSearch();

        void cancelSavedSearch();

        void unSubscribeSavedSearch(@NonNull SavedSearchModel aSubscribe);

        void refreshOnVisibleToUser();
    }
}
