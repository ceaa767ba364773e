/*
 * Gives typed access to the inflated fragment_mutu_link layout. It holds two BaseButton views and
 * one TextView, each assigned once in the constructor, plus a MutuLinkPresenter variable set by
 * the subclass. Every static factory ends in a ViewDataBinding helper with
 * R.layout.fragment_mutu_link, and overloads without a component pass
 * DataBindingUtil.getDefaultComponent(). Callers inflate or bind first, then set the presenter.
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
import cz.ralrara.app.presenter.MutuLinkPresenter;
import cz.ralrara.app.view.a_redesign.BaseButton;

public abstract class FragmentMutuLinkBinding extends ViewDataBinding {
  @NonNull
  public final BaseButton cancelLinkingButton;

  /**
   * Declared as a plain TextView rather than a BaseButton, so BaseButton methods are not available
   * on it.
   */
  @NonNull
  public final TextView linkAnotherAccountButton;

  @NonNull
  public final BaseButton linkButton;

  /**
   * Null until the subclass's setPresenter stores a value; getPresenter returns the last one
   * stored.
   */
  @Bindable
  protected MutuLinkPresenter mPresenter;

  /**
   * View parameters come in alphabetical order of field name, and the subclass must pass the
   * matching slots in that order.
   */
  protected FragmentMutuLinkBinding(Object _bindingComponent, View _root, int _localFieldCount, BaseButton cancelLinkingButton, TextView linkAnotherAccountButton, BaseButton linkButton) {
    super(_bindingComponent, _root, _localFieldCount);
    this.cancelLinkingButton = cancelLinkingButton;
    this.linkAnotherAccountButton = linkAnotherAccountButton;
    this.linkButton = linkButton;
  }

  public abstract void setPresenter(@Nullable MutuLinkPresenter presenter);

  @Nullable
  public MutuLinkPresenter getPresenter() {
    return mPresenter;
  }

  @NonNull
  public static FragmentMutuLinkBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentMutuLinkBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // attachToRoot true adds the inflated tree to root; false uses root only for layout
    // parameters.
    return ViewDataBinding.<FragmentMutuLinkBinding>inflateInternal(inflater, R.layout.fragment_mutu_link, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentMutuLinkBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentMutuLinkBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // A null parent and false give a detached tree.
    return ViewDataBinding.<FragmentMutuLinkBinding>inflateInternal(inflater, R.layout.fragment_mutu_link, null, false, component);
  }

  public static FragmentMutuLinkBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentMutuLinkBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the view was inflated from fragment_mutu_link.
    return (FragmentMutuLinkBinding)bind(component, view, R.layout.fragment_mutu_link);
  }
}
