/*
 * Connects the registration screen's views to a RegistrationPresenter. The constructor finds the
 * views through mapBindings, creates three callbacks tagged with source ids 1 to 3 and calls
 * invalidateAll. That sets dirty bit 0x2 and schedules executeBindings, which attaches the
 * callbacks to the register button, vopCheckbox and vopLink. setPresenter only stores the
 * presenter and marks bit 0x1. Each callback reads mPresenter when it fires, so a later presenter
 * takes effect without attaching the listeners again. All reads and writes of mDirtyFlags
 * synchronize on the binding.
 */
package cz.ralrara.app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import cz.ralrara.app.R;
import cz.ralrara.app.presenter.registration.RegistrationPresenter;

/**
 * Implements both callback listener interfaces, so all three callbacks arrive at this one object,
 * which dispatches on their sourceId.
 */
public class FragmentRegisterBindingImpl extends FragmentRegisterBinding implements cz.ralrara.app.generated.callback.OnClickListener.Listener, cz.ralrara.app.generated.callback.OnCheckedChangeListener.Listener {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        // Slots 5 to 8 come from view ids. Slots 0 to 4 are not in this table; the constructor
        // reads them from the bindings array and clears their tags.
        sViewsWithIds.put(R.id.bottom_container, 5);
        sViewsWithIds.put(R.id.username, 6);
        sViewsWithIds.put(R.id.password, 7);
        sViewsWithIds.put(R.id.textView, 8);
    }
    // views
    @NonNull
    private final cz.ralrara.app.view.a_redesign.RalraraBaseView mboundView0;
    @NonNull
    private final android.widget.RelativeLayout mboundView1;

    // OnClickListener
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View view) {
        // Source id 2 belongs to mCallback7 (vopLink) and 3 to mCallback8 (the register button);
        // any other id falls through and does nothing.
        switch(sourceId) {
            case 2: {
                // localize variables for thread safety
                // presenter != null
                boolean presenterJavaLangObjectNull = false;
                // presenter
                RegistrationPresenter presenter = mPresenter;


                // mPresenter is read into a local once, so a concurrent setPresenter cannot turn
                // it null between the check and the call; with no presenter the click is ignored.
                presenterJavaLangObjectNull = (presenter) != (null);
                if (presenterJavaLangObjectNull) {




                    presenter.showVop();
                }
                break;
            }
            case 3: {
                // localize variables for thread safety
                // presenter != null
                boolean presenterJavaLangObjectNull = false;
                // presenter
                RegistrationPresenter presenter = mPresenter;


                presenterJavaLangObjectNull = (presenter) != (null);
                if (presenterJavaLangObjectNull) {




                    presenter.onRegisterClick();
                }
                break;
            }
        }
    }
    // OnCheckedChangeListener
    @Override
    public final void _internalCallbackOnCheckedChanged(int sourceId, android.widget.CompoundButton button, boolean checked) {
        // localize variables for thread safety
        // presenter != null
        boolean presenterJavaLangObjectNull = false;
        // presenter
        RegistrationPresenter presenter = mPresenter;


        presenterJavaLangObjectNull = (presenter) != (null);
        if (presenterJavaLangObjectNull) {




            // sourceId is not checked because mCallback6 is the only checked-change callback; the
            // new checked state is passed through unchanged.
            presenter.onVopChecked(checked);
        }
    }

    public FragmentRegisterBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 9 is the slot count: indices 0 to 4 for the views found by tag plus the four ids in
        // sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    private FragmentRegisterBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 1 is the number of observed local fields: field 0 is the presenter, registered in
        // setPresenter and reported through onFieldChange.
        super(bindingComponent, root, 1
            , (android.widget.LinearLayout) bindings[5]
            , (cz.ralrara.app.view.a_redesign.BaseEditText) bindings[7]
            , (cz.ralrara.app.view.a_redesign.BaseButton) bindings[4]
            , (android.widget.TextView) bindings[8]
            , (cz.ralrara.app.view.a_redesign.BaseEditText) bindings[6]
            , (android.widget.CheckBox) bindings[2]
            , (cz.ralrara.app.view.a_redesign.BaseTextView) bindings[3]
            );
        this.mboundView0 = (cz.ralrara.app.view.a_redesign.RalraraBaseView) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.RelativeLayout) bindings[1];
        this.mboundView1.setTag(null);
        this.registerButton.setTag(null);
        this.vopCheckbox.setTag(null);
        this.vopLink.setTag(null);
        setRootTag(root);
        // listeners
        mCallback7 = new cz.ralrara.app.generated.callback.OnClickListener(this, 2);
        mCallback8 = new cz.ralrara.app.generated.callback.OnClickListener(this, 3);
        mCallback6 = new cz.ralrara.app.generated.callback.OnCheckedChangeListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns instead of ORing, so a pending 0x1 bit is dropped; executeBindings acts
                // only on 0x2, so nothing is lost.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any nonzero value counts, including the all-ones initial value before the
            // constructor's invalidateAll.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 1 is the presenter's variable id; any other id returns false and leaves the binding
        // unchanged.
        if (1 == variableId) {
            setPresenter((RegistrationPresenter) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setPresenter(@Nullable RegistrationPresenter Presenter) {
        // Observes the new presenter as local field 0 so its change notifications reach
        // onFieldChange; passing null clears that registration.
        updateRegistration(0, Presenter);
        this.mPresenter = Presenter;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangePresenter((RegistrationPresenter) object, fieldId);
        }
        return false;
    }
    private boolean onChangePresenter(RegistrationPresenter Presenter, int fieldId) {
        // Only fieldId 0 marks the presenter dirty; changes reported for other field ids return
        // false and schedule nothing.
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
            // Flags are copied and cleared under the lock, so a change that arrives while binding
            // runs sets new bits for the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        RegistrationPresenter presenter = mPresenter;
        // Only bit 0x2 attaches listeners, so this runs after invalidateAll; a presenter change
        // (0x1) needs no work here because the callbacks look up mPresenter when invoked.
        if ((dirtyFlags & 0x2L) != 0) {

            this.registerButton.setOnClickListener(mCallback8);
            // The null InverseBindingListener means the checked state is not written back
            // anywhere; only the change callback is attached.
            androidx.databinding.adapters.CompoundButtonBindingAdapter.setListeners(this.vopCheckbox, mCallback6, (androidx.databinding.InverseBindingListener)null);
            this.vopLink.setOnClickListener(mCallback7);
        }
    }
    // callback impls
    private final android.view.View.OnClickListener mCallback7;
    private final android.view.View.OnClickListener mCallback8;
    private final android.widget.CompoundButton.OnCheckedChangeListener mCallback6;
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): presenter
        flag 1 (0x2L): null
    flag mapping end*/
}
