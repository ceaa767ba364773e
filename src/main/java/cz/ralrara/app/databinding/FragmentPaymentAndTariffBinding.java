/*
 * Gives a typed handle to the inflated fragment_payment_and_tariff layout, which exposes no view
 * fields and no variables. The inflate and bind overloads all route to ViewDataBinding helpers
 * with R.layout.fragment_payment_and_tariff. Those without a component supply
 * DataBindingUtil.getDefaultComponent().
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

public abstract class FragmentPaymentAndTariffBinding extends ViewDataBinding {
  /**
   * Only forwards to ViewDataBinding; there are no fields to assign.
   */
  protected FragmentPaymentAndTariffBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  @NonNull
  public static FragmentPaymentAndTariffBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentPaymentAndTariffBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // When attachToRoot is false, root is used only to build layout parameters for the new tree;
    // when true, the tree is added to root.
    return ViewDataBinding.<FragmentPaymentAndTariffBinding>inflateInternal(inflater, R.layout.fragment_payment_and_tariff, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentPaymentAndTariffBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentPaymentAndTariffBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // A null parent and false give a detached tree.
    return ViewDataBinding.<FragmentPaymentAndTariffBinding>inflateInternal(inflater, R.layout.fragment_payment_and_tariff, null, false, component);
  }

  public static FragmentPaymentAndTariffBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentPaymentAndTariffBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the view came from fragment_payment_and_tariff.
    return (FragmentPaymentAndTariffBinding)bind(component, view, R.layout.fragment_payment_and_tariff);
  }
}
