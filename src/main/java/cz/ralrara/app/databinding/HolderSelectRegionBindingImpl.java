/*
 * Concrete binding for the select-region row: it maps the root LinearLayout and the region spinner
 * out of the inflated tree and keeps a holder variable. setVariable routes the holder id to
 * setHolder, which only stores the reference. executeBindings clears the dirty bits without
 * touching any view, so the holder is kept for getHolder callers and does not drive the spinner.
 */
package cz.ralrara.app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import cz.ralrara.app.R;

public class HolderSelectRegionBindingImpl extends HolderSelectRegionBinding {

    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        // The spinner is the only view with an id and takes slot 1; the root sits in slot 0,
        // giving the array size 2.
        sViewsWithIds.put(R.id.region_spinner, 1);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public HolderSelectRegionBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }
    private HolderSelectRegionBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (cz.ralrara.app.view.a_redesign.BaseSpinner) bindings[1]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Clears the root's mapping tag before setRootTag attaches this binding to it.
        this.mboundView0.setTag(null);

        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Sets bit 0x2, the full-refresh bit in this class's flag layout. Any nonzero
                // value counts as pending.
                mDirtyFlags = 0x2L;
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
        // Returns true only for id 2. For example, id 2 with a SelectRegionHolder stores it, while
        // any other id returns false and leaves mHolder as it was. A non-holder object passed with
        // id 2 throws ClassCastException at the cast.
        boolean variableSet = true;
        // 2 is the binding id of the "holder" variable
        if (2 == variableId) {
            setHolder((cz.ralrara.app.core.a_redesign.holder.SelectRegionHolder) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setHolder(@Nullable cz.ralrara.app.core.a_redesign.holder.SelectRegionHolder Holder) {
        // Sets no dirty bit, sends no property notification and requests no rebind; the new holder
        // is visible only through getHolder.
        this.mHolder = Holder;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        // Swaps the pending bits for zero under the same lock that invalidateAll uses. No view is
        // updated afterwards.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): null
        flag 1 (0x2L): holder
    flag mapping end*/
}
