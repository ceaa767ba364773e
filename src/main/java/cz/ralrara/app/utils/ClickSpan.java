/*
 * Adapts ClickableSpan to a callback with no arguments, so clickable text can run code without
 * receiving the clicked view; a null listener makes the span do nothing.
 */
package cz.ralrara.app.utils;

import android.text.style.ClickableSpan;
import android.view.View;

public class ClickSpan extends ClickableSpan 
{

	private OnClickListener mListener;
	
	public interface OnClickListener 
	{
		public void onClick();
	}

	public ClickSpan(OnClickListener listener) 
	{
		mListener = listener;
	}

	@Override
	public void onClick(View widget) 
	{
		if (mListener != null) mListener.onClick();
	}
}
