/*
 * Binds the registration form: username and password inputs, a checkbox with its link text, the
 * register button, a plain text view and the bottom container. Each is exposed as a final,
 * non-null field. A RegistrationPresenter variable sits in mPresenter; storing it is left to
 * subclasses through the abstract setPresenter, and getPresenter reads the field back. The static
 * factories inflate R.layout.fragment_register or bind an existing view from it. They pass the
 * default component unless one is supplied.
 */
package cz.ralrara.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import cz.ralrara.app.R;
import cz.ralrara.app.presenter.registration.RegistrationPresenter;
import cz.ralrara.app.view.a_redesign.BaseButton;
import cz.ralrara.app.view.a_redesign.BaseEditText;
import cz.ralrara.app.view.a_redesign.BaseTextView;

public abstract class FragmentRegisterBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout bottomContainer;

  @NonNull
  public final BaseEditText password;

  @NonNull
  public final BaseButton registerButton;

  @NonNull
  public final TextView textView;

  @NonNull
  public final BaseEditText username;

  @NonNull
  public final CheckBox vopCheckbox;

  @NonNull
  public final BaseTextView vopLink;

  @Bindable
  protected RegistrationPresenter mPresenter;

  protected FragmentRegisterBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout bottomContainer,
      BaseEditText password,
      BaseButton registerButton,
      TextView textView,
      BaseEditText username,
      CheckBox vopCheckbox,
      BaseTextView vopLink) {
    super(_bindingComponent, _root, _localFieldCount);
    this.bottomContainer = bottomContainer;
    this.password = password;
    this.registerButton = registerButton;
    this.textView = textView;
    this.username = username;
    this.vopCheckbox = vopCheckbox;
    this.vopLink = vopLink;
  }

  /**
   * Abstract so the concrete binding decides how assigning the presenter updates its views.
   */
  public abstract void setPresenter(@Nullable RegistrationPresenter presenter);

  @Nullable
  public RegistrationPresenter getPresenter() {
    // Returns the stored field directly, so it is null before any presenter is set or after
    // setPresenter(null).
    return mPresenter;
  }

  @NonNull
  public static FragmentRegisterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentRegisterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Every inflate path reaches this call, which ties the result to R.layout.fragment_register.
    return ViewDataBinding.<FragmentRegisterBinding>inflateInternal(inflater, R.layout.fragment_register, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentRegisterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentRegisterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent, so the root's layout parameters are not applied until the caller
    // attaches the view.
    return ViewDataBinding.<FragmentRegisterBinding>inflateInternal(inflater, R.layout.fragment_register, null, false, component);
  }

  public static FragmentRegisterBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentRegisterBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the view was inflated from fragment_register.
    return (FragmentRegisterBinding)bind(component, view, R.layout.fragment_register);
  }
}
