/*
 * Exposes the tariff row's containers, price text and select button, and carries a TariffHolder
 * variable for the layout. The subclass turns a new holder into text and visibility updates on its
 * next rebind. The inflate overloads create the tree from holder_tariff_item, and the bind
 * overloads wrap one that already exists. Every path goes through the ViewDataBinding helpers with
 * DataBindingUtil's default component unless one is supplied. Only the four fields here are
 * public; the other bound text views stay private to the subclass.
 */
package cz.ralrara.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import cz.ralrara.app.R;
import cz.ralrara.app.core.a_redesign.holder.TariffHolder;
import cz.ralrara.app.view.a_redesign.BaseButton;
import cz.ralrara.app.view.a_redesign.BaseTextView;

public abstract class HolderTariffItemBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout expandContainer;

  @NonNull
  public final LinearLayout itemContainer;

  @NonNull
  public final BaseTextView price;

  @NonNull
  public final BaseButton selectButton;

  @Bindable
  protected TariffHolder mHolder;

  protected HolderTariffItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout expandContainer, LinearLayout itemContainer, BaseTextView price,
      BaseButton selectButton) {
    super(_bindingComponent, _root, _localFieldCount);
    this.expandContainer = expandContainer;
    this.itemContainer = itemContainer;
    this.price = price;
    this.selectButton = selectButton;
  }

  /**
   * The implementation stores the holder, marks it dirty and schedules a rebind.
   */
  public abstract void setHolder(@Nullable TariffHolder holder);

  @Nullable
  public TariffHolder getHolder() {
    return mHolder;
  }

  @NonNull
  public static HolderTariffItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Passes root and attachToRoot through; with attachToRoot false the caller adds the returned
    // root itself.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static HolderTariffItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<HolderTariffItemBinding>inflateInternal(inflater, R.layout.holder_tariff_item, root, attachToRoot, component);
  }

  @NonNull
  public static HolderTariffItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so no container layout params apply yet.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static HolderTariffItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<HolderTariffItemBinding>inflateInternal(inflater, R.layout.holder_tariff_item, null, false, component);
  }

  public static HolderTariffItemBinding bind(@NonNull View view) {
    // Wraps a tree already inflated from holder_tariff_item; the cast below fails for any other
    // layout.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static HolderTariffItemBinding bind(@NonNull View view, @Nullable Object component) {
    return (HolderTariffItemBinding)bind(component, view, R.layout.holder_tariff_item);
  }
}
