package cz.ralrara.app.utils;

import android.app.Activity;
import android.content.pm.ApplicationInfo;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.RippleDrawable;
import android.os.Build;
import android.os.Bundle;
import android.os.Parcelable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.method.MovementMethod;
import android.util.TypedValue;
import android.view.View;
import android.widget.TextView;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GoogleApiAvailability;
import com.google.gson.GsonBuilder;

import cz.ralrara.app.core.BaseApplication;

import java.lang.reflect.Type;
import java.util.Date;

/**
 * Default utility class to support methods at app level
 */
@SuppressWarnings("unchecked")
public class Utils {

    /**
     * Check if package is operational
     * @param packageName package name to be checked
     * @return A boolean to indicate whether package is operational
     */
    public static boolean isPackageOperational(String packageName) {
        // The method scans every installed application. A package that is installed but disabled
        // counts as not operational.
        for (ApplicationInfo packageInfo : BaseApplication.getInstance().getPackageManager().getInstalledApplications(0)) {
            if (packageInfo.packageName.equals(packageName) && packageInfo.enabled) {
                return true;
            }
        }
        return false;
    }

    /**
     * Create {@link Bundle} containing key/value pair for a {@link Parcelable} object
     * @param parcelable to be put into {@link Bundle}
     * @return new {@link Bundle} containing {@link Parcelable} object under key 'parcelable_data'
     */
    public static Bundle getBundleWithParcelableData(Parcelable parcelable){
        Bundle bundle = new Bundle();
        // Readers must use the same "parcelable_data" key to get the object back.
        bundle.putParcelable("parcelable_data", parcelable);
        return bundle;
    }

    /**
     * Method to serialize object to String
     * @param object to be serialized as String
     * @return Serialized string representation of the class
     */
    public static String serialize(Object object){
        // A null input gives null. A fresh Gson with the Date adapter serializes by the runtime
        // class, so subclass fields are included.
        return object != null?new GsonBuilder().registerTypeHierarchyAdapter(Date.class,
                new BaseApplication.DateDeserializer()).create().toJson(object, object.getClass()) : null;
    }

    /**
     * Method to deserialize object from String
     * @param jsonString data in String representation
     * @param cls class into which the data should be deserialized
     * @return Object created from String deserialization
     */
    public static Object deserialize(String jsonString, Class cls){
        // A null or empty string gives null without calling Gson, so callers must handle a null
        // result.
        return TextUtils.isEmpty(jsonString)? null : BaseApplication.getGson().fromJson(jsonString, cls);
    }

    /**
     * Method to deserialize object from String
     * @param jsonString data in String representation
     * @param dataType type to represent generic collection
     * @return Object created from String deserialization
     */
    public static Object deserialize(String jsonString, Type dataType){
        // Unlike the Class overload, this one passes empty input straight to Gson.
        return BaseApplication.getGson().fromJson(jsonString, dataType);
    }

    /**
     * Method to process the given view to add stylable ripple effect to this view,
     * works only on Android 5.0+
     * @param view to set ripple on
     * @param color int value to set as view color
     */
    public static void getColoredViewWithRipple(View view, int color) {
        TypedValue outValue = new TypedValue();
        BaseApplication.getInstance().getTheme().resolveAttribute(android.R.attr.selectableItemBackground, outValue, true);

        float[] hsv = new float[3];
        Color.colorToHSV(color, hsv);
        // Scaling the HSV value by 0.25 darkens the color for the ripple. For example, a value of
        // 0.8 becomes 0.2, while hue and saturation stay the same.
        hsv[2] *= 0.25f; // value component
        int pressedColor = Color.HSVToColor(hsv);
        int[][] states = new int[][] {
                new int[] { android.R.attr.state_enabled}, // enabled
        };

        int[] colors = new int[] {
                pressedColor
        };

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // On Lollipop and later the view must already have a RippleDrawable background, or the
            // cast throws. On older versions the background must be non-null.
            RippleDrawable rippleDrawable = (RippleDrawable) view.getBackground();
            rippleDrawable.setColor(new ColorStateList(states, colors));
            // SRC mode replaces the drawn pixels with the given color, so the background shows the
            // plain color.
            rippleDrawable.setColorFilter(color, PorterDuff.Mode.SRC);
            view.setBackgroundDrawable(rippleDrawable);
        } else {
            view.getBackground().setColorFilter(color, PorterDuff.Mode.SRC);
        }
    }

    /**
     * Method to check whether user has working google play services
     * @return true if Google Play Services Available
     */
    public static boolean isGooglePlayServicesAvailable() {
        return GoogleApiAvailability.getInstance().isGooglePlayServicesAvailable(BaseApplication.getInstance()) == ConnectionResult.SUCCESS;
    }

    /**
     * See if the device has the google play services and if it's up to date.
     * If play services is not available then display an error dialog.
     * @return <b>true</b> If the play services is installed and up to date.
     * <b>false</b> Otherwise.
     */
    public static boolean isGooglePlayServicesAvailable(Activity activity) {
        GoogleApiAvailability googleApiAvailability = GoogleApiAvailability.getInstance();
        int status = googleApiAvailability.isGooglePlayServicesAvailable(activity);
        // The error dialog is shown only for errors the user can resolve. Every other non-success
        // status returns false silently.
        if (status != ConnectionResult.SUCCESS) {
            if(googleApiAvailability.isUserResolvableError(status)) {
                googleApiAvailability.getErrorDialog(activity, status, 2404).show();
            }
            return false;
        }
        return true;
    }

    /**
     * Method to process given target sequence to be able to click on it
     * @param textView {@link TextView} to process
     * @param clickableTextHolder String to be clickable on target view
     * @param onClickListener listener to react on click action
     */
    public static void makeTextClickable(TextView textView, String clickableTextHolder, ClickSpan.OnClickListener onClickListener) {
        final CharSequence text = textView.getText();
        final String string = text.toString();
        final ClickSpan clickSpan = new ClickSpan(onClickListener);
        // Only the first occurrence gets the span. When the text is missing, the method returns
        // before touching the text or the movement method.
        int start = string.indexOf(clickableTextHolder);
        int end = start + clickableTextHolder.length();
        if (start == -1) return;

        // Spannable text is changed in place with no setText. Other text is copied into a
        // SpannableString and set back on the view.
        if (text instanceof Spannable) {
            ((Spannable) text).setSpan(clickSpan, start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        } else {
            SpannableString s = SpannableString.valueOf(text);
            s.setSpan(clickSpan, start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            textView.setText(s);
        }

        MovementMethod m = textView.getMovementMethod();
        // A LinkMovementMethod is installed only when missing, so an existing one is kept.
        if (m == null || !(m instanceof LinkMovementMethod)) {
            textView.setMovementMethod(LinkMovementMethod.getInstance());
        }
    }
}
