/*
 * Concrete binding for fragment_forgot_password. Its constructor maps the view tree into a
 * three-slot array, gives slots 2 and 1 to the parent as button and email, and keeps slot 0 as the
 * root. One dirty bit tracks pending work: invalidateAll sets it, hasPendingBindings tests it, and
 * executeBindings clears it without changing any view. The presenter setter only stores the value.
 */
package cz.ralrara.app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import cz.ralrara.app.R;

public class FragmentForgotPasswordBindingImpl extends FragmentForgotPasswordBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // No include tags are present; the id table numbers email 1 and btn_send 2, and slot 0 is
        // the root.
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.email, 1);
        sViewsWithIds.put(R.id.btn_send, 2);
    }
    // views
    @NonNull
    private final cz.ralrara.app.view.a_redesign.RalraraBaseView mboundView0;

    public FragmentForgotPasswordBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Size 3 is the root plus the two id-mapped views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private FragmentForgotPasswordBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Local field count 0 means no observable fields are watched. The button comes from slot 2
        // and the email field from slot 1, matching the id table.
        super(bindingComponent, root, 0
            , (cz.ralrara.app.view.a_redesign.BaseButton) bindings[2]
            , (cz.ralrara.app.view.a_redesign.BaseEditText) bindings[1]
            );
        this.mboundView0 = (cz.ralrara.app.view.a_redesign.RalraraBaseView) bindings[0];
        // Clearing the root tag here and then calling setRootTag ties this binding to the root
        // view for later lookups.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Leaves one pass flagged as pending right after construction.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Plain assignment is enough, because 0x1 is the only flag that is defined.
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
        // Id 1 is the only variable this layout takes; other ids return false. A non-presenter
        // value throws ClassCastException from the cast, while null is accepted.
        if (1 == variableId) {
            setPresenter((cz.ralrara.app.presenter.registration.ForgotPasswordPresenter) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setPresenter(@Nullable cz.ralrara.app.presenter.registration.ForgotPasswordPresenter Presenter) {
        // Only stores the reference, so no dirty bit is set and no rebind is requested.
        this.mPresenter = Presenter;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
        }
        // No observables are registered, so no field change is ever reported.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copying and zeroing under the lock means an invalidateAll racing with this pass is
            // either consumed here or stays pending.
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
