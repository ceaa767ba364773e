package cz.ralrara.app.utils;

import android.text.Html;
import android.text.method.LinkMovementMethod;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

public class MyTextUtils
{

	/**
	 * Apply html text and enable clickable links
	 * @param tv
	 * @param htmlText
	 */
	@SuppressWarnings("deprecation")
	public static void applyHtmlText(TextView tv, @NonNull String htmlText) {
		// LinkMovementMethod makes anchor links in the HTML tappable.
		tv.setText(Html.fromHtml(htmlText));
		tv.setMovementMethod(LinkMovementMethod.getInstance());
	}


	/**
	 * @see #applyHtmlText(TextView, String)
	 * @param view
	 * @param htmlText
	 */
	public static void applyHtmlText(@NonNull View view, @NonNull String htmlText) {
		// Views that are not a TextView are ignored silently.
		if (view instanceof TextView) {
			applyHtmlText((TextView) view, htmlText);
		}
	}
}
