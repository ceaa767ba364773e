/*
 * Concrete binding for fragment_borrow: a RalraraBaseView root holding a LinearLayout that
 * contains an included view_code layout, plus close and borrow buttons found by id. The five
 * mapped slots are 0 root, 1 LinearLayout, 2 included binding, 3 btn_close and 4 btn_borrow. The
 * included binding is the one observed field, local id 0. This binding forwards invalidation,
 * pending-work checks, the lifecycle owner and execution to it. mDirtyFlags uses 0x1 for a change
 * reported by the included binding and 0x2 for a full invalidation, and executeBindings clears
 * both before running the included binding's work.
 */
package cz.ralrara.app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import cz.ralrara.app.R;

public class FragmentBorrowBindingImpl extends FragmentBorrowBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Five slots in all; the include entry below fills slot 2.
        sIncludes = new ViewDataBinding.IncludedLayouts(5);
        // Inside the view at slot 1, the include tagged view_code becomes slot 2 and is inflated
        // from R.layout.view_code, so bindings[2] holds a ViewCodeBinding rather than a View.
        sIncludes.setIncludes(1, 
            new String[] {"view_code"},
            new int[] {2},
            new int[] {R.layout.view_code});
        sViewsWithIds = new SparseIntArray();
        // Puts btn_close at slot 3 and btn_borrow at slot 4. The constructor reads them back with
        // borrow from 4 and close from 3.
        sViewsWithIds.put(R.id.btn_close, 3);
        sViewsWithIds.put(R.id.btn_borrow, 4);
    }
    // views
    @NonNull
    private final cz.ralrara.app.view.a_redesign.RalraraBaseView mboundView0;
    @NonNull
    private final android.widget.LinearLayout mboundView1;

    public FragmentBorrowBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private FragmentBorrowBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 1 reserves observer slot 0 for txtBikeCode, which is why
        // onFieldChange handles case 0.
        super(bindingComponent, root, 1
            , (android.widget.Button) bindings[4]
            , (android.widget.ImageView) bindings[3]
            , (cz.ralrara.app.databinding.ViewCodeBinding) bindings[2]
            );
        this.mboundView0 = (cz.ralrara.app.view.a_redesign.RalraraBaseView) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.LinearLayout) bindings[1];
        // Both tagged views have their plain tag cleared once mapping is done.
        this.mboundView1.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2 is the full-invalidation bit. Assigning it also drops the all-ones start
                // value and any pending 0x1.
                mDirtyFlags = 0x2L;
        }
        // Cascades to the included binding so its views are rebound as well.
        txtBikeCode.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Work pending in the included layout counts as pending here, even when this binding's own
        // flags are 0.
        if (txtBikeCode.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (1 == variableId) {
            setPresenter((cz.ralrara.app.presenter.BorrowPresenter) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setPresenter(@Nullable cz.ralrara.app.presenter.BorrowPresenter Presenter) {
        this.mPresenter = Presenter;
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // The included binding gets the same owner, so anything it observes follows the same
        // lifecycle as this binding.
        txtBikeCode.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                // Local field 0 is the included binding; any other id falls through to false.
                return onChangeTxtBikeCode((cz.ralrara.app.databinding.ViewCodeBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeTxtBikeCode(cz.ralrara.app.databinding.ViewCodeBinding TxtBikeCode, int fieldId) {
        // Only fieldId 0, the library's whole-object change id BR._all, marks bit 0x1 and returns
        // true so a rebind is requested. Other field ids return false.
        if (fieldId == 0) {
            synchronized(this) {
                    // For example, after invalidateAll sets 0x2, a change from the included
                    // binding ORs in 0x1 and gives 0x3 until executeBindings clears it.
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
            // Copying and clearing under the lock keeps bits that are set during the pass for the
            // next one.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Runs after the flags are reset and executes the included binding's pending bindings
        // within this same pass.
        executeBindingsOn(txtBikeCode);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): txtBikeCode
        flag 1 (0x2L): null
    flag mapping end*/
}
