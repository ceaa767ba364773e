/*
 * Gives typed access to the ten views of the fragment_return_success layout and provides the
 * static entry points that create or attach the binding. Every inflate overload ends in
 * ViewDataBinding.inflateInternal with that layout id, and the bind overloads wrap a view that
 * already exists. Overloads without a component argument pass
 * DataBindingUtil.getDefaultComponent(). The protected constructor receives each view already
 * looked up and keeps it in a final field, so a subclass must supply the views in the declared
 * order. No bindable variable is declared, so these view fields are the only state.
 */
package cz.ralrara.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatRatingBar;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

import cz.ralrara.app.R;

public abstract class FragmentReturnSuccessBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatImageView backButton;

  @NonNull
  public final FloatingActionButton continueButton;

  @NonNull
  public final AppCompatEditText editText;

  @NonNull
  public final AppCompatTextView message1;

  @NonNull
  public final AppCompatTextView message2;

  @NonNull
  public final AppCompatRatingBar ratingBar;

  @NonNull
  public final AppCompatTextView ratingBarTitle;

  @NonNull
  public final AppCompatImageView returnImage;

  @NonNull
  public final LinearLayout returnSuccessToolbar;

  @NonNull
  public final RelativeLayout textRatingContainer;

  /**
   * Views arrive by position, and several parameters share a type, such as message1 and message2
   * or backButton and returnImage. Swapping two of them would still compile but would put the
   * wrong view in each field.
   */
  protected FragmentReturnSuccessBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatImageView backButton, FloatingActionButton continueButton,
      AppCompatEditText editText, AppCompatTextView message1, AppCompatTextView message2,
      AppCompatRatingBar ratingBar, AppCompatTextView ratingBarTitle,
      AppCompatImageView returnImage, LinearLayout returnSuccessToolbar,
      RelativeLayout textRatingContainer) {
    super(_bindingComponent, _root, _localFieldCount);
    this.backButton = backButton;
    this.continueButton = continueButton;
    this.editText = editText;
    this.message1 = message1;
    this.message2 = message2;
    this.ratingBar = ratingBar;
    this.ratingBarTitle = ratingBarTitle;
    this.returnImage = returnImage;
    this.returnSuccessToolbar = returnSuccessToolbar;
    this.textRatingContainer = textRatingContainer;
  }

  @NonNull
  public static FragmentReturnSuccessBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates to the four-argument overload with the default component. attachToRoot still
    // decides whether the inflated tree is added to root.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentReturnSuccessBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentReturnSuccessBinding>inflateInternal(inflater, R.layout.fragment_return_success, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentReturnSuccessBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentReturnSuccessBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes a null parent and false, so the returned root has no parent and the caller attaches
    // it.
    return ViewDataBinding.<FragmentReturnSuccessBinding>inflateInternal(inflater, R.layout.fragment_return_success, null, false, component);
  }

  public static FragmentReturnSuccessBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentReturnSuccessBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id tells the base bind which layout the view belongs to. The result is then cast
    // to this type, so the view must come from fragment_return_success.
    return (FragmentReturnSuccessBinding)bind(component, view, R.layout.fragment_return_success);
  }
}
