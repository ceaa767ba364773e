/*
 * Binds a TariffHolder to the tariff row: the label, price, description and payment info text
 * views show its strings, and the last three are hidden when their string is empty. setHolder
 * stores the holder, sets dirty bit 0x1 and schedules a rebind, while invalidateAll sets bit 0x2.
 * executeBindings takes both bits under the lock, reads the holder once, derives every text and
 * visibility and writes them in one pass. A null holder or null associated data blanks all four
 * texts and hides price, about and payment info.
 */
package cz.ralrara.app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import cz.ralrara.app.R;

public class HolderTariffItemBindingImpl extends HolderTariffItemBinding {

    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Only the expand container and select button have ids, taking slots 5 and 6. Slots 0 to 4
     * hold the root and the four text views bound by expressions, so mapBindings is asked for 7
     * slots.
     */
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.expand_container, 5);
        sViewsWithIds.put(R.id.select_button, 6);
    }
    // views
    @Nullable
    private final cz.ralrara.app.view.a_redesign.BaseTextView mboundView1;
    @Nullable
    private final cz.ralrara.app.view.a_redesign.BaseTextView mboundView3;
    @Nullable
    private final cz.ralrara.app.view.a_redesign.BaseTextView mboundView4;

    public HolderTariffItemBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private HolderTariffItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.LinearLayout) bindings[5]
            , (android.widget.LinearLayout) bindings[0]
            , (cz.ralrara.app.view.a_redesign.BaseTextView) bindings[2]
            , (cz.ralrara.app.view.a_redesign.BaseButton) bindings[6]
            );
        // Clears the mapping tags on the root and on each bound text view, so setRootTag can
        // attach this binding to the root.
        this.itemContainer.setTag(null);
        this.mboundView1 = (cz.ralrara.app.view.a_redesign.BaseTextView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView3 = (cz.ralrara.app.view.a_redesign.BaseTextView) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView4 = (cz.ralrara.app.view.a_redesign.BaseTextView) bindings[4];
        this.mboundView4.setTag(null);
        this.price.setTag(null);

        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Sets bit 0x2 rather than the holder bit. Both are inside the 0x3 mask that
                // executeBindings tests, so either one triggers a full refresh.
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
        // Only id 2 reaches setHolder and returns true; any other id returns false and changes
        // nothing. A wrong object type with id 2 throws at the cast.
        boolean variableSet = true;
        // 2 is the binding id of the "holder" variable
        if (2 == variableId) {
            setHolder((cz.ralrara.app.core.a_redesign.holder.TariffHolder) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setHolder(@Nullable cz.ralrara.app.core.a_redesign.holder.TariffHolder Holder) {
        // Stores first, then sets the dirty bit under the lock, so a rebind that runs after the
        // flag is seen also reads the new holder. notifyPropertyChanged(2) tells listeners on the
        // holder property, and requestRebind schedules executeBindings.
        this.mHolder = Holder;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        // Takes and zeroes the bits atomically, so a setHolder arriving mid-bind sets a fresh bit
        // and causes another pass rather than being lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Reads the field once so every value below comes from the same holder, even if setHolder
        // replaces it during this pass.
        cz.ralrara.app.core.a_redesign.holder.TariffHolder holder = mHolder;
        java.lang.String holderAssociatedDataPrice = null;
        java.lang.String holderAssociatedDataAbout = null;
        java.lang.String holderAssociatedDataPaymentInfo = null;
        cz.ralrara.app.api.a_redesign.model.AvailableTariff holderAssociatedData = null;
        boolean holderAssociatedDataPriceEmpty = false;
        java.lang.CharSequence holderLabel = null;
        int boxBindingGoneBooleanTrueBooleanFalse1 = 0;
        boolean holderAssociatedDataAboutEmpty = false;
        int boxBindingGoneBooleanTrueBooleanFalse3 = 0;
        boolean holderAssociatedDataPaymentInfoEmpty = false;
        int boxBindingGoneBooleanTrueBooleanFalse2 = 0;

        // Mask 0x3 covers the holder bit and the invalidate bit; with neither set, all locals keep
        // their defaults and no view is touched.
        if ((dirtyFlags & 0x3L) != 0) {



                // A null holder leaves label and associatedData null, and every string read below
                // then stays null too.
                if (holder != null) {
                    // read holder.label
                    holderLabel = holder.getLabel();
                    // read holder.associatedData
                    holderAssociatedData = holder.getAssociatedData();
                }


                // Reads the three strings as plain fields; any of them may be null.
                if (holderAssociatedData != null) {
                    // read holder.associatedData.price
                    holderAssociatedDataPrice = holderAssociatedData.price;
                    // read holder.associatedData.about
                    holderAssociatedDataAbout = holderAssociatedData.about;
                    // read holder.associatedData.paymentInfo
                    holderAssociatedDataPaymentInfo = holderAssociatedData.paymentInfo;
                }


                // read TextUtils.isEmpty(holder.associatedData.price)
                holderAssociatedDataPriceEmpty = android.text.TextUtils.isEmpty(holderAssociatedDataPrice);
                // read TextUtils.isEmpty(holder.associatedData.about)
                holderAssociatedDataAboutEmpty = android.text.TextUtils.isEmpty(holderAssociatedDataAbout);
                // read TextUtils.isEmpty(holder.associatedData.paymentInfo)
                holderAssociatedDataPaymentInfoEmpty = android.text.TextUtils.isEmpty(holderAssociatedDataPaymentInfo);
            if((dirtyFlags & 0x3L) != 0) {
                if(holderAssociatedDataPriceEmpty) {
                        dirtyFlags |= 0x80L;
                }
                else {
                        dirtyFlags |= 0x40L;
                }
            }
            if((dirtyFlags & 0x3L) != 0) {
                if(holderAssociatedDataAboutEmpty) {
                        dirtyFlags |= 0x20L;
                }
                else {
                        dirtyFlags |= 0x10L;
                }
            }
            if((dirtyFlags & 0x3L) != 0) {
                if(holderAssociatedDataPaymentInfoEmpty) {
                        dirtyFlags |= 0x8L;
                }
                else {
                        dirtyFlags |= 0x4L;
                }
            }


                // read holderAssociatedDataPriceEmpty ? View.GONE : View.VISIBLE
                boxBindingGoneBooleanTrueBooleanFalse1 = ((holderAssociatedDataPriceEmpty) ? (android.view.View.GONE) : (android.view.View.VISIBLE));
                // read holderAssociatedDataAboutEmpty ? View.GONE : View.VISIBLE
                boxBindingGoneBooleanTrueBooleanFalse3 = ((holderAssociatedDataAboutEmpty) ? (android.view.View.GONE) : (android.view.View.VISIBLE));
                // read holderAssociatedDataPaymentInfoEmpty ? View.GONE : View.VISIBLE
                boxBindingGoneBooleanTrueBooleanFalse2 = ((holderAssociatedDataPaymentInfoEmpty) ? (android.view.View.GONE) : (android.view.View.VISIBLE));
        }
        // The same mask as above, so views change only when the values were just derived. With a
        // null holder, all four texts become null and the three detail views become GONE.
        if ((dirtyFlags & 0x3L) != 0) {

            // The label view has no visibility rule; an empty label leaves it visible with no
            // text.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView1, holderLabel);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView3, holderAssociatedDataAbout);
            this.mboundView3.setVisibility(boxBindingGoneBooleanTrueBooleanFalse3);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView4, holderAssociatedDataPaymentInfo);
            this.mboundView4.setVisibility(boxBindingGoneBooleanTrueBooleanFalse2);
            // TextViewBindingAdapter.setText skips the write when the new text matches the current
            // one, which avoids needless relayout on repeat binds.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.price, holderAssociatedDataPrice);
            this.price.setVisibility(boxBindingGoneBooleanTrueBooleanFalse1);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): holder
        flag 1 (0x2L): null
        flag 2 (0x4L): TextUtils.isEmpty(holder.associatedData.paymentInfo) ? View.GONE : View.VISIBLE
        flag 3 (0x8L): TextUtils.isEmpty(holder.associatedData.paymentInfo) ? View.GONE : View.VISIBLE
        flag 4 (0x10L): TextUtils.isEmpty(holder.associatedData.about) ? View.GONE : View.VISIBLE
        flag 5 (0x20L): TextUtils.isEmpty(holder.associatedData.about) ? View.GONE : View.VISIBLE
        flag 6 (0x40L): TextUtils.isEmpty(holder.associatedData.price) ? View.GONE : View.VISIBLE
        flag 7 (0x80L): TextUtils.isEmpty(holder.associatedData.price) ? View.GONE : View.VISIBLE
    flag mapping end*/
}
