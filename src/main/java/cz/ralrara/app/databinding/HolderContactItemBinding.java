/*
 * Binds one contact list item: a title, a description and an image, each held as a final, non-null
 * field. The static factories inflate R.layout.holder_contact_item or bind a view already inflated
 * from it. Calls without a component pass DataBindingUtil's default through to the overloads
 * marked deprecated. Those overloads reach inflateInternal or bind with this layout id.
 */
package cz.ralrara.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import cz.ralrara.app.R;

public abstract class HolderContactItemBinding extends ViewDataBinding {
  @NonNull
  public final TextView description;

  @NonNull
  public final ImageView image;

  @NonNull
  public final TextView title;

  protected HolderContactItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView description,
      ImageView image,
      TextView title) {
    super(_bindingComponent, _root, _localFieldCount);
    this.description = description;
    this.image = image;
    this.title = title;
  }

  @NonNull
  public static HolderContactItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static HolderContactItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // For item views, root is usually the parent list with attachToRoot false, so layout
    // parameters come from the parent without adding the view.
    return ViewDataBinding.<HolderContactItemBinding>inflateInternal(inflater, R.layout.holder_contact_item, root, attachToRoot, component);
  }

  @NonNull
  public static HolderContactItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static HolderContactItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Without a parent, the item's root layout_* attributes have no container to be resolved
    // against.
    return ViewDataBinding.<HolderContactItemBinding>inflateInternal(inflater, R.layout.holder_contact_item, null, false, component);
  }

  public static HolderContactItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static HolderContactItemBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast is valid only when the view was inflated from holder_contact_item.
    return (HolderContactItemBinding)bind(component, view, R.layout.holder_contact_item);
  }
}
