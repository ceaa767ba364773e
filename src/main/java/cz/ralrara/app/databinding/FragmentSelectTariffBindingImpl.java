/*
 * Binds fragment_select_tariff to a SelectTariffPresenter by forwarding two user actions to it. A
 * checked change on vopCheckbox goes to onVopChecked, and a click on vopLink goes to showVop. The
 * constructor maps the views, creates one listener object per action with source ids 1 and 2, and
 * then calls invalidateAll. That sets bit 0x2, so the first executeBindings attaches both
 * listeners. Changing the presenter only sets bit 0x1, because each callback reads mPresenter when
 * its event fires.
 */
package cz.ralrara.app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.CompoundButtonBindingAdapter;

import cz.ralrara.app.R;

public class FragmentSelectTariffBindingImpl extends FragmentSelectTariffBinding implements cz.ralrara.app.generated.callback.OnClickListener.Listener, cz.ralrara.app.generated.callback.OnCheckedChangeListener.Listener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Only these three views are looked up by id. Slots 1 and 2 hold the checkbox and the
        // link, and slot 0 holds the root, for 6 slots in all.
        sViewsWithIds.put(R.id.recycler_view, 3);
        sViewsWithIds.put(R.id.checkbox_container, 4);
        sViewsWithIds.put(R.id.ghost_fragment_container, 5);
    }
    // views
    @NonNull
    private final cz.ralrara.app.view.a_redesign.RalraraBaseView mboundView0;
    // listeners
    @Nullable
    private final android.view.View.OnClickListener mCallback10;
    @Nullable
    private final android.widget.CompoundButton.OnCheckedChangeListener mCallback9;

    public FragmentSelectTariffBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private FragmentSelectTariffBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 1 reserves field slot 0 for observing the presenter, which
        // setPresenter registers through updateRegistration(0, ...).
        super(bindingComponent, root, 1
            , (android.widget.LinearLayout) bindings[4]
            , (android.widget.FrameLayout) bindings[5]
            , (androidx.recyclerview.widget.RecyclerView) bindings[3]
            , (android.widget.CheckBox) bindings[1]
            , (cz.ralrara.app.view.a_redesign.BaseTextView) bindings[2]
            );
        this.mboundView0 = (cz.ralrara.app.view.a_redesign.RalraraBaseView) bindings[0];
        this.mboundView0.setTag(null);
        this.vopCheckbox.setTag(null);
        this.vopLink.setTag(null);
        setRootTag(root);
        // listeners
        mCallback10 = new cz.ralrara.app.generated.callback.OnClickListener(this, 2);
        mCallback9 = new cz.ralrara.app.generated.callback.OnCheckedChangeListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Sets only the listener bit, so a full invalidation re-attaches both listeners
                // without reporting a presenter change.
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
        boolean variableSet = true;
        // variable id of "presenter"
        if (1 == variableId) {
            setPresenter((cz.ralrara.app.presenter.registration.SelectTariffPresenter) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setPresenter(@Nullable cz.ralrara.app.presenter.registration.SelectTariffPresenter Presenter) {
        // Registering under slot 0 before the assignment routes later change notifications from
        // the new presenter to onFieldChange.
        updateRegistration(0, Presenter);
        this.mPresenter = Presenter;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Reports property 1, the presenter, as changed and then schedules executeBindings.
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangePresenter((cz.ralrara.app.presenter.registration.SelectTariffPresenter) object, fieldId);
        }
        return false;
    }
    private boolean onChangePresenter(cz.ralrara.app.presenter.registration.SelectTariffPresenter Presenter, int fieldId) {
        // field id 0 means the whole object changed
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
        cz.ralrara.app.presenter.registration.SelectTariffPresenter presenter = mPresenter;
        // Listeners are set only on a full invalidation. For example, after setPresenter the flags
        // are 0x1, 0x1 & 0x2 is 0, and nothing is re-attached, because the callbacks look up the
        // presenter themselves.
        if ((dirtyFlags & 0x2L) != 0) {
            // The null third argument attaches no attribute-change listener, only the forwarding
            // checked-change callback.
            CompoundButtonBindingAdapter.setListeners(this.vopCheckbox, mCallback9, null);
            this.vopLink.setOnClickListener(mCallback10);
        }
    }
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        cz.ralrara.app.presenter.registration.SelectTariffPresenter presenter = mPresenter;
        boolean presenterJavaLangObjectNull = false;



        // Checks a local copy of mPresenter, so a setPresenter(null) between the check and the
        // call cannot cause a null dereference. With no presenter, the click does nothing.
        presenterJavaLangObjectNull = (presenter) != (null);
        if (presenterJavaLangObjectNull) {


            presenter.showVop();
        }
    }
    public final void _internalCallbackOnCheckedChanged(int sourceId , android.widget.CompoundButton callbackArg_0, boolean callbackArg_1) {
        cz.ralrara.app.presenter.registration.SelectTariffPresenter presenter = mPresenter;
        boolean presenterJavaLangObjectNull = false;



        presenterJavaLangObjectNull = (presenter) != (null);
        if (presenterJavaLangObjectNull) {


            // callbackArg_1 is the new checked state of vopCheckbox. With a null presenter, the
            // change is dropped.
            presenter.onVopChecked(callbackArg_1);
        }
    }
    // dirty flag: 0x1L presenter, 0x2L listener bindings
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
