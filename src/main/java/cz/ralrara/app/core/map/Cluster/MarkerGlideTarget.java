/*
 * A Glide bitmap target that turns a downloaded pin image into the icon of one map marker. It
 * writes the bitmap into the given ImageView, has the IconGenerator render its layout, and sets
 * the result on the marker. Equality and hash come only from the marker, so any two targets for
 * the same marker are equal.
 */
package cz.ralrara.app.core.map.Cluster;

import android.graphics.Bitmap;
import android.widget.ImageView;

import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.Marker;
import com.google.maps.android.ui.IconGenerator;

public class MarkerGlideTarget extends SimpleTarget<Bitmap> {
	Marker mMarker;
	IconGenerator mIconGenerator;
	ImageView mImgBike;
	
	public MarkerGlideTarget (Marker marker, IconGenerator iconGenerator, ImageView imgBike) {
		mMarker = marker;
		mImgBike = imgBike;
		mIconGenerator = iconGenerator;
	}
	
	@Override
	public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
		// With a null resource the shared view keeps whatever image it last showed, and the icon
		// is still re-rendered from it.
		if (resource != null) {
			mImgBike.setImageBitmap(resource);
		}

		Bitmap iconBitmap = mIconGenerator.makeIcon();
		// If setIcon throws IllegalArgumentException, the update is dropped with no retry.
		try {
			mMarker.setIcon(BitmapDescriptorFactory.fromBitmap(iconBitmap)); // update icon in the marker
		} catch (IllegalArgumentException e) {
			return;
		}
	}
	
	@Override public int hashCode() {
		return mMarker.hashCode();
	}
	
	@Override public boolean equals(Object other) {
		if (other instanceof MarkerGlideTarget) {
			return mMarker.equals(((MarkerGlideTarget) other).mMarker);
		}
		return false;
	}
}
