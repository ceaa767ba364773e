/*
 * Shows every cluster item as its own pin marker whose picture is downloaded from a URL. A new
 * marker first gets a blank placeholder icon. Once the marker is on the map, Glide loads the
 * item's default or selected pin URL into a MarkerGlideTarget. That target puts the bitmap into an
 * inflated layout and renders it to a marker icon with an IconGenerator. Calling
 * setIconSelectedState flips an item's selected flag and repeats the load, so the pin switches
 * between its two looks.
 */
package cz.ralrara.app.core.map.Cluster;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.maps.android.clustering.Cluster;
import com.google.maps.android.clustering.ClusterItem;
import com.google.maps.android.clustering.ClusterManager;
import com.google.maps.android.clustering.view.DefaultClusterRenderer;
import com.google.maps.android.ui.IconGenerator;

import cz.ralrara.app.R;
import cz.ralrara.app.core.BaseApplication;

public class ClusterRenderer extends DefaultClusterRenderer<ClusterItem> {
	public static final String TAG = ClusterRenderer.class.getName();
	
	/**
	 * A 1x1 ALPHA_8 bitmap that every new marker gets as its icon, so it has a valid icon before
	 * its image arrives.
	 */
	private Bitmap mInitIcon = null;

	/**
	 * One generator per state, shared by all markers in that state, so each icon load renders that
	 * generator's single layout again.
	 */
	private final IconGenerator mBikeDefaultIconGenerator;
	private final IconGenerator mBikeSelectedIconGenerator;
	
	private final ImageView mImgBikeIconDefault;
	private final ImageView mImgBikeIconSelected;

	
	public ClusterRenderer(Context context, LayoutInflater layoutInflater, GoogleMap map, ClusterManager<ClusterItem> clusterManager) {
		super(context, map, clusterManager);
		mInitIcon = Bitmap.createBitmap(1, 1, Bitmap.Config.ALPHA_8);
		
		// Both generators are built from the application instance rather than the passed context.
		mBikeDefaultIconGenerator = new IconGenerator(BaseApplication.getInstance());
		mBikeSelectedIconGenerator = new IconGenerator(BaseApplication.getInstance());
		
		mImgBikeIconDefault = getPinImageView(mBikeDefaultIconGenerator, layoutInflater);
		mImgBikeIconSelected = getPinImageView(mBikeSelectedIconGenerator, layoutInflater);
	}
	
	/**
	 * Inflates the pin layout and makes it the generator's whole content with no background.
	 * Returns the ImageView inside it, which a Glide target fills before the generator renders the
	 * icon.
	 */
	private ImageView getPinImageView(IconGenerator generator, LayoutInflater layoutInflater) {
		View contentView = layoutInflater.inflate(R.layout.map_cluster_bike, null);
		generator.setContentView(contentView);
		generator.setBackground(null);
		
		return contentView.findViewById(R.id.img_bike_icon);
	}
	
	// change icon state for marker
	public void setIconSelectedState(RalraraClusterItem clusterItem, boolean isActive) {
		// If the item has no marker on the map right now, nothing changes, not even its selected
		// flag.
		Marker marker = getMarker(clusterItem);
		if (marker == null) {
			return;
		}
		
		// The flag must be set before loading, because loadIconFromApi picks the generator, image
		// view and URL from it.
		clusterItem.setIsSelected(isActive);
		loadIconFromApi(clusterItem, marker);
	}

	@Override
	protected boolean shouldRenderAsCluster(Cluster<ClusterItem> cluster) {
		// Returns false for every cluster, so items are never grouped and each one is drawn as a
		// single marker.
		return false;
	}

	@Override
	protected void onBeforeClusterItemRendered(ClusterItem item, MarkerOptions markerOptions) {
		markerOptions.icon(BitmapDescriptorFactory.fromBitmap(mInitIcon)); // empty placeholder bitmap until the real icon is loaded
	}
	
	/**
	 * Must agree with getCorrectedIconImage, so the bitmap lands in the view that this generator
	 * renders.
	 */
	private IconGenerator getCorrectedIconGenerator(RalraraClusterItem clusterItem) {
		if (clusterItem.isSelected()) {
			return mBikeSelectedIconGenerator;
		} else {
			return mBikeDefaultIconGenerator;
		}
	}
	
	private ImageView getCorrectedIconImage(RalraraClusterItem clusterItem) {
		if (clusterItem.isSelected()) {
			return mImgBikeIconSelected;
		} else {
			return mImgBikeIconDefault;
		}
	}

	@Override
	protected void onClusterItemRendered(ClusterItem clusterItem, Marker marker) {
		super.onClusterItemRendered(clusterItem, marker);

        // Items of any other type keep the blank placeholder icon.
        if (clusterItem instanceof RalraraClusterItem) {
            loadIconFromApi((RalraraClusterItem) clusterItem, marker); // download image from the URL and render to the map
        }
	}
	
	/**
	 * DiskCacheStrategy.RESOURCE keeps only the decoded result in the disk cache, not the original
	 * download.
	 */
	private void glideLoadIconFromApi(String icon, MarkerGlideTarget markerTarget) {
		Glide.with(BaseApplication.getInstance())
				.asBitmap()
				.load(icon)
				.diskCacheStrategy(DiskCacheStrategy.RESOURCE)
				.into(markerTarget);
	}
	
	private void loadIconFromApi(RalraraClusterItem clusterItem, Marker marker) {
		// A new target is made on each call and stored on the item, replacing the one from its
		// previous load.
		final MarkerGlideTarget markerTarget = new MarkerGlideTarget(marker, getCorrectedIconGenerator(clusterItem), getCorrectedIconImage(clusterItem));
		clusterItem.setGlideMarker(markerTarget);

		if (clusterItem.isSelected()) {
			glideLoadIconFromApi(clusterItem.getMarkerDataObject().pin.getSelectedPinUrl(), markerTarget);
		} else {
			glideLoadIconFromApi(clusterItem.getMarkerDataObject().pin.getPinUrl(), markerTarget);
		}
	}
	
}
