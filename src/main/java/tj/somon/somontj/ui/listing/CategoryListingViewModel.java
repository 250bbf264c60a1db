/*
 * A single FastAdapter list item that shows a CategoryListingView: the with* methods store
 * settings on the item, bindView pushes them into the holder's view and wires click callbacks, and
 * unbindView detaches them. Callbacks go through a wrapper that reads mListener at click time, so
 * a listener set after binding still takes effect and a null listener turns clicks into no-ops.
 */
package tj.somon.somontj.ui.listing;

import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.mikepenz.fastadapter.items.AbstractItem;

import java.util.Collections;
import java.util.List;

import tj.somon.somontj.R;
import tj.somon.somontj.domain.favorites.searches.SavedSearchModel;
import tj.somon.somontj.ui.filter.AdFilter;
import tj.somon.somontj.ui.listing.CategoryListingView.CategoryListingViewClickListener;
import tj.somon.somontj.utils.AppSettings;

public class CategoryListingViewModel extends AbstractItem<CategoryListingViewModel, CategoryListingViewModel.ViewHolder> {
    private CategoryListingViewClickListener mListener;
    private boolean mExpanded;
    private boolean mFooterVisible;
    /**
     * May be null; bindView then passes an empty list instead.
     */
    private List<CategoryCounterViewModel> mCategories;
    private SavedSearchModel mSubscribed;
    private Fragment mFragment;
    private AdFilter mFilter;

    @Override
    public void bindView(ViewHolder holder, List<Object> payloads) {
        super.bindView(holder, payloads);

        CategoryListingView v = holder.mCategoryListingView;
        v.setExpanded(mExpanded);
        v.setFooterVisibility(mFooterVisible);
        v.setCategories(mCategories == null ? Collections.emptyList() : mCategories);
        v.setSubscribed(mSubscribed, mFilter);
        v.setFragment(mFragment);

        // Onboarding is shown on every bind until AppSettings reports the saved-search onboarding
        // as done; this method has no call that hides it.
        if (!AppSettings.isSavedSearchOnboard(holder.itemView.getContext())) {
            v.showOnboarding();
        }

        v.setListener(new CategoryListingViewClickListener() {
            @Override
            public void onCategoryClicked(int categoryId) {
                if (mListener != null) mListener.onCategoryClicked(categoryId);
            }

            @Override
            public void onFooterClicked(boolean expanded) {
                if (mListener != null) mListener.onFooterClicked(expanded);
            }

            @Override
            public void onSubscribe(SavedSearchModel savedSearchModel) {
                if (mListener != null) mListener.onSubscribe(savedSearchModel);
            }
        });
    }

    @Override
    public void unbindView(ViewHolder holder) {
        // Listener and fragment are cleared before the superclass unbind, so a recycled view keeps
        // no reference to this item or its fragment.
        holder.mCategoryListingView.setListener(null);
        holder.mCategoryListingView.setFragment(null);

        super.unbindView(holder);
    }

    @Override
    public ViewHolder getViewHolder(View v) {
        return new ViewHolder(v);
    }

    /**
     * Each with* setter changes this item and returns it; the view only sees the change at the
     * next bindView.
     */
    public CategoryListingViewModel withListener(CategoryListingViewClickListener listener) {
        mListener = listener;
        return this;
    }

    public CategoryListingViewModel withExpanded(boolean expanded) {
        mExpanded = expanded;
        return this;
    }

    public CategoryListingViewModel withFooterVisible(boolean footerVisible) {
        mFooterVisible = footerVisible;
        return this;
    }

    public CategoryListingViewModel withCategories(List<CategoryCounterViewModel> categories) {
        mCategories = categories;
        return this;
    }

    public CategoryListingViewModel withSubscribed(SavedSearchModel subscribed) {
        mSubscribed = subscribed;
        return this;
    }

    public CategoryListingViewModel withFragment(Fragment fragment) {
        mFragment = fragment;
        return this;
    }

    public CategoryListingViewModel withFilter(AdFilter filter) {
        mFilter = filter;
        return this;
    }

    @Override
    public long getIdentifier() {
        // Every instance returns Long.MIN_VALUE, so the adapter sees any two of these items as
        // having the same identity.
        return Long.MIN_VALUE;
    }

    @Override
    public int getLayoutRes() {
        return R.layout.category_listing_item;
    }

    @Override
    public int getType() {
        // FastAdapter picks view holders by this value, so another item type returning the same id
        // would get this item's holder.
        return R.id.categories_item_id;
    }

    /**
     * ButterKnife assigns mCategoryListingView in the constructor, so the field is set as soon as
     * getViewHolder creates the holder.
     */
    static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.rvCategoryCounters)
        CategoryListingView mCategoryListingView;

        public ViewHolder(View v) {
            super(v);
            ButterKnife.bind(this, v);
        }
    }

}
