/*
 * Turns an inflated layout's root view into the matching binding object, and answers the reverse
 * lookups that the data binding library asks a mapper for. A layout resource id is first reduced
 * to a small local number through INTERNAL_LAYOUT_ID_LOOKUP. A switch on that number then checks
 * the root view's tag string against the one expected for that layout, and only a match yields a
 * new binding instance. getLayoutId goes the other way, from a tag string to a layout resource id,
 * through InnerLayoutIdLookup. convertBrIdToString turns a numeric variable id into its name
 * through InnerBrLookup, and all three tables are static, filled once by static initializers and
 * only read afterwards.
 */
package cz.ralrara.app;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import cz.ralrara.app.databinding.ActivityFragmentBindingImpl;
import cz.ralrara.app.databinding.ActivityMainBindingImpl;
import cz.ralrara.app.databinding.ActivityMapBindingImpl;
import cz.ralrara.app.databinding.ActivityReturnBindingImpl;
import cz.ralrara.app.databinding.ActivitySplashBindingImpl;
import cz.ralrara.app.databinding.BottomSheetBindingImpl;
import cz.ralrara.app.databinding.DialogVerifyPhoneBindingImpl;
import cz.ralrara.app.databinding.FragmentAboutBindingImpl;
import cz.ralrara.app.databinding.FragmentBikeDetailBindingImpl;
import cz.ralrara.app.databinding.FragmentBorrowBindingImpl;
import cz.ralrara.app.databinding.FragmentBorrowOwnVehicleBindingImpl;
import cz.ralrara.app.databinding.FragmentBorrowQrBindingImpl;
import cz.ralrara.app.databinding.FragmentContactsBindingImpl;
import cz.ralrara.app.databinding.FragmentForgotPasswordBindingImpl;
import cz.ralrara.app.databinding.FragmentLanguageSettingsBindingImpl;
import cz.ralrara.app.databinding.FragmentLoginOrRegisterBindingImpl;
import cz.ralrara.app.databinding.FragmentMapBindingImpl;
import cz.ralrara.app.databinding.FragmentMessagesBindingImpl;
import cz.ralrara.app.databinding.FragmentMutuLinkBindingImpl;
import cz.ralrara.app.databinding.FragmentPaymentAndTariffBindingImpl;
import cz.ralrara.app.databinding.FragmentPaymentBindingImpl;
import cz.ralrara.app.databinding.FragmentPickPhoneBindingImpl;
import cz.ralrara.app.databinding.FragmentProfileBindingImpl;
import cz.ralrara.app.databinding.FragmentPromoCodeBindingImpl;
import cz.ralrara.app.databinding.FragmentRackDetailBindingImpl;
import cz.ralrara.app.databinding.FragmentRegisterBindingImpl;
import cz.ralrara.app.databinding.FragmentRegisterRedbullBindingImpl;
import cz.ralrara.app.databinding.FragmentReturnCameraBindingImpl;
import cz.ralrara.app.databinding.FragmentReturnMapBindingImpl;
import cz.ralrara.app.databinding.FragmentReturnSuccessBindingImpl;
import cz.ralrara.app.databinding.FragmentSelectTariffBindingImpl;
import cz.ralrara.app.databinding.FragmentSetupCardBindingImpl;
import cz.ralrara.app.databinding.FragmentVerifyCodeBindingImpl;
import cz.ralrara.app.databinding.FragmentWebBindingImpl;
import cz.ralrara.app.databinding.FragmentWebViewBindingImpl;
import cz.ralrara.app.databinding.HolderContactItemBindingImpl;
import cz.ralrara.app.databinding.HolderDrawerHeaderBindingImpl;
import cz.ralrara.app.databinding.HolderDrawerItemBindingImpl;
import cz.ralrara.app.databinding.HolderLanguageSettingBindingImpl;
import cz.ralrara.app.databinding.HolderSelectRegionBindingImpl;
import cz.ralrara.app.databinding.HolderTariffItemBindingImpl;
import cz.ralrara.app.databinding.MapReturnBikeBindingImpl;
import cz.ralrara.app.databinding.OverlayMapTopBindingImpl;
import cz.ralrara.app.databinding.RackDetailHeaderViewBindingImpl;
import cz.ralrara.app.databinding.ViewCodeBindingImpl;
import cz.ralrara.app.databinding.ViewNumberBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Serves the lookups this mapper overrides for the layouts listed below. A layout absent from
 * these tables yields null or 0 rather than an exception. Adding a layout therefore means updating
 * four places together: its constant, INTERNAL_LAYOUT_ID_LOOKUP, the switch in getDataBinder and
 * InnerLayoutIdLookup.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Local layout numbers run from 1 to 46 with no gaps or repeats. 0 is kept out of the range
   * because SparseIntArray.get returns 0 for a key it does not hold, and getDataBinder reads 0 as
   * "not one of these layouts".
   */
  private static final int LAYOUT_ACTIVITYFRAGMENT = 1;

  private static final int LAYOUT_ACTIVITYMAIN = 2;

  private static final int LAYOUT_ACTIVITYMAP = 3;

  private static final int LAYOUT_ACTIVITYRETURN = 4;

  private static final int LAYOUT_ACTIVITYSPLASH = 5;

  private static final int LAYOUT_BOTTOMSHEET = 6;

  private static final int LAYOUT_DIALOGVERIFYPHONE = 7;

  private static final int LAYOUT_FRAGMENTABOUT = 8;

  private static final int LAYOUT_FRAGMENTBIKEDETAIL = 9;

  private static final int LAYOUT_FRAGMENTBORROW = 10;

  private static final int LAYOUT_FRAGMENTBORROWOWNVEHICLE = 11;

  private static final int LAYOUT_FRAGMENTBORROWQR = 12;

  private static final int LAYOUT_FRAGMENTCONTACTS = 13;

  private static final int LAYOUT_FRAGMENTFORGOTPASSWORD = 14;

  private static final int LAYOUT_FRAGMENTLANGUAGESETTINGS = 15;

  private static final int LAYOUT_FRAGMENTLOGINORREGISTER = 16;

  /**
   * Used in the worked example in getDataBinder, where R.layout.fragment_map reads back as this
   * value, 17.
   */
  private static final int LAYOUT_FRAGMENTMAP = 17;

  private static final int LAYOUT_FRAGMENTMESSAGES = 18;

  private static final int LAYOUT_FRAGMENTMUTULINK = 19;

  private static final int LAYOUT_FRAGMENTPAYMENT = 20;

  private static final int LAYOUT_FRAGMENTPAYMENTANDTARIFF = 21;

  private static final int LAYOUT_FRAGMENTPICKPHONE = 22;

  private static final int LAYOUT_FRAGMENTPROFILE = 23;

  private static final int LAYOUT_FRAGMENTPROMOCODE = 24;

  private static final int LAYOUT_FRAGMENTRACKDETAIL = 25;

  private static final int LAYOUT_FRAGMENTREGISTER = 26;

  private static final int LAYOUT_FRAGMENTREGISTERREDBULL = 27;

  private static final int LAYOUT_FRAGMENTRETURNCAMERA = 28;

  private static final int LAYOUT_FRAGMENTRETURNMAP = 29;

  private static final int LAYOUT_FRAGMENTRETURNSUCCESS = 30;

  private static final int LAYOUT_FRAGMENTSELECTTARIFF = 31;

  private static final int LAYOUT_FRAGMENTSETUPCARD = 32;

  private static final int LAYOUT_FRAGMENTVERIFYCODE = 33;

  private static final int LAYOUT_FRAGMENTWEB = 34;

  private static final int LAYOUT_FRAGMENTWEBVIEW = 35;

  private static final int LAYOUT_HOLDERCONTACTITEM = 36;

  private static final int LAYOUT_HOLDERDRAWERHEADER = 37;

  private static final int LAYOUT_HOLDERDRAWERITEM = 38;

  private static final int LAYOUT_HOLDERLANGUAGESETTING = 39;

  private static final int LAYOUT_HOLDERSELECTREGION = 40;

  private static final int LAYOUT_HOLDERTARIFFITEM = 41;

  private static final int LAYOUT_MAPRETURNBIKE = 42;

  private static final int LAYOUT_OVERLAYMAPTOP = 43;

  private static final int LAYOUT_RACKDETAILHEADERVIEW = 44;

  private static final int LAYOUT_VIEWCODE = 45;

  /**
   * 46 is both the highest local number and the count of layouts. It matches the capacity given to
   * INTERNAL_LAYOUT_ID_LOOKUP and InnerLayoutIdLookup, and each number from 1 up to it has a case
   * in the switch of getDataBinder.
   */
  private static final int LAYOUT_VIEWNUMBER = 46;

  /**
   * Maps an R.layout resource id to its local number. The capacity of 46 equals the number of puts
   * in the static block, so the array is sized up front for exactly these entries; a layout id
   * that was never put reads back as 0.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(46);

  static {
    // Each put pairs a layout resource with the constant of the same name. The order of the puts
    // does not affect lookups, but every pair must also have a case in getDataBinder; otherwise
    // getDataBinder finds no case for the number and returns null.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_fragment, LAYOUT_ACTIVITYFRAGMENT);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_main, LAYOUT_ACTIVITYMAIN);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_map, LAYOUT_ACTIVITYMAP);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_return, LAYOUT_ACTIVITYRETURN);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_splash, LAYOUT_ACTIVITYSPLASH);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.bottom_sheet, LAYOUT_BOTTOMSHEET);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_verify_phone, LAYOUT_DIALOGVERIFYPHONE);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_about, LAYOUT_FRAGMENTABOUT);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_bike_detail, LAYOUT_FRAGMENTBIKEDETAIL);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_borrow, LAYOUT_FRAGMENTBORROW);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_borrow_own_vehicle, LAYOUT_FRAGMENTBORROWOWNVEHICLE);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_borrow_qr, LAYOUT_FRAGMENTBORROWQR);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_contacts, LAYOUT_FRAGMENTCONTACTS);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_forgot_password, LAYOUT_FRAGMENTFORGOTPASSWORD);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_language_settings, LAYOUT_FRAGMENTLANGUAGESETTINGS);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_login_or_register, LAYOUT_FRAGMENTLOGINORREGISTER);
        // For instance, R.layout.fragment_map is stored against 17 here, which later selects the
        // LAYOUT_FRAGMENTMAP case.
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_map, LAYOUT_FRAGMENTMAP);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_messages, LAYOUT_FRAGMENTMESSAGES);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_mutu_link, LAYOUT_FRAGMENTMUTULINK);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_payment, LAYOUT_FRAGMENTPAYMENT);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_payment_and_tariff, LAYOUT_FRAGMENTPAYMENTANDTARIFF);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_pick_phone, LAYOUT_FRAGMENTPICKPHONE);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_profile, LAYOUT_FRAGMENTPROFILE);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_promo_code, LAYOUT_FRAGMENTPROMOCODE);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_rack_detail, LAYOUT_FRAGMENTRACKDETAIL);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_register, LAYOUT_FRAGMENTREGISTER);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_register_redbull, LAYOUT_FRAGMENTREGISTERREDBULL);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_return_camera, LAYOUT_FRAGMENTRETURNCAMERA);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_return_map, LAYOUT_FRAGMENTRETURNMAP);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_return_success, LAYOUT_FRAGMENTRETURNSUCCESS);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_select_tariff, LAYOUT_FRAGMENTSELECTTARIFF);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_setup_card, LAYOUT_FRAGMENTSETUPCARD);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_verify_code, LAYOUT_FRAGMENTVERIFYCODE);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_web, LAYOUT_FRAGMENTWEB);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_web_view, LAYOUT_FRAGMENTWEBVIEW);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.holder_contact_item, LAYOUT_HOLDERCONTACTITEM);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.holder_drawer_header, LAYOUT_HOLDERDRAWERHEADER);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.holder_drawer_item, LAYOUT_HOLDERDRAWERITEM);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.holder_language_setting, LAYOUT_HOLDERLANGUAGESETTING);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.holder_select_region, LAYOUT_HOLDERSELECTREGION);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.holder_tariff_item, LAYOUT_HOLDERTARIFFITEM);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.map_return_bike, LAYOUT_MAPRETURNBIKE);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.overlay_map_top, LAYOUT_OVERLAYMAPTOP);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.rack_detail_header_view, LAYOUT_RACKDETAILHEADERVIEW);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_code, LAYOUT_VIEWCODE);
        // The final put fills the 46th entry, so the array holds exactly as many pairs as the
        // capacity it was created with.
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_number, LAYOUT_VIEWNUMBER);
  }

  /**
   * Builds the binding for a layout inflated as a single root view. A layout id absent from the
   * table returns null without the view being looked at. A known layout with no tag raises a
   * RuntimeException, and a known layout with the wrong tag raises an IllegalArgumentException.
   * Only an exact tag match produces a binding, constructed from the given component and view.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // SparseIntArray.get yields 0 for an unknown id, which the positive check below turns into the
    // null result at the end of the method.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // The tag is read only after the layout is known to be one of these, so views of other
      // layouts never need to carry a tag to pass through here.
      final Object tag = view.getTag();
      if(tag == null) {
        // A known layout whose root has no tag fails loudly rather than returning null, so a
        // caller never silently gets no binding for a layout this class covers.
        throw new RuntimeException("view must have a tag");
      }
      // Every number from 1 to 46 has a case, and each case either returns or throws. Control
      // therefore never leaves this switch normally for a number that passed the positive check
      // above, and the switch needs no default branch.
      switch(localizedLayoutId) {
        case  LAYOUT_ACTIVITYFRAGMENT: {
          // The literal is the receiver of equals, so a tag that is a non-String object simply
          // fails the match and reaches the IllegalArgumentException below instead of causing a
          // cast error.
          if ("layout/activity_fragment_0".equals(tag)) {
            // Each call constructs a fresh instance, so two calls for the same view give two
            // distinct binding objects that share the same component.
            return new ActivityFragmentBindingImpl(component, view);
          }
          // The message names the layout and appends the received tag through string
          // concatenation, which calls toString on it. This makes a mismatched tag visible in the
          // failure.
          throw new IllegalArgumentException("The tag for activity_fragment is invalid. Received: " + tag);
        }
        // The cases follow the same order as the constants, but matching depends only on the
        // number. Reordering the cases would not change any result.
        case  LAYOUT_ACTIVITYMAIN: {
          if ("layout/activity_main_0".equals(tag)) {
            return new ActivityMainBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_main is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYMAP: {
          if ("layout/activity_map_0".equals(tag)) {
            return new ActivityMapBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_map is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYRETURN: {
          if ("layout/activity_return_0".equals(tag)) {
            return new ActivityReturnBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_return is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYSPLASH: {
          if ("layout/activity_splash_0".equals(tag)) {
            return new ActivitySplashBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_splash is invalid. Received: " + tag);
        }
        case  LAYOUT_BOTTOMSHEET: {
          if ("layout/bottom_sheet_0".equals(tag)) {
            return new BottomSheetBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for bottom_sheet is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGVERIFYPHONE: {
          if ("layout/dialog_verify_phone_0".equals(tag)) {
            return new DialogVerifyPhoneBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_verify_phone is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTABOUT: {
          if ("layout/fragment_about_0".equals(tag)) {
            return new FragmentAboutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_about is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTBIKEDETAIL: {
          if ("layout/fragment_bike_detail_0".equals(tag)) {
            return new FragmentBikeDetailBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_bike_detail is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTBORROW: {
          if ("layout/fragment_borrow_0".equals(tag)) {
            return new FragmentBorrowBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_borrow is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTBORROWOWNVEHICLE: {
          if ("layout/fragment_borrow_own_vehicle_0".equals(tag)) {
            return new FragmentBorrowOwnVehicleBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_borrow_own_vehicle is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTBORROWQR: {
          if ("layout/fragment_borrow_qr_0".equals(tag)) {
            return new FragmentBorrowQrBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_borrow_qr is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTCONTACTS: {
          if ("layout/fragment_contacts_0".equals(tag)) {
            return new FragmentContactsBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_contacts is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTFORGOTPASSWORD: {
          if ("layout/fragment_forgot_password_0".equals(tag)) {
            return new FragmentForgotPasswordBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_forgot_password is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTLANGUAGESETTINGS: {
          if ("layout/fragment_language_settings_0".equals(tag)) {
            return new FragmentLanguageSettingsBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_language_settings is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTLOGINORREGISTER: {
          if ("layout/fragment_login_or_register_0".equals(tag)) {
            return new FragmentLoginOrRegisterBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_login_or_register is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTMAP: {
          // Worked example: getDataBinder(component, view, R.layout.fragment_map) reads 17 from
          // INTERNAL_LAYOUT_ID_LOOKUP and lands in this case. A root tag of exactly
          // layout/fragment_map_0 returns a FragmentMapBindingImpl. Any other non-null tag, such
          // as layout/fragment_map or a differently cased string, throws with that tag quoted in
          // the message.
          if ("layout/fragment_map_0".equals(tag)) {
            return new FragmentMapBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_map is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTMESSAGES: {
          if ("layout/fragment_messages_0".equals(tag)) {
            return new FragmentMessagesBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_messages is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTMUTULINK: {
          if ("layout/fragment_mutu_link_0".equals(tag)) {
            return new FragmentMutuLinkBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_mutu_link is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTPAYMENT: {
          if ("layout/fragment_payment_0".equals(tag)) {
            return new FragmentPaymentBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_payment is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTPAYMENTANDTARIFF: {
          if ("layout/fragment_payment_and_tariff_0".equals(tag)) {
            return new FragmentPaymentAndTariffBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_payment_and_tariff is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTPICKPHONE: {
          if ("layout/fragment_pick_phone_0".equals(tag)) {
            return new FragmentPickPhoneBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_pick_phone is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTPROFILE: {
          if ("layout/fragment_profile_0".equals(tag)) {
            return new FragmentProfileBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_profile is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTPROMOCODE: {
          if ("layout/fragment_promo_code_0".equals(tag)) {
            return new FragmentPromoCodeBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_promo_code is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTRACKDETAIL: {
          if ("layout/fragment_rack_detail_0".equals(tag)) {
            return new FragmentRackDetailBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_rack_detail is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTREGISTER: {
          if ("layout/fragment_register_0".equals(tag)) {
            return new FragmentRegisterBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_register is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTREGISTERREDBULL: {
          if ("layout/fragment_register_redbull_0".equals(tag)) {
            return new FragmentRegisterRedbullBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_register_redbull is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTRETURNCAMERA: {
          if ("layout/fragment_return_camera_0".equals(tag)) {
            return new FragmentReturnCameraBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_return_camera is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTRETURNMAP: {
          if ("layout/fragment_return_map_0".equals(tag)) {
            return new FragmentReturnMapBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_return_map is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTRETURNSUCCESS: {
          if ("layout/fragment_return_success_0".equals(tag)) {
            return new FragmentReturnSuccessBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_return_success is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTSELECTTARIFF: {
          if ("layout/fragment_select_tariff_0".equals(tag)) {
            return new FragmentSelectTariffBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_select_tariff is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTSETUPCARD: {
          if ("layout/fragment_setup_card_0".equals(tag)) {
            return new FragmentSetupCardBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_setup_card is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTVERIFYCODE: {
          if ("layout/fragment_verify_code_0".equals(tag)) {
            return new FragmentVerifyCodeBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_verify_code is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTWEB: {
          if ("layout/fragment_web_0".equals(tag)) {
            return new FragmentWebBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_web is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTWEBVIEW: {
          if ("layout/fragment_web_view_0".equals(tag)) {
            return new FragmentWebViewBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_web_view is invalid. Received: " + tag);
        }
        // The holder layouts from here onward follow the same rule as the others: the tag must
        // equal the single expected string, with no prefix or partial matching.
        case  LAYOUT_HOLDERCONTACTITEM: {
          if ("layout/holder_contact_item_0".equals(tag)) {
            return new HolderContactItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for holder_contact_item is invalid. Received: " + tag);
        }
        case  LAYOUT_HOLDERDRAWERHEADER: {
          if ("layout/holder_drawer_header_0".equals(tag)) {
            return new HolderDrawerHeaderBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for holder_drawer_header is invalid. Received: " + tag);
        }
        case  LAYOUT_HOLDERDRAWERITEM: {
          if ("layout/holder_drawer_item_0".equals(tag)) {
            return new HolderDrawerItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for holder_drawer_item is invalid. Received: " + tag);
        }
        case  LAYOUT_HOLDERLANGUAGESETTING: {
          if ("layout/holder_language_setting_0".equals(tag)) {
            return new HolderLanguageSettingBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for holder_language_setting is invalid. Received: " + tag);
        }
        case  LAYOUT_HOLDERSELECTREGION: {
          if ("layout/holder_select_region_0".equals(tag)) {
            return new HolderSelectRegionBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for holder_select_region is invalid. Received: " + tag);
        }
        case  LAYOUT_HOLDERTARIFFITEM: {
          if ("layout/holder_tariff_item_0".equals(tag)) {
            return new HolderTariffItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for holder_tariff_item is invalid. Received: " + tag);
        }
        case  LAYOUT_MAPRETURNBIKE: {
          if ("layout/map_return_bike_0".equals(tag)) {
            return new MapReturnBikeBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for map_return_bike is invalid. Received: " + tag);
        }
        case  LAYOUT_OVERLAYMAPTOP: {
          if ("layout/overlay_map_top_0".equals(tag)) {
            return new OverlayMapTopBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for overlay_map_top is invalid. Received: " + tag);
        }
        case  LAYOUT_RACKDETAILHEADERVIEW: {
          if ("layout/rack_detail_header_view_0".equals(tag)) {
            return new RackDetailHeaderViewBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for rack_detail_header_view is invalid. Received: " + tag);
        }
        case  LAYOUT_VIEWCODE: {
          if ("layout/view_code_0".equals(tag)) {
            return new ViewCodeBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for view_code is invalid. Received: " + tag);
        }
        // Last case, for the highest local number, 46. A layout added after it needs its own case
        // here, or getDataBinder returns null for it even when its number is in the table.
        case  LAYOUT_VIEWNUMBER: {
          if ("layout/view_number_0".equals(tag)) {
            return new ViewNumberBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for view_number is invalid. Received: " + tag);
        }
      }
    }
    // Reached only when the layout id is absent from INTERNAL_LAYOUT_ID_LOOKUP, for example an id
    // of 0 or any resource id not put in the static block.
    return null;
  }

  /**
   * Handles a layout whose binding spans several root views. A null or empty array returns null at
   * once. For a known layout, the first view must carry a tag or a RuntimeException is thrown.
   * After that check, the method returns null for known and unknown layouts alike.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // The null test comes first so that length is never read on a null array, and the length test
    // keeps views[0] below within range.
    if(views == null || views.length == 0) {
      return null;
    }
    // Uses the same table as the single-view overload, so 0 again stands for a layout not listed
    // here and skips the tag check.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // Only the first root view's tag is read; the remaining views in the array are not examined.
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    return null;
  }

  /**
   * Maps a root view's tag string back to its R.layout id through InnerLayoutIdLookup. It returns
   * 0 for a null tag and for any tag that is not an exact key. Example: layout/view_code_0 gives
   * R.layout.view_code, while layout/view_code without the suffix gives 0.
   */
  @Override
  public int getLayoutId(String tag) {
    // HashMap would accept a null key, but this check answers 0 without touching the table. If
    // only null tags are ever passed, InnerLayoutIdLookup is never initialized.
    if (tag == null) {
      return 0;
    }
    // The first read of InnerLayoutIdLookup.sKeys triggers that class's static initializer. The 46
    // entries are therefore filled on demand and once, and Java class initialization guarantees
    // they are all in place before this get runs.
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    // The result is unboxed only after the null test, since unboxing a null Integer would throw
    // NullPointerException.
    return tmpVal == null ? 0 : tmpVal;
  }

  /**
   * Turns a numeric variable id into its name through InnerBrLookup. SparseArray.get returns null
   * for an id with no entry, and that null is passed back unchanged. Example: 1 gives presenter, 2
   * gives holder, and 3 gives null.
   */
  @Override
  public String convertBrIdToString(int localId) {
    // As with the layout table, the first read of InnerBrLookup.sKeys here is what runs its static
    // initializer and fills it.
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  /**
   * Returns a new one-element list on each call, holding a freshly created mapper from
   * androidx.databinding.library.baseAdapters. The capacity of 1 matches that single entry, so the
   * list never grows while being filled.
   */
  @Override
  public List<DataBinderMapper> collectDependencies() {
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(1);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    return result;
  }

  /**
   * Holder class for the variable-id names, so the SparseArray is built only when
   * convertBrIdToString first reads it. The capacity of 4 leaves room for one entry beyond the
   * three put below.
   */
  private static class InnerBrLookup {
    static final SparseArray<String> sKeys = new SparseArray<String>(4);

    static {
      // Id 0 maps to _all, and the other two ids to the variable names presenter and holder. The
      // ids must stay distinct, because a second put with the same key replaces the first name.
      sKeys.put(0, "_all");
      sKeys.put(1, "presenter");
      sKeys.put(2, "holder");
    }
  }

  /**
   * Inverse of the switch in getDataBinder. Each key is the exact tag string one case compares
   * against, and each value is the resource id that INTERNAL_LAYOUT_ID_LOOKUP maps to that case's
   * number. If a tag string changes in one place but not the other, getLayoutId and getDataBinder
   * disagree about the same view.
   */
  private static class InnerLayoutIdLookup {
    /**
     * With an initial capacity of 46, HashMap rounds the table up to 64 buckets, giving a resize
     * threshold of 48 at the default load factor of 0.75. The 46 puts below therefore fit without
     * a rehash.
     */
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(46);

    static {
      // The keys are distinct, so each put adds one entry. A repeated key would overwrite the
      // earlier layout id without any error.
      sKeys.put("layout/activity_fragment_0", R.layout.activity_fragment);
      sKeys.put("layout/activity_main_0", R.layout.activity_main);
      sKeys.put("layout/activity_map_0", R.layout.activity_map);
      sKeys.put("layout/activity_return_0", R.layout.activity_return);
      sKeys.put("layout/activity_splash_0", R.layout.activity_splash);
      sKeys.put("layout/bottom_sheet_0", R.layout.bottom_sheet);
      sKeys.put("layout/dialog_verify_phone_0", R.layout.dialog_verify_phone);
      sKeys.put("layout/fragment_about_0", R.layout.fragment_about);
      sKeys.put("layout/fragment_bike_detail_0", R.layout.fragment_bike_detail);
      sKeys.put("layout/fragment_borrow_0", R.layout.fragment_borrow);
      sKeys.put("layout/fragment_borrow_own_vehicle_0", R.layout.fragment_borrow_own_vehicle);
      sKeys.put("layout/fragment_borrow_qr_0", R.layout.fragment_borrow_qr);
      sKeys.put("layout/fragment_contacts_0", R.layout.fragment_contacts);
      sKeys.put("layout/fragment_forgot_password_0", R.layout.fragment_forgot_password);
      sKeys.put("layout/fragment_language_settings_0", R.layout.fragment_language_settings);
      sKeys.put("layout/fragment_login_or_register_0", R.layout.fragment_login_or_register);
      sKeys.put("layout/fragment_map_0", R.layout.fragment_map);
      sKeys.put("layout/fragment_messages_0", R.layout.fragment_messages);
      sKeys.put("layout/fragment_mutu_link_0", R.layout.fragment_mutu_link);
      sKeys.put("layout/fragment_payment_0", R.layout.fragment_payment);
      sKeys.put("layout/fragment_payment_and_tariff_0", R.layout.fragment_payment_and_tariff);
      sKeys.put("layout/fragment_pick_phone_0", R.layout.fragment_pick_phone);
      sKeys.put("layout/fragment_profile_0", R.layout.fragment_profile);
      sKeys.put("layout/fragment_promo_code_0", R.layout.fragment_promo_code);
      sKeys.put("layout/fragment_rack_detail_0", R.layout.fragment_rack_detail);
      sKeys.put("layout/fragment_register_0", R.layout.fragment_register);
      sKeys.put("layout/fragment_register_redbull_0", R.layout.fragment_register_redbull);
      sKeys.put("layout/fragment_return_camera_0", R.layout.fragment_return_camera);
      sKeys.put("layout/fragment_return_map_0", R.layout.fragment_return_map);
      sKeys.put("layout/fragment_return_success_0", R.layout.fragment_return_success);
      sKeys.put("layout/fragment_select_tariff_0", R.layout.fragment_select_tariff);
      sKeys.put("layout/fragment_setup_card_0", R.layout.fragment_setup_card);
      sKeys.put("layout/fragment_verify_code_0", R.layout.fragment_verify_code);
      sKeys.put("layout/fragment_web_0", R.layout.fragment_web);
      sKeys.put("layout/fragment_web_view_0", R.layout.fragment_web_view);
      sKeys.put("layout/holder_contact_item_0", R.layout.holder_contact_item);
      sKeys.put("layout/holder_drawer_header_0", R.layout.holder_drawer_header);
      sKeys.put("layout/holder_drawer_item_0", R.layout.holder_drawer_item);
      sKeys.put("layout/holder_language_setting_0", R.layout.holder_language_setting);
      sKeys.put("layout/holder_select_region_0", R.layout.holder_select_region);
      sKeys.put("layout/holder_tariff_item_0", R.layout.holder_tariff_item);
      sKeys.put("layout/map_return_bike_0", R.layout.map_return_bike);
      sKeys.put("layout/overlay_map_top_0", R.layout.overlay_map_top);
      sKeys.put("layout/rack_detail_header_view_0", R.layout.rack_detail_header_view);
      sKeys.put("layout/view_code_0", R.layout.view_code);
      // The last key completes 46 entries, one for each put into INTERNAL_LAYOUT_ID_LOOKUP, so
      // every layout that getDataBinder can bind also has a reverse entry here.
      sKeys.put("layout/view_number_0", R.layout.view_number);
    }
  }
}
