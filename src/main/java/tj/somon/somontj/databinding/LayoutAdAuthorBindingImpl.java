/*
 * Carries out the seller-block binding by recording changes as dirty bits in one long and applying
 * them on the next binding pass. Bits 0 to 6 match the seven LiveData properties read from
 * AuthorViewModel (avatar, presence, verified, name, from, custom, other ads text). Bit 7 marks a
 * new view model, and bit 8 is set by invalidateAll. onFieldChange and setAuthorViewModel only set
 * bits under the object's lock and request a rebind. executeBindings later takes and clears the
 * bits, re-reads all seven values, re-registers observers and writes every view.
 */
package tj.somon.somontj.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import tj.somon.somontj.BR;

public class LayoutAdAuthorBindingImpl extends LayoutAdAuthorBinding  {

    /**
     * Both tables are null because the layout has no included layouts and no extra id-only views
     * to collect.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    // variables
    // values
    // listeners
    // Inverse Binding Event Handlers

    public LayoutAdAuthorBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings collects the tagged views of root into an array of 8: slot 0 is the root
        // LinearLayout and slots 1 to 7 are the child views, in the order the layout numbers their
        // tags.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private LayoutAdAuthorBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 7 reserves one observer slot per LiveData; these slot numbers are the localFieldId
        // values used by updateLiveDataRegistration and onFieldChange. Array slots go to fields by
        // tag number; for example, bindings[3] becomes tvUserName and bindings[7] becomes
        // tvAllAuthorsAds.
        super(bindingComponent, root, 7
            , (android.widget.ImageView) bindings[1]
            , (android.widget.ImageView) bindings[2]
            , (android.widget.ImageView) bindings[4]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[3]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Clearing the tags removes the layout markers mapBindings relied on, so no view keeps
        // them after binding.
        this.mboundView0.setTag(null);
        this.ivAvatar.setTag(null);
        this.ivPresence.setTag(null);
        this.ivVerified.setTag(null);
        this.tvAllAuthorsAds.setTag(null);
        this.tvAuthorFrom.setTag(null);
        this.tvCustomFields.setTag(null);
        this.tvUserName.setTag(null);
        // setRootTag stores this binding on the root, so a later lookup on that view can find it.
        setRootTag(root);
        // Marks everything dirty so the first binding pass sets every bound value.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs. 0x100 is bit 8, outside the LiveData bits 0 to 6 and
                // the model bit 7 but inside the 0x1ff mask, so the next pass writes every view.
                mDirtyFlags = 0x100L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit, including the invalidateAll bit, counts as pending work.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only the authorViewModel variable id is accepted. Any other id returns false so the
        // caller knows it was not applied, and a value of the wrong type fails the cast.
        if (BR.authorViewModel == variableId) {
            setAuthorViewModel((tj.somon.somontj.ui.detail.viewmodel.AuthorViewModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setAuthorViewModel(@Nullable tj.somon.somontj.ui.detail.viewmodel.AuthorViewModel AuthorViewModel) {
        this.mAuthorViewModel = AuthorViewModel;
        // 0x80 is bit 7. It is set under the same monitor executeBindings uses to swap the flags
        // out, so a bit set after that swap is kept for the next pass.
        synchronized(this) {
            mDirtyFlags |= 0x80L;
        }
        // Notifies property listeners first, then schedules the binding pass that will read the
        // new model.
        notifyPropertyChanged(BR.authorViewModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot given to updateLiveDataRegistration: 0 avatar, 1 presence, 2
        // verified, 3 name, 4 from, 5 custom, 6 other ads text. Unknown slots report no change.
        switch (localFieldId) {
            case 0 :
                return onChangeAuthorViewModelAvatar((androidx.lifecycle.LiveData<?>) object, fieldId);
            case 1 :
                return onChangeAuthorViewModelPresence((androidx.lifecycle.LiveData<?>) object, fieldId);
            case 2 :
                return onChangeAuthorViewModelVerified((androidx.lifecycle.LiveData<?>) object, fieldId);
            case 3 :
                return onChangeAuthorViewModelName((androidx.lifecycle.LiveData<?>) object, fieldId);
            case 4 :
                return onChangeAuthorViewModelFrom((androidx.lifecycle.LiveData<?>) object, fieldId);
            case 5 :
                return onChangeAuthorViewModelCustom((androidx.lifecycle.LiveData<?>) object, fieldId);
            case 6 :
                return onChangeAuthorViewModelOtherAdsText((androidx.lifecycle.LiveData<?>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeAuthorViewModelAvatar(androidx.lifecycle.LiveData<?> authorViewModelAvatar, int fieldId) {
        // A LiveData change arrives with BR._all. Only then is bit 0 set and true returned, which
        // makes the base class request a rebind.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeAuthorViewModelPresence(androidx.lifecycle.LiveData<?> authorViewModelPresence, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeAuthorViewModelVerified(androidx.lifecycle.LiveData<?> authorViewModelVerified, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    /**
     * Same pattern for the name slot: a name update sets 0x8, which the 0x1ff mask in
     * executeBindings turns into a full pass.
     */
    private boolean onChangeAuthorViewModelName(androidx.lifecycle.LiveData<?> authorViewModelName, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeAuthorViewModelFrom(androidx.lifecycle.LiveData<?> authorViewModelFrom, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeAuthorViewModelCustom(androidx.lifecycle.LiveData<?> authorViewModelCustom, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeAuthorViewModelOtherAdsText(androidx.lifecycle.LiveData<?> authorViewModelOtherAdsText, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // The flags are copied and zeroed in one locked step, so changes that arrive while views
        // are being written set fresh bits and schedule another pass.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Read once into a local so the whole pass works from a single reference to the model.
        tj.somon.somontj.ui.detail.viewmodel.AuthorViewModel authorViewModel = mAuthorViewModel;
        androidx.lifecycle.LiveData<?> authorViewModelAvatar = null;
        java.lang.String authorViewModelAvatarGetValue = null;
        androidx.lifecycle.LiveData<?> authorViewModelPresence = null;
        java.lang.Boolean authorViewModelPresenceGetValue = null;
        androidx.lifecycle.LiveData<?> authorViewModelVerified = null;
        java.lang.Boolean authorViewModelVerifiedGetValue = null;
        androidx.lifecycle.LiveData<?> authorViewModelName = null;
        java.lang.String authorViewModelNameGetValue = null;
        androidx.lifecycle.LiveData<?> authorViewModelFrom = null;
        java.lang.String authorViewModelFromGetValue = null;
        androidx.lifecycle.LiveData<?> authorViewModelCustom = null;
        java.lang.String authorViewModelCustomGetValue = null;
        androidx.lifecycle.LiveData<?> authorViewModelOtherAdsText = null;
        java.lang.String authorViewModelOtherAdsTextGetValue = null;

        // 0x1ff covers bits 0 to 8, so any dirty bit runs the full block; with flags at zero
        // nothing is written.
        if ((dirtyFlags & 0x1ffL) != 0) {
            if (authorViewModel != null) {
                // read authorViewModel.getAvatar()
                authorViewModelAvatar = authorViewModel.getAvatar();
            }
            // Observes the current avatar LiveData in slot 0, replacing any earlier one; with a
            // null model the null argument drops the registration.
            updateLiveDataRegistration(0, authorViewModelAvatar);
            if (authorViewModelAvatar != null) {
                // The unchecked cast assumes the LiveData holds a String; a LiveData with no value
                // yet yields null here.
                authorViewModelAvatarGetValue = (java.lang.String) authorViewModelAvatar.getValue();
            }
            if (authorViewModel != null) {
                // read authorViewModel.getPresence()
                authorViewModelPresence = authorViewModel.getPresence();
            }
            updateLiveDataRegistration(1, authorViewModelPresence);
            if (authorViewModelPresence != null) {
                authorViewModelPresenceGetValue = (java.lang.Boolean) authorViewModelPresence.getValue();
            }
            if (authorViewModel != null) {
                // read authorViewModel.getVerified()
                authorViewModelVerified = authorViewModel.getVerified();
            }
            updateLiveDataRegistration(2, authorViewModelVerified);
            if (authorViewModelVerified != null) {
                authorViewModelVerifiedGetValue = (java.lang.Boolean) authorViewModelVerified.getValue();
            }
            if (authorViewModel != null) {
                // read authorViewModel.getName()
                authorViewModelName = authorViewModel.getName();
            }
            updateLiveDataRegistration(3, authorViewModelName);
            if (authorViewModelName != null) {
                authorViewModelNameGetValue = (java.lang.String) authorViewModelName.getValue();
            }
            if (authorViewModel != null) {
                // read authorViewModel.getFrom()
                authorViewModelFrom = authorViewModel.getFrom();
            }
            updateLiveDataRegistration(4, authorViewModelFrom);
            if (authorViewModelFrom != null) {
                authorViewModelFromGetValue = (java.lang.String) authorViewModelFrom.getValue();
            }
            if (authorViewModel != null) {
                // read authorViewModel.getCustom()
                authorViewModelCustom = authorViewModel.getCustom();
            }
            updateLiveDataRegistration(5, authorViewModelCustom);
            if (authorViewModelCustom != null) {
                authorViewModelCustomGetValue = (java.lang.String) authorViewModelCustom.getValue();
            }
            if (authorViewModel != null) {
                // read authorViewModel.getOtherAdsText()
                authorViewModelOtherAdsText = authorViewModel.getOtherAdsText();
            }
            updateLiveDataRegistration(6, authorViewModelOtherAdsText);
            if (authorViewModelOtherAdsText != null) {
                authorViewModelOtherAdsTextGetValue = (java.lang.String) authorViewModelOtherAdsText.getValue();
            }
            // The avatar value, possibly null, goes to the app's loadImage helper for ivAvatar.
            tj.somon.somontj.ui.detail.AdActivityKt.loadImage(this.ivAvatar, authorViewModelAvatarGetValue);
            // safeUnbox maps a null Boolean to false, so an unknown presence or a missing model
            // hides ivPresence with GONE; the same rule drives ivVerified.
            this.ivPresence.setVisibility(androidx.databinding.ViewDataBinding.safeUnbox(authorViewModelPresenceGetValue) ? android.view.View.VISIBLE : android.view.View.GONE);
            this.ivVerified.setVisibility(androidx.databinding.ViewDataBinding.safeUnbox(authorViewModelVerifiedGetValue) ? android.view.View.VISIBLE : android.view.View.GONE);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvUserName, authorViewModelNameGetValue);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvAuthorFrom, authorViewModelFromGetValue);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvCustomFields, authorViewModelCustomGetValue);
            // Custom fields show only for a non-null, non-empty string; for example, "" gives GONE
            // even though the text was just set to it.
            this.tvCustomFields.setVisibility((authorViewModelCustomGetValue != null && !authorViewModelCustomGetValue.isEmpty()) ? android.view.View.VISIBLE : android.view.View.GONE);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvAllAuthorsAds, authorViewModelOtherAdsTextGetValue);
        }
    }
    // Listener Stub Implementations
    // callback impls
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
