/*
 * Concrete binding for the return map layout. Besides views found by id, it has an included
 * map_return_bike layout whose binding fills slot 2. The included binding is kept in step with
 * this one. invalidateAll invalidates it too, hasPendingBindings reports its pending work,
 * setLifecycleOwner passes the owner on, and executeBindings runs its bindings with
 * executeBindingsOn. The included binding is local field 0, and its changes set dirty bit 0x1.
 * This binding has no variables of its own.
 */
package cz.ralrara.app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import cz.ralrara.app.R;

public class FragmentReturnMapBindingImpl extends FragmentReturnMapBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(12);
        // Slot 1 (layoutMap) holds the include tag named map_return_bike; its binding goes to slot
        // 2, inflated from that layout resource.
        sIncludes.setIncludes(1, 
            new String[] {"map_return_bike"},
            new int[] {2},
            new int[] {cz.ralrara.app.R.layout.map_return_bike});
        sViewsWithIds = new android.util.SparseIntArray();
        // Slots 3 to 11 come from these ids; slots 0 to 2 are the root, layoutMap and the included
        // binding.
        sViewsWithIds.put(R.id.layout_bottom, 3);
        sViewsWithIds.put(R.id.exact_position, 4);
        sViewsWithIds.put(R.id.btn_return_bike, 5);
        sViewsWithIds.put(R.id.layout_top, 6);
        sViewsWithIds.put(R.id.specify_exact_position, 7);
        sViewsWithIds.put(R.id.txt_note, 8);
        sViewsWithIds.put(R.id.returning_bike_here, 9);
        sViewsWithIds.put(R.id.view_map, 10);
        sViewsWithIds.put(R.id.btn_center_map, 11);
    }
    // views
    @NonNull
    private final cz.ralrara.app.view.a_redesign.RalraraBaseView mboundView0;

    public FragmentReturnMapBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 12 slots: the root, layoutMap, the included binding and nine ids.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
    }
    private FragmentReturnMapBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 1 observed local field, the included binding, as handled in onFieldChange.
        super(bindingComponent, root, 1
            , (android.widget.ImageView) bindings[11]
            , (android.widget.Button) bindings[5]
            , (android.widget.TextView) bindings[4]
            , (android.widget.FrameLayout) bindings[3]
            , (android.widget.FrameLayout) bindings[1]
            , (android.widget.RelativeLayout) bindings[6]
            , (cz.ralrara.app.databinding.MapReturnBikeBinding) bindings[2]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[7]
            , (android.widget.EditText) bindings[8]
            , (com.google.android.gms.maps.MapView) bindings[10]
            );
        // layoutMap is found by tag rather than by id, so its tag is cleared here alongside the
        // root's.
        this.layoutMap.setTag(null);
        this.mboundView0 = (cz.ralrara.app.view.a_redesign.RalraraBaseView) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x2L;
        }
        // The included binding is invalidated too, so a full rebind also refreshes its views.
        mapReturnBike.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Work pending only in the included binding still counts, even when this binding's own
        // flags are zero.
        if (mapReturnBike.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // The same owner is given to the included binding so both observe under one lifecycle.
        mapReturnBike.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeMapReturnBike((cz.ralrara.app.databinding.MapReturnBikeBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeMapReturnBike(cz.ralrara.app.databinding.MapReturnBikeBinding MapReturnBike, int fieldId) {
        // Only fieldId 0 from the included binding marks bit 0x1; other field ids are reported as
        // unhandled.
        if (fieldId == 0) {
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
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // The included binding is executed on every pass, whatever flags were set, because no bit
        // of dirtyFlags is tested.
        executeBindingsOn(mapReturnBike);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): mapReturnBike
        flag 1 (0x2L): null
    flag mapping end*/
}
