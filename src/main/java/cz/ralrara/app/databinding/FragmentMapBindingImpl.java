/*
 * Concrete binding for fragment_map. The constructor maps the tree into a seventeen-slot array,
 * passes slots 1 to 16 to the parent constructor in field-name order and keeps slot 0 as the root.
 * One dirty bit tracks pending work: invalidateAll sets it, hasPendingBindings reads it, and
 * executeBindings clears it without touching any view. The presenter setter only stores the value.
 */
package cz.ralrara.app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import cz.ralrara.app.R;

public class FragmentMapBindingImpl extends FragmentMapBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // There are no include tags. Ids are numbered 1 to 16 in layout order, from main_container
        // at 1 to bottom_sheet at 16, and slot 0 is the root.
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.main_container, 1);
        sViewsWithIds.put(R.id.webview_container, 2);
        sViewsWithIds.put(R.id.webview, 3);
        sViewsWithIds.put(R.id.view_map, 4);
        sViewsWithIds.put(R.id.progress_bar, 5);
        sViewsWithIds.put(R.id.btn_center_map, 6);
        sViewsWithIds.put(R.id.buttons_container, 7);
        sViewsWithIds.put(R.id.first_borrowed_vehicle, 8);
        sViewsWithIds.put(R.id.second_borrowed_vehicle, 9);
        sViewsWithIds.put(R.id.btn_vehicle_type_filter, 10);
        sViewsWithIds.put(R.id.btn_borrow, 11);
        sViewsWithIds.put(R.id.redbull_vehicle_picker, 12);
        sViewsWithIds.put(R.id.redbull_own_vehicle_btn, 13);
        sViewsWithIds.put(R.id.redbull_rekolo_btn, 14);
        sViewsWithIds.put(R.id.vehicle_type_filter, 15);
        sViewsWithIds.put(R.id.bottom_sheet, 16);
    }
    // views
    @NonNull
    private final cz.ralrara.app.view.a_redesign.RalraraBaseView mboundView0;

    public FragmentMapBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Seventeen slots: sixteen id-mapped views plus the root. Adding an id to the table means
        // raising this count and adding a slot to the constructor below.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 17, sIncludes, sViewsWithIds));
    }
    private FragmentMapBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Each cast picks the slot whose id matches the parent's parameter. For example, the
        // second parameter (btnBorrow) reads slot 11 because btn_borrow is the eleventh id.
        // Several parameters share a type, such as the four Buttons and three LinearLayouts, so a
        // swapped index would compile but would bind the wrong view.
        super(bindingComponent, root, 0
            , (cz.ralrara.app.view.BottomSheetView) bindings[16]
            , (android.widget.Button) bindings[11]
            , (android.widget.ImageView) bindings[6]
            , (android.widget.Button) bindings[10]
            , (android.widget.LinearLayout) bindings[7]
            , (cz.ralrara.app.view.RentedVehicleView) bindings[8]
            , (android.widget.LinearLayout) bindings[1]
            , (android.widget.ProgressBar) bindings[5]
            , (android.widget.Button) bindings[13]
            , (android.widget.Button) bindings[14]
            , (android.widget.LinearLayout) bindings[12]
            , (cz.ralrara.app.view.RentedVehicleView) bindings[9]
            , (cz.ralrara.app.view.VehicleTypeFilterView) bindings[15]
            , (com.google.android.gms.maps.MapView) bindings[4]
            , (cz.ralrara.app.view.a_redesign.BannerWebView) bindings[3]
            , (android.widget.FrameLayout) bindings[2]
            );
        this.mboundView0 = (cz.ralrara.app.view.a_redesign.RalraraBaseView) bindings[0];
        // Clearing the root tag before setRootTag leaves this binding stored on the root view for
        // later lookup.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Flags one pass as pending once all seventeen views are assigned.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Only the 0x1 flag exists, so assignment is enough.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any nonzero value counts as pending, including the all-ones starting value.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only id 1 is handled; other ids return false and leave the presenter as it was. A
        // non-MapPresenter value throws ClassCastException from the cast, while null clears the
        // presenter.
        if (1 == variableId) {
            setPresenter((cz.ralrara.app.presenter.MapPresenter) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setPresenter(@Nullable cz.ralrara.app.presenter.MapPresenter Presenter) {
        // Stores the reference only; no dirty bit is set and no rebind is requested, so
        // getPresenter reflects the new value at once.
        this.mPresenter = Presenter;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
        }
        // A local field count of 0 means no observables are registered, so there is never a change
        // to handle.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // The copy and reset happen under the lock shared with invalidateAll and
            // hasPendingBindings, so the three methods always see a consistent flag value.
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
