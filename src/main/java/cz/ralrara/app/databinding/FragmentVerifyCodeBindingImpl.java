/*
 * Concrete binding for the verify-code screen: it shows two header texts from a
 * VerifyCodePresenter and forwards continue-button clicks to it. setPresenter observes the
 * presenter as local field 0, sets dirty bit 0x1 and requests a rebind. A presenter change
 * reported with field id 0 sets the same bit through onFieldChange. executeBindings snapshots and
 * clears the bits, rereads both header texts when either bit is set, and attaches the click
 * listener only when bit 0x2 is set. Clicks go through mCallback11 to _internalCallbackOnClick,
 * which reads the presenter current at click time.
 */
package cz.ralrara.app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import cz.ralrara.app.R;
import cz.ralrara.app.presenter.registration.VerifyCodePresenter;

public class FragmentVerifyCodeBindingImpl extends FragmentVerifyCodeBinding implements cz.ralrara.app.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Only views without expressions are listed, in slots 4–6. Slots 1–3 (title, description,
        // button) are the views whose tags the constructor clears.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.logo, 4);
        sViewsWithIds.put(R.id.code, 5);
        sViewsWithIds.put(R.id.send_sms_text, 6);
    }
    // views
    @NonNull
    private final cz.ralrara.app.view.a_redesign.RalraraBaseView mboundView0;
    // listeners
    @Nullable
    private final android.view.View.OnClickListener mCallback11;

    public FragmentVerifyCodeBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Seven slots: the root plus six views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private FragmentVerifyCodeBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One local observable field, the presenter, which setPresenter registers at index 0.
        super(bindingComponent, root, 1
            , (cz.ralrara.app.view.a_redesign.BaseEditText) bindings[5]
            , (cz.ralrara.app.view.a_redesign.BaseButton) bindings[3]
            , (android.widget.ImageView) bindings[4]
            , (cz.ralrara.app.view.a_redesign.BaseTextView) bindings[2]
            , (cz.ralrara.app.view.a_redesign.BaseTextView) bindings[1]
            , (cz.ralrara.app.view.a_redesign.BaseTextView) bindings[6]
            );
        this.continueButton.setTag(null);
        this.logoDescriptionDescription.setTag(null);
        this.logoDescriptionTitle.setTag(null);
        this.mboundView0 = (cz.ralrara.app.view.a_redesign.RalraraBaseView) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // listeners
        mCallback11 = new cz.ralrara.app.generated.callback.OnClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2 is the full-invalidate bit. Example: with flags 0x2, 0x2 & 0x3 is nonzero,
                // so the headers refresh, and 0x2 & 0x2 is nonzero, so the listener is set.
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
        // Id 1 is the presenter's variable id, the same value passed to notifyPropertyChanged. Any
        // other id returns false to show the variable was not accepted.
        if (1 == variableId) {
            setPresenter((VerifyCodePresenter) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setPresenter(@Nullable VerifyCodePresenter Presenter) {
        // Registering at index 0 replaces whatever object was observed there before, so change
        // callbacks come only from the current presenter.
        updateRegistration(0, Presenter);
        this.mPresenter = Presenter;
        synchronized(this) {
            // Sets only bit 0x1: a presenter swap refreshes the texts without reattaching the
            // listener. Example: 0x1 & 0x2 is 0, so the listener step is skipped.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangePresenter((VerifyCodePresenter) object, fieldId);
        }
        return false;
    }
    private boolean onChangePresenter(VerifyCodePresenter Presenter, int fieldId) {
        // Only field id 0 marks the presenter dirty. Any other id returns false and triggers no
        // rebind.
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
        // Read once into a local so that both header values come from the same presenter even if
        // mPresenter changes during the method.
        VerifyCodePresenter presenter = mPresenter;
        java.lang.String presenterHeaderTitle = null;
        java.lang.CharSequence presenterHeaderDescription = null;

        if ((dirtyFlags & 0x3L) != 0) {



                // With a null presenter both values stay null and are still passed to setText, so
                // the header views get null text.
                if (presenter != null) {
                    // read presenter.headerTitle
                    presenterHeaderTitle = presenter.getHeaderTitle();
                    // read presenter.headerDescription
                    presenterHeaderDescription = presenter.getHeaderDescription();
                }
        }
        // batch finished
        if ((dirtyFlags & 0x2L) != 0) {

            this.continueButton.setOnClickListener(mCallback11);
        }
        if ((dirtyFlags & 0x3L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.logoDescriptionDescription, presenterHeaderDescription);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.logoDescriptionTitle, presenterHeaderTitle);
        }
    }
    // callback impls
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        VerifyCodePresenter presenter = mPresenter;
        boolean presenterJavaLangObjectNull = false;



        // Because of this null check, a click before setPresenter, or after setPresenter(null),
        // does nothing.
        presenterJavaLangObjectNull = (presenter) != (null);
        if (presenterJavaLangObjectNull) {


            presenter.onContinueButtonClick();
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): presenter
        flag 1 (0x2L): null
    flag mapping end*/
}
