/*
 * Declares typed references to five views of fragment_select_tariff and a bindable presenter slot,
 * along with the static ways to create or attach the binding. All inflate and bind overloads name
 * R.layout.fragment_select_tariff and fall back to DataBindingUtil.getDefaultComponent() when no
 * component is given. The presenter is read through getPresenter but written only through the
 * abstract setPresenter. This lets the implementation register the presenter for change tracking
 * and schedule a rebind.
 */
package cz.ralrara.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import cz.ralrara.app.R;
import cz.ralrara.app.presenter.registration.SelectTariffPresenter;
import cz.ralrara.app.view.a_redesign.BaseTextView;

public abstract class FragmentSelectTariffBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout checkboxContainer;

  @NonNull
  public final FrameLayout ghostFragmentContainer;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final CheckBox vopCheckbox;

  @NonNull
  public final BaseTextView vopLink;

  /**
   * Holds the current presenter, or null until one is set. Write it only through setPresenter,
   * which also marks the binding dirty.
   */
  @Bindable
  protected SelectTariffPresenter mPresenter;

  protected FragmentSelectTariffBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout checkboxContainer, FrameLayout ghostFragmentContainer,
      RecyclerView recyclerView, CheckBox vopCheckbox, BaseTextView vopLink) {
    super(_bindingComponent, _root, _localFieldCount);
    this.checkboxContainer = checkboxContainer;
    this.ghostFragmentContainer = ghostFragmentContainer;
    this.recyclerView = recyclerView;
    this.vopCheckbox = vopCheckbox;
    this.vopLink = vopLink;
  }

  /**
   * The implementation stores the value in mPresenter, and getPresenter returns that field as is.
   */
  public abstract void setPresenter(@Nullable SelectTariffPresenter presenter);

  @Nullable
  public SelectTariffPresenter getPresenter() {
    // Returns null until setPresenter has been called.
    return mPresenter;
  }

  @NonNull
  public static FragmentSelectTariffBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentSelectTariffBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentSelectTariffBinding>inflateInternal(inflater, R.layout.fragment_select_tariff, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentSelectTariffBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentSelectTariffBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with a null parent and false, so the caller has to attach the returned root itself.
    return ViewDataBinding.<FragmentSelectTariffBinding>inflateInternal(inflater, R.layout.fragment_select_tariff, null, false, component);
  }

  public static FragmentSelectTariffBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentSelectTariffBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast requires the view to have been inflated from fragment_select_tariff.
    return (FragmentSelectTariffBinding)bind(component, view, R.layout.fragment_select_tariff);
  }
}
