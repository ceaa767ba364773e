/*
 * Gives typed access to the single language text view of the language setting row layout. The
 * static inflate overloads create a fresh view tree from that layout, and the bind overloads wrap
 * a tree that already exists. Every path ends in the ViewDataBinding helpers, which pick the
 * concrete subclass for the layout id. The overloads without a component argument pass
 * DataBindingUtil's default component.
 */
package cz.ralrara.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import cz.ralrara.app.R;

public abstract class HolderLanguageSettingBinding extends ViewDataBinding {
  /**
   * Final view reference set once in the constructor; callers write to it directly because no
   * bound expressions exist.
   */
  @NonNull
  public final AppCompatTextView language;

  /**
   * Only subclasses call this, passing the view they pulled out of the mapped bindings array.
   */
  protected HolderLanguageSettingBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatTextView language) {
    super(_bindingComponent, _root, _localFieldCount);
    this.language = language;
  }

  /**
   * Passes root and attachToRoot through unchanged, so the usual rule holds: with attachToRoot
   * false, root only supplies layout params and the caller adds the view itself.
   */
  @NonNull
  public static HolderLanguageSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static HolderLanguageSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<HolderLanguageSettingBinding>inflateInternal(inflater, R.layout.holder_language_setting, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent and without attaching, so the returned root has no layout params from
   * a container until someone adds it.
   */
  @NonNull
  public static HolderLanguageSettingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static HolderLanguageSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<HolderLanguageSettingBinding>inflateInternal(inflater, R.layout.holder_language_setting, null, false, component);
  }

  /**
   * Use this for a view inflated elsewhere from holder_language_setting; the cast in the overload
   * below fails if the view came from a different layout.
   */
  public static HolderLanguageSettingBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static HolderLanguageSettingBinding bind(@NonNull View view, @Nullable Object component) {
    return (HolderLanguageSettingBinding)bind(component, view, R.layout.holder_language_setting);
  }
}
