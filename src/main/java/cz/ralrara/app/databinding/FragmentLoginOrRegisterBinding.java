/*
 * Abstract view binding for the fragment_login_or_register layout: it exposes five views (continue
 * button, forgot-password text, the FacebookLoginButton, and the password and username fields) as
 * final fields, and holds a nullable LoginOrRegisterPresenter for the subclass to assign. The
 * inflate overloads build the tree from this layout id, and the bind overloads wrap an inflated
 * view. Each overload without a component argument forwards DataBindingUtil.getDefaultComponent()
 * to its deprecated variant.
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
import cz.ralrara.app.presenter.registration.LoginOrRegisterPresenter;
import cz.ralrara.app.view.FacebookLoginButton;
import cz.ralrara.app.view.a_redesign.BaseButton;
import cz.ralrara.app.view.a_redesign.BaseEditText;
import cz.ralrara.app.view.a_redesign.BaseTextView;

public abstract class FragmentLoginOrRegisterBinding extends ViewDataBinding {
  @NonNull
  public final BaseButton btnContinue;

  /**
   * A text view, not a button type, despite the field name; click handling depends on how the
   * layout or caller sets it up.
   */
  @NonNull
  public final BaseTextView btnForgotPassword;

  @NonNull
  public final FacebookLoginButton btnRegisterFb;

  @NonNull
  public final BaseEditText password;

  @NonNull
  public final BaseEditText username;

  /**
   * Protected for the subclass setter; it remains null until a presenter is assigned.
   */
  @Bindable
  protected LoginOrRegisterPresenter mPresenter;

  /**
   * The view arguments come in field-name order, which differs from the subclass's id-table order;
   * for example, username is the last argument but slot 1 in the mapped array.
   */
  protected FragmentLoginOrRegisterBinding(Object _bindingComponent, View _root, int _localFieldCount, BaseButton btnContinue, BaseTextView btnForgotPassword, FacebookLoginButton btnRegisterFb, BaseEditText password, BaseEditText username) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnContinue = btnContinue;
    this.btnForgotPassword = btnForgotPassword;
    this.btnRegisterFb = btnRegisterFb;
    this.password = password;
    this.username = username;
  }

  /**
   * The subclass implements this and decides whether a presenter change triggers a rebind.
   */
  public abstract void setPresenter(@Nullable LoginOrRegisterPresenter presenter);

  @Nullable
  public LoginOrRegisterPresenter getPresenter() {
    return mPresenter;
  }

  @NonNull
  public static FragmentLoginOrRegisterBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    // The parent's layout params apply to the inflated root, and attachToRoot decides whether the
    // root is also added to it.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentLoginOrRegisterBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentLoginOrRegisterBinding>inflateInternal(inflater, R.layout.fragment_login_or_register, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentLoginOrRegisterBinding inflate(@NonNull LayoutInflater inflater) {
    // Detached inflation: there is no parent, so the caller must add the returned root itself.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentLoginOrRegisterBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Passes the component through to inflateInternal, which uses it for the resulting binding.
    return ViewDataBinding.<FragmentLoginOrRegisterBinding>inflateInternal(inflater, R.layout.fragment_login_or_register, null, false, component);
  }

  public static FragmentLoginOrRegisterBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentLoginOrRegisterBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must come from fragment_login_or_register, because that layout id selects the
    // binding that is created.
    return (FragmentLoginOrRegisterBinding)bind(component, view, R.layout.fragment_login_or_register);
  }
}
