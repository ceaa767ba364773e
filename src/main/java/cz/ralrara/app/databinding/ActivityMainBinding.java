/*
 * Typed access to the activity_main layout, with final fields for its DrawerLayout root,
 * drawerRecyclerView, fragmentContainer, centerLogo, ralraraBaseView and toolbar, set once by the
 * subclass constructor. The inflate overloads all reach ViewDataBinding.inflateInternal with
 * R.layout.activity_main, and bind wraps an existing view of that layout. The overloads lacking a
 * component argument supply DataBindingUtil.getDefaultComponent().
 */
package cz.ralrara.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.RecyclerView;

import cz.ralrara.app.R;
import cz.ralrara.app.view.a_redesign.RalraraBaseView;
import cz.ralrara.app.view.a_redesign.RalraraToolbar;

public abstract class ActivityMainBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatImageView centerLogo;

  @NonNull
  public final DrawerLayout drawerLayout;

  @NonNull
  public final RecyclerView drawerRecyclerView;

  @NonNull
  public final FrameLayout fragmentContainer;

  @NonNull
  public final RalraraBaseView ralraraBaseView;

  @NonNull
  public final RalraraToolbar toolbar;

  /**
   * ActivityMainBindingImpl passes the views by position in exactly this parameter order, with
   * _localFieldCount 0.
   */
  protected ActivityMainBinding(Object _bindingComponent, View _root, int _localFieldCount, AppCompatImageView centerLogo, DrawerLayout drawerLayout, RecyclerView drawerRecyclerView, FrameLayout fragmentContainer, RalraraBaseView ralraraBaseView, RalraraToolbar toolbar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.centerLogo = centerLogo;
    this.drawerLayout = drawerLayout;
    this.drawerRecyclerView = drawerRecyclerView;
    this.fragmentContainer = fragmentContainer;
    this.ralraraBaseView = ralraraBaseView;
    this.toolbar = toolbar;
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityMainBinding>inflateInternal(inflater, R.layout.activity_main, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<ActivityMainBinding>inflateInternal(inflater, R.layout.activity_main, null, false, component);
  }

  /**
   * Expects the root view of an activity_main tree and casts the ViewDataBinding.bind result to
   * this type.
   */
  public static ActivityMainBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityMainBinding bind(@NonNull View view, @Nullable Object component) {
    return (ActivityMainBinding)bind(component, view, R.layout.activity_main);
  }
}
