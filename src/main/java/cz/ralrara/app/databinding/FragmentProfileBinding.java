/*
 * Gives typed access to the inflated fragment_profile layout. It holds twenty-three view
 * references, each assigned once in the constructor, plus a ProfilePresenter variable whose setter
 * the subclass supplies. The static inflate and bind overloads all route to ViewDataBinding
 * helpers with R.layout.fragment_profile, and the component-free ones substitute
 * DataBindingUtil.getDefaultComponent(). Callers obtain an instance from a factory, then read
 * these fields directly.
 */
package cz.ralrara.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import cz.ralrara.app.R;
import cz.ralrara.app.presenter.ProfilePresenter;

public abstract class FragmentProfileBinding extends ViewDataBinding {
  @NonNull
  public final TextView addCardButton;

  @NonNull
  public final TextView btnAbout;

  @NonNull
  public final TextView btnLogout;

  /**
   * Declared as a LinearLayout, not a TextView, so code using it must treat it as a container
   * rather than read text from it.
   */
  @NonNull
  public final LinearLayout btnOwnVehicle;

  @NonNull
  public final TextView cardNumber;

  @NonNull
  public final LinearLayout cardNumberContainer;

  @NonNull
  public final TextView cardNumberTitle;

  @NonNull
  public final LinearLayout languageSettingsButton;

  @NonNull
  public final LinearLayout lineDiscountCards;

  @NonNull
  public final LinearLayout lineOwnVehicle;

  /**
   * Unlike lineDiscountCards, lineOwnVehicle and lineSubscription, this line field is a TextView,
   * so code that handles those rows together cannot cast it to LinearLayout.
   */
  @NonNull
  public final TextView lineRideHistory;

  @NonNull
  public final LinearLayout lineSubscription;

  @NonNull
  public final TextView newsletter;

  /**
   * A SwitchCompat, the only two-state control among these fields; its checked state is read with
   * isChecked.
   */
  @NonNull
  public final SwitchCompat profileTrackLocation;

  @NonNull
  public final TextView removeCardButton;

  @NonNull
  public final TextView txtCurrentLanguage;

  @NonNull
  public final TextView txtDiscountCards;

  @NonNull
  public final TextView txtEmail;

  @NonNull
  public final TextView txtMembershipLabel;

  @NonNull
  public final TextView txtOwnVehicle;

  @NonNull
  public final TextView txtPhone;

  @NonNull
  public final TextView txtSubscription;

  @NonNull
  public final TextView txtUserName;

  /**
   * Null until setPresenter runs in the subclass; getPresenter returns whatever was last stored.
   */
  @Bindable
  protected ProfilePresenter mPresenter;

  /**
   * Parameters follow the fields' alphabetical order, not the order of the view slots, and the
   * subclass is responsible for pairing each with the right slot.
   */
  protected FragmentProfileBinding(Object _bindingComponent, View _root, int _localFieldCount, TextView addCardButton, TextView btnAbout, TextView btnLogout, LinearLayout btnOwnVehicle, TextView cardNumber, LinearLayout cardNumberContainer, TextView cardNumberTitle, LinearLayout languageSettingsButton, LinearLayout lineDiscountCards, LinearLayout lineOwnVehicle, TextView lineRideHistory, LinearLayout lineSubscription, TextView newsletter, SwitchCompat profileTrackLocation, TextView removeCardButton, TextView txtCurrentLanguage, TextView txtDiscountCards, TextView txtEmail, TextView txtMembershipLabel, TextView txtOwnVehicle, TextView txtPhone, TextView txtSubscription, TextView txtUserName) {
    super(_bindingComponent, _root, _localFieldCount);
    this.addCardButton = addCardButton;
    this.btnAbout = btnAbout;
    this.btnLogout = btnLogout;
    this.btnOwnVehicle = btnOwnVehicle;
    this.cardNumber = cardNumber;
    this.cardNumberContainer = cardNumberContainer;
    this.cardNumberTitle = cardNumberTitle;
    this.languageSettingsButton = languageSettingsButton;
    this.lineDiscountCards = lineDiscountCards;
    this.lineOwnVehicle = lineOwnVehicle;
    this.lineRideHistory = lineRideHistory;
    this.lineSubscription = lineSubscription;
    this.newsletter = newsletter;
    this.profileTrackLocation = profileTrackLocation;
    this.removeCardButton = removeCardButton;
    this.txtCurrentLanguage = txtCurrentLanguage;
    this.txtDiscountCards = txtDiscountCards;
    this.txtEmail = txtEmail;
    this.txtMembershipLabel = txtMembershipLabel;
    this.txtOwnVehicle = txtOwnVehicle;
    this.txtPhone = txtPhone;
    this.txtSubscription = txtSubscription;
    this.txtUserName = txtUserName;
  }

  /**
   * Implemented by the subclass, which owns the storage and any dirty tracking for this variable.
   */
  public abstract void setPresenter(@Nullable ProfilePresenter presenter);

  @Nullable
  public ProfilePresenter getPresenter() {
    return mPresenter;
  }

  @NonNull
  public static FragmentProfileBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentProfileBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // attachToRoot decides whether the new tree is added to root or root only supplies layout
    // parameters.
    return ViewDataBinding.<FragmentProfileBinding>inflateInternal(inflater, R.layout.fragment_profile, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentProfileBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentProfileBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // A null parent means the result is detached and its root layout parameters are not resolved
    // against any parent.
    return ViewDataBinding.<FragmentProfileBinding>inflateInternal(inflater, R.layout.fragment_profile, null, false, component);
  }

  public static FragmentProfileBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentProfileBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only when the view came from fragment_profile.
    return (FragmentProfileBinding)bind(component, view, R.layout.fragment_profile);
  }
}
