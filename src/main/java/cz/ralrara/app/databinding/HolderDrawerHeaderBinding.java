/*
 * Declares the drawer-header binding with its name text, membership text and membership button,
 * plus static ways to get one. Each inflate overload ends in ViewDataBinding.inflateInternal with
 * R.layout.holder_drawer_header, and the shorter ones fill in DataBindingUtil's default component.
 * bind instead wraps a view that is already inflated. A concrete subclass fills the three final
 * fields through the protected constructor.
 */
package cz.ralrara.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import cz.ralrara.app.R;

public abstract class HolderDrawerHeaderBinding extends ViewDataBinding {
  @NonNull
  public final Button btnMembership;

  @NonNull
  public final TextView membership;

  @NonNull
  public final TextView name;

  protected HolderDrawerHeaderBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button btnMembership,
      TextView membership,
      TextView name) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnMembership = btnMembership;
    this.membership = membership;
    this.name = name;
  }

  @NonNull
  public static HolderDrawerHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static HolderDrawerHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot false, root only lends its layout parameters and the header is not added
    // to it.
    return ViewDataBinding.<HolderDrawerHeaderBinding>inflateInternal(inflater, R.layout.holder_drawer_header, root, attachToRoot, component);
  }

  @NonNull
  public static HolderDrawerHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static HolderDrawerHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With no parent, the layout parameters declared on the layout's root are not applied.
    return ViewDataBinding.<HolderDrawerHeaderBinding>inflateInternal(inflater, R.layout.holder_drawer_header, null, false, component);
  }

  public static HolderDrawerHeaderBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static HolderDrawerHeaderBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id tells the library which binding to build for view.
    return (HolderDrawerHeaderBinding)bind(component, view, R.layout.holder_drawer_header);
  }
}
