/*
 * Gives typed access to the fragment_about layout, exposing the TextView with id version and a
 * bindable AboutPresenter variable. All inflate and bind overloads pass R.layout.fragment_about to
 * ViewDataBinding. The overloads without a component use DataBindingUtil.getDefaultComponent().
 * setPresenter is left to the subclass, which stores the value in mPresenter for getPresenter to
 * return.
 */
package cz.ralrara.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import cz.ralrara.app.R;
import cz.ralrara.app.presenter.AboutPresenter;

public abstract class FragmentAboutBinding extends ViewDataBinding {
  /**
   * Resolved by id during mapping and fixed for the life of the binding.
   */
  @NonNull
  public final TextView version;

  @Bindable
  protected AboutPresenter mPresenter;

  protected FragmentAboutBinding(Object _bindingComponent, View _root, int _localFieldCount, TextView version) {
    super(_bindingComponent, _root, _localFieldCount);
    this.version = version;
  }

  /**
   * The subclass in this document only stores the value in mPresenter.
   */
  public abstract void setPresenter(@Nullable AboutPresenter presenter);

  @Nullable
  public AboutPresenter getPresenter() {
    return mPresenter;
  }

  @NonNull
  public static FragmentAboutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentAboutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Passing attachToRoot true with a non-null root adds the inflated views to root.
    return ViewDataBinding.<FragmentAboutBinding>inflateInternal(inflater, R.layout.fragment_about, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentAboutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentAboutBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // There is no parent, so the root is neither attached nor given layout params from a parent.
    return ViewDataBinding.<FragmentAboutBinding>inflateInternal(inflater, R.layout.fragment_about, null, false, component);
  }

  public static FragmentAboutBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentAboutBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the view was inflated from fragment_about.
    return (FragmentAboutBinding)bind(component, view, R.layout.fragment_about);
  }
}
