/*
 * Gives the fragment_setup_card layout a binding type with no view fields and no variables, so
 * callers use it for its root view. The inflate overloads pass R.layout.fragment_setup_card to
 * ViewDataBinding.inflateInternal and use DataBindingUtil.getDefaultComponent() when no component
 * is given. The bind overloads wrap a view that was already inflated.
 */
package cz.ralrara.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import cz.ralrara.app.R;

public abstract class FragmentSetupCardBinding extends ViewDataBinding {
  /**
   * Only the component, the root and the local field count reach the base class, since this type
   * holds no view references.
   */
  protected FragmentSetupCardBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  @NonNull
  public static FragmentSetupCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentSetupCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentSetupCardBinding>inflateInternal(inflater, R.layout.fragment_setup_card, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentSetupCardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentSetupCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates without a parent, so attaching the root is left to the caller.
    return ViewDataBinding.<FragmentSetupCardBinding>inflateInternal(inflater, R.layout.fragment_setup_card, null, false, component);
  }

  public static FragmentSetupCardBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentSetupCardBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast requires the view to come from fragment_setup_card.
    return (FragmentSetupCardBinding)bind(component, view, R.layout.fragment_setup_card);
  }
}
