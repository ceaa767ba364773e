/*
 * Holds typed references to six views of fragment_verify_code and a bindable VerifyCodePresenter,
 * along with the static entry points that inflate or attach the binding. Every inflate variant
 * ends in ViewDataBinding.inflateInternal with R.layout.fragment_verify_code. Each overload
 * without a component argument passes DataBindingUtil.getDefaultComponent(). The abstract
 * setPresenter stores the presenter in mPresenter, and getPresenter reads it back, returning null
 * until one is set.
 */
package cz.ralrara.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import cz.ralrara.app.R;
import cz.ralrara.app.presenter.registration.VerifyCodePresenter;
import cz.ralrara.app.view.a_redesign.BaseButton;
import cz.ralrara.app.view.a_redesign.BaseEditText;
import cz.ralrara.app.view.a_redesign.BaseTextView;

public abstract class FragmentVerifyCodeBinding extends ViewDataBinding {
  @NonNull
  public final BaseEditText code;

  @NonNull
  public final BaseButton continueButton;

  @NonNull
  public final ImageView logo;

  @NonNull
  public final BaseTextView logoDescriptionDescription;

  @NonNull
  public final BaseTextView logoDescriptionTitle;

  @NonNull
  public final BaseTextView sendSmsText;

  /**
   * Set only through setPresenter; it stays null until that call.
   */
  @Bindable
  protected VerifyCodePresenter mPresenter;

  /**
   * Views are assigned by position, and the three BaseTextView parameters share a type. Their
   * order is therefore not checked by the compiler.
   */
  protected FragmentVerifyCodeBinding(Object _bindingComponent, View _root, int _localFieldCount,
      BaseEditText code, BaseButton continueButton, ImageView logo,
      BaseTextView logoDescriptionDescription, BaseTextView logoDescriptionTitle,
      BaseTextView sendSmsText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.code = code;
    this.continueButton = continueButton;
    this.logo = logo;
    this.logoDescriptionDescription = logoDescriptionDescription;
    this.logoDescriptionTitle = logoDescriptionTitle;
    this.sendSmsText = sendSmsText;
  }

  /**
   * Abstract so the implementation decides how a new presenter is stored, tracked and rebound.
   */
  public abstract void setPresenter(@Nullable VerifyCodePresenter presenter);

  @Nullable
  public VerifyCodePresenter getPresenter() {
    return mPresenter;
  }

  @NonNull
  public static FragmentVerifyCodeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentVerifyCodeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // When attachToRoot is true, the inflated tree is added to root; otherwise root only supplies
    // the layout parameters.
    return ViewDataBinding.<FragmentVerifyCodeBinding>inflateInternal(inflater, R.layout.fragment_verify_code, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentVerifyCodeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentVerifyCodeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Null parent and false: the returned root is detached until the caller adds it.
    return ViewDataBinding.<FragmentVerifyCodeBinding>inflateInternal(inflater, R.layout.fragment_verify_code, null, false, component);
  }

  public static FragmentVerifyCodeBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentVerifyCodeBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast requires the view to come from fragment_verify_code.
    return (FragmentVerifyCodeBinding)bind(component, view, R.layout.fragment_verify_code);
  }
}
