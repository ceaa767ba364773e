/*
 * Gives typed access to the inflated fragment_messages layout. It exposes the RecyclerView from
 * that layout and carries a MessagesPresenter variable whose setter the subclass supplies. Every
 * static factory ends in a ViewDataBinding helper with R.layout.fragment_messages, and the
 * overloads that take no component fill in DataBindingUtil.getDefaultComponent(). A caller
 * inflates or binds first, then hands the presenter over through setPresenter.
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
import androidx.recyclerview.widget.RecyclerView;

import cz.ralrara.app.R;
import cz.ralrara.app.presenter.MessagesPresenter;

public abstract class FragmentMessagesBinding extends ViewDataBinding {
  /**
   * Assigned once in the constructor and final, so it names the same view for the life of this
   * binding.
   */
  @NonNull
  public final RecyclerView recyclerMessages;

  /**
   * Written only by the subclass's setPresenter and read by getPresenter; null until a presenter
   * is set.
   */
  @Bindable
  protected MessagesPresenter mPresenter;

  protected FragmentMessagesBinding(Object _bindingComponent, View _root, int _localFieldCount, RecyclerView recyclerMessages) {
    super(_bindingComponent, _root, _localFieldCount);
    this.recyclerMessages = recyclerMessages;
  }

  public abstract void setPresenter(@Nullable MessagesPresenter presenter);

  @Nullable
  public MessagesPresenter getPresenter() {
    return mPresenter;
  }

  @NonNull
  public static FragmentMessagesBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentMessagesBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true the inflated tree is added to root; with false, root only supplies
    // layout parameters.
    return ViewDataBinding.<FragmentMessagesBinding>inflateInternal(inflater, R.layout.fragment_messages, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentMessagesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentMessagesBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // A null parent with false gives a detached tree whose root layout parameters are not resolved
    // against any parent.
    return ViewDataBinding.<FragmentMessagesBinding>inflateInternal(inflater, R.layout.fragment_messages, null, false, component);
  }

  public static FragmentMessagesBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentMessagesBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the view was inflated from fragment_messages.
    return (FragmentMessagesBinding)bind(component, view, R.layout.fragment_messages);
  }
}
