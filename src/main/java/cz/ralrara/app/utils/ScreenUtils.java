package cz.ralrara.app.utils;

import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
import android.os.Build;
import android.util.DisplayMetrics;
import android.util.TypedValue;

import cz.ralrara.app.core.BaseApplication;

/**
 * Class responsible for calculating working area of application
 * i.e. screen excluding the status bar and activity title
 */
public class ScreenUtils {
  private static int mScreenWidth = 0, mScreenHeight = 0;

  /**
   * Method responsible for counting height of the status bar
   * @return status bar height in px
   */
  public static int getStatusBarHeight() {
    int result = 0;
    // getIdentifier returns 0 when the platform has no such dimen, and the height then stays 0.
    int resourceId = BaseApplication.getInstance().getResources()
            .getIdentifier("status_bar_height", "dimen", "android");
    if (resourceId > 0) {
      result = BaseApplication.getInstance().getResources().getDimensionPixelSize(resourceId);
    }
    return result;
  }

  /**
   * Method responsible for counting height of the app title
   * @return app title height in px
   */
  public static int getToolbarHeight() {
    TypedValue typedValue = new TypedValue();
    Context context = BaseApplication.getInstance();

    // The attribute is resolved against the application theme, not an activity theme. The method
    // returns 0 when that theme does not define actionBarSize.
    if (context.getTheme().resolveAttribute(android.R.attr.actionBarSize, typedValue, true))
      return TypedValue.complexToDimensionPixelSize(typedValue.data, context.getResources().getDisplayMetrics());

    return 0;
  }

  /**
   * Method used for dp to px translation
   * @param dp value to be transformed
   * @return px value
   */
  public static int dpToPx(float dp) {

    /*This disregards API Display Metrics*/
    DisplayMetrics metrics = BaseApplication.getInstance().getResources().getDisplayMetrics();
    // This scales by the horizontal physical dpi over the 160 dpi baseline. For example, at xdpi
    // 320, 10 dp gives 20 px.
    return Math.round(dp * (metrics.xdpi / DisplayMetrics.DENSITY_DEFAULT));
  }

  /**
   * Method for getting the screen width of current device in pixels
   */
  public static int getScreenWidth() {
    // 0 marks "not yet read". After the first non-zero read, the cached value is returned and
    // never re-read.
    if (mScreenWidth == 0)
      mScreenWidth = Resources.getSystem().getDisplayMetrics().widthPixels;

    return mScreenWidth;
  }

  /**
   * Method for getting the screen height of current device in pixels
   */
  public static int getScreenHeight() {
    if (mScreenHeight == 0)
      mScreenHeight = Resources.getSystem().getDisplayMetrics().heightPixels;
    return mScreenHeight;
  }

  /**
   * Method to get height of navigation bar
   * @return Height of the virtual navigation bar or zero if device doesn't support it or has physical buttons
   */
  public static int getSoftButtonsBarHeight(Activity activity) {
    // getRealMetrics is only available with API 17 and +
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1 && activity != null) {
      DisplayMetrics metrics = new DisplayMetrics();
      // The same metrics object is reused, so usableHeight must be copied before getRealMetrics
      // overwrites it. getMetrics leaves out system decorations, while getRealMetrics covers the
      // full display. For example, 1920 real and 1794 usable gives 126 px.
      activity.getWindowManager().getDefaultDisplay().getMetrics(metrics);
      int usableHeight = metrics.heightPixels;
      activity.getWindowManager().getDefaultDisplay().getRealMetrics(metrics);
      int realHeight = metrics.heightPixels;
      if (realHeight > usableHeight)
        return realHeight - usableHeight;
      else
        return 0;
    }
    return 0;
  }
}
