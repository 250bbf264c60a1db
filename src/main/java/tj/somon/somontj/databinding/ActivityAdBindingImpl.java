/*
 * Implements the advert page binding with a bit mask of pending changes: each view-model setter
 * and the observed loading LiveData sets one bit, and executeBindings takes and clears the mask,
 * then rewrites all bound values if any bit was set. The only value computed here is the loading
 * placeholder's visibility; both view models are passed down to the included content binding.
 * Invalidation, pending checks, the lifecycle owner and each binding pass are forwarded to the two
 * included bindings.
 */
package tj.somon.somontj.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import tj.somon.somontj.BR;

public class ActivityAdBindingImpl extends ActivityAdBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Eight slots: 0 is the root, 1 and 2 hold the containers of the includes, 3 and 4 hold
        // the included bindings, and 5 to 7 hold the views found by id.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(8);
        // The include inside slot 1, the FrameLayout, becomes the loading binding in slot 4; the
        // one inside slot 2, the scroll view, becomes the content binding in slot 3.
        sIncludes.setIncludes(1, new String[] {"item_loading_ad_details"},
            new int[] {4},
            new int[] {tj.somon.somontj.R.layout.item_loading_ad_details});
        sIncludes.setIncludes(2, new String[] {"content_ad"},
            new int[] {3},
            new int[] {tj.somon.somontj.R.layout.content_ad});
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(tj.somon.somontj.R.id.appBarLayout, 5);
        sViewsWithIds.put(tj.somon.somontj.R.id.toolbar, 6);
        sViewsWithIds.put(tj.somon.somontj.R.id.floatAnchor, 7);
    }
    // views
    @NonNull
    private final androidx.coordinatorlayout.widget.CoordinatorLayout mboundView0;
    @NonNull
    private final android.widget.FrameLayout mboundView1;
    // variables
    // values
    // listeners
    // Inverse Binding Event Handlers

    public ActivityAdBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private ActivityAdBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the count of observed values; slot 0 is the contentLoading LiveData registered
        // in executeBindings.
        super(bindingComponent, root, 1
            , (com.google.android.material.appbar.AppBarLayout) bindings[5]
            , (tj.somon.somontj.databinding.ContentAdBinding) bindings[3]
            , (android.widget.FrameLayout) bindings[7]
            , (tj.somon.somontj.databinding.ItemLoadingAdDetailsBinding) bindings[4]
            , (tj.somon.somontj.ui.detail.FloatingButtonScroll) bindings[2]
            , (com.google.android.material.appbar.MaterialToolbar) bindings[6]
            );
        this.mboundView0 = (androidx.coordinatorlayout.widget.CoordinatorLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.FrameLayout) bindings[1];
        this.mboundView1.setTag(null);
        setContainedBinding(this.contentAdLayout);
        setContainedBinding(this.loadingLayout);
        this.nsvAdvert.setTag(null);
        setRootTag(root);
        // Marks everything dirty so the first binding pass sets every bound value.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x8 means a full refresh; any nonzero mask passes the 0xf test in
                // executeBindings, so every bound value is rewritten.
                mDirtyFlags = 0x8L;
        }
        contentAdLayout.invalidateAll();
        loadingLayout.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (contentAdLayout.hasPendingBindings()) {
            return true;
        }
        if (loadingLayout.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Returns false for a variable id this layout doesn't declare, so the caller learns it was
        // ignored.
        boolean variableSet = true;
        if (BR.activityViewModel == variableId) {
            setActivityViewModel((tj.somon.somontj.ui.detail.viewmodel.AdsViewModel) variable);
        }
        else if (BR.authorViewModel == variableId) {
            setAuthorViewModel((tj.somon.somontj.ui.detail.viewmodel.AuthorViewModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setActivityViewModel(@Nullable tj.somon.somontj.ui.detail.viewmodel.AdsViewModel ActivityViewModel) {
        this.mActivityViewModel = ActivityViewModel;
        synchronized(this) {
            // 0x2 marks the change; requestRebind schedules executeBindings, which reads the new
            // model and subscribes to its loading LiveData again.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.activityViewModel);
        super.requestRebind();
    }

    public void setAuthorViewModel(@Nullable tj.somon.somontj.ui.detail.viewmodel.AuthorViewModel AuthorViewModel) {
        this.mAuthorViewModel = AuthorViewModel;
        synchronized(this) {
            // 0x4 triggers the same full pass as 0x2, since executeBindings tests all four bits
            // together.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.authorViewModel);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        contentAdLayout.setLifecycleOwner(lifecycleOwner);
        loadingLayout.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeActivityViewModelContentLoading((androidx.lifecycle.LiveData<?>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeActivityViewModelContentLoading(androidx.lifecycle.LiveData<?> activityViewModelContentLoading, int fieldId) {
        // LiveData changes arrive as BR._all; setting bit 0x1 and returning true makes the base
        // class request a rebind.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Copying and clearing the mask under the lock means changes made during this pass set new
        // bits and cause another pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        tj.somon.somontj.ui.detail.viewmodel.AdsViewModel activityViewModel = mActivityViewModel;
        tj.somon.somontj.ui.detail.viewmodel.AuthorViewModel authorViewModel = mAuthorViewModel;
        androidx.lifecycle.LiveData<?> activityViewModelContentLoading = null;
        java.lang.Boolean activityViewModelContentLoadingGetValue = null;

        if ((dirtyFlags & 0xfL) != 0) {
            if (activityViewModel != null) {
                // read activityViewModel.getContentLoading()
                activityViewModelContentLoading = activityViewModel.getContentLoading();
            }
            // Also called with null, so switching to a null model, or to one whose getter gives
            // null, drops the observer on the previous LiveData.
            updateLiveDataRegistration(0, activityViewModelContentLoading);
            if (activityViewModelContentLoading != null) {
                activityViewModelContentLoadingGetValue = (java.lang.Boolean) activityViewModelContentLoading.getValue();
            }
            // safeUnbox maps null to false: with no model, no LiveData or no value yet, the
            // placeholder is GONE, and only TRUE shows it.
            this.loadingLayout.getRoot().setVisibility(androidx.databinding.ViewDataBinding.safeUnbox(activityViewModelContentLoadingGetValue) ? android.view.View.VISIBLE : android.view.View.GONE);
            this.contentAdLayout.setActivityViewModel(activityViewModel);
            this.contentAdLayout.setAuthorViewModel(authorViewModel);
        }
        // Each included binding applies its own pending changes after getting the models, even
        // when this pass found no dirty bits.
        executeBindingsOn(contentAdLayout);
        executeBindingsOn(loadingLayout);
    }
    // Listener Stub Implementations
    // callback impls
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
