/*
 * Binds fragment_profile concretely. The public constructor calls mapBindings once to collect
 * twenty-four views: the root in slot 0, and each id listed in sViewsWithIds in slots 1 to 23. The
 * private constructor then casts and reorders them into the parent's fields. Pending work is one
 * long, mDirtyFlags, guarded by synchronized(this): invalidateAll sets it, hasPendingBindings
 * tests it, and executeBindings reads and clears it. The ProfilePresenter arrives via setVariable
 * or setPresenter and is only stored.
 */
package cz.ralrara.app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import cz.ralrara.app.R;

public class FragmentProfileBindingImpl extends FragmentProfileBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Each id gets a fixed slot that the private constructor reads back, so a number changed
        // here must change there too, or a cast fails or the wrong view is assigned.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.txt_user_name, 1);
        sViewsWithIds.put(R.id.txt_email, 2);
        sViewsWithIds.put(R.id.txt_phone, 3);
        sViewsWithIds.put(R.id.card_number_container, 4);
        sViewsWithIds.put(R.id.card_number_title, 5);
        sViewsWithIds.put(R.id.card_number, 6);
        sViewsWithIds.put(R.id.remove_card_button, 7);
        sViewsWithIds.put(R.id.add_card_button, 8);
        sViewsWithIds.put(R.id.line_subscription, 9);
        sViewsWithIds.put(R.id.txt_subscription, 10);
        sViewsWithIds.put(R.id.txt_membership_label, 11);
        sViewsWithIds.put(R.id.line_discount_cards, 12);
        sViewsWithIds.put(R.id.txt_discount_cards, 13);
        sViewsWithIds.put(R.id.line_own_vehicle, 14);
        sViewsWithIds.put(R.id.btn_own_vehicle, 15);
        sViewsWithIds.put(R.id.txt_own_vehicle, 16);
        sViewsWithIds.put(R.id.line_ride_history, 17);
        sViewsWithIds.put(R.id.language_settings_button, 18);
        sViewsWithIds.put(R.id.txt_current_language, 19);
        sViewsWithIds.put(R.id.profile_track_location, 20);
        sViewsWithIds.put(R.id.newsletter, 21);
        sViewsWithIds.put(R.id.btn_about, 22);
        sViewsWithIds.put(R.id.btn_logout, 23);
    }
    // views
    @NonNull
    private final cz.ralrara.app.view.a_redesign.RalraraBaseView mboundView0;

    public FragmentProfileBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Twenty-four slots: the root in slot 0 plus the 23 ids mapped above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 24, sIncludes, sViewsWithIds));
    }
    private FragmentProfileBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the parent's parameter order, so slots jump around: addCardButton is
        // slot 8 because add_card_button was put at 8, and txtUserName is slot 1.
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[22]
            , (android.widget.TextView) bindings[23]
            , (android.widget.LinearLayout) bindings[15]
            , (android.widget.TextView) bindings[6]
            , (android.widget.LinearLayout) bindings[4]
            , (android.widget.TextView) bindings[5]
            , (android.widget.LinearLayout) bindings[18]
            , (android.widget.LinearLayout) bindings[12]
            , (android.widget.LinearLayout) bindings[14]
            , (android.widget.TextView) bindings[17]
            , (android.widget.LinearLayout) bindings[9]
            , (android.widget.TextView) bindings[21]
            , (androidx.appcompat.widget.SwitchCompat) bindings[20]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[19]
            , (android.widget.TextView) bindings[13]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[16]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[1]
            );
        this.mboundView0 = (cz.ralrara.app.view.a_redesign.RalraraBaseView) bindings[0];
        // Clearing the tag and then calling setRootTag leaves the root tied to this binding.
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Replaces the field's initial all-bits value with 0x1; executeBindings resets it
                // to 0.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Id 1 is the presenter; a value of another type makes the cast throw ClassCastException,
        // and other ids return false.
        if (1 == variableId) {
            setPresenter((cz.ralrara.app.presenter.ProfilePresenter) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setPresenter(@Nullable cz.ralrara.app.presenter.ProfilePresenter Presenter) {
        // Stores only; mDirtyFlags is unchanged, so no rebind follows.
        this.mPresenter = Presenter;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Snapshot and reset share one lock with invalidateAll.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
}
