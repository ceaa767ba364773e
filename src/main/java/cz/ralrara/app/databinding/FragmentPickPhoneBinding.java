/*
 * Gives typed access to the inflated fragment_pick_phone layout. It holds a BaseButton and two
 * BaseEditText inputs, each assigned once in the constructor, plus a PickPhonePresenter variable
 * set by the subclass. Each static factory calls a ViewDataBinding helper with
 * R.layout.fragment_pick_phone, and the overloads without a component supply
 * DataBindingUtil.getDefaultComponent(). Callers obtain an instance from a factory before setting
 * the presenter.
 */
package cz.ralrara.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import cz.ralrara.app.R;
import cz.ralrara.app.presenter.registration.PickPhonePresenter;
import cz.ralrara.app.view.a_redesign.BaseButton;
import cz.ralrara.app.view.a_redesign.BaseEditText;

public abstract class FragmentPickPhoneBinding extends ViewDataBinding {
  @NonNull
  public final BaseButton continueButton;

  /**
   * nameAndSurname and phone share the BaseEditText type, so the field, not the type, tells them
   * apart.
   */
  @NonNull
  public final BaseEditText nameAndSurname;

  @NonNull
  public final BaseEditText phone;

  /**
   * Null until setPresenter in the subclass stores a value; getPresenter returns it.
   */
  @Bindable
  protected PickPhonePresenter mPresenter;

  /**
   * Views are taken in alphabetical order of field name, and the subclass supplies the matching
   * slots in that order.
   */
  protected FragmentPickPhoneBinding(Object _bindingComponent, View _root, int _localFieldCount, BaseButton continueButton, BaseEditText nameAndSurname, BaseEditText phone) {
    super(_bindingComponent, _root, _localFieldCount);
    this.continueButton = continueButton;
    this.nameAndSurname = nameAndSurname;
    this.phone = phone;
  }

  public abstract void setPresenter(@Nullable PickPhonePresenter presenter);

  @Nullable
  public PickPhonePresenter getPresenter() {
    return mPresenter;
  }

  @NonNull
  public static FragmentPickPhoneBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentPickPhoneBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // attachToRoot true adds the new tree to root; false leaves it detached, using root only for
    // layout parameters.
    return ViewDataBinding.<FragmentPickPhoneBinding>inflateInternal(inflater, R.layout.fragment_pick_phone, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentPickPhoneBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentPickPhoneBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // A null parent and false give a detached tree.
    return ViewDataBinding.<FragmentPickPhoneBinding>inflateInternal(inflater, R.layout.fragment_pick_phone, null, false, component);
  }

  public static FragmentPickPhoneBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentPickPhoneBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the view came from fragment_pick_phone.
    return (FragmentPickPhoneBinding)bind(component, view, R.layout.fragment_pick_phone);
  }
}
