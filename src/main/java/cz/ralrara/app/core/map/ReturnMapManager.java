/*
 * Shows only rack markers and rebuilds the whole marker set on each update, with no diffing and no
 * click handling. init creates the cluster manager and renderer. About a second later it asks the
 * listener for trackables, and updateMap then draws those racks.
 */
package cz.ralrara.app.core.map;

import android.content.Context;
import android.os.Handler;
import android.view.LayoutInflater;

import com.google.android.gms.maps.GoogleMap;
import com.google.maps.android.clustering.ClusterItem;
import com.google.maps.android.clustering.ClusterManager;
import com.google.maps.android.clustering.algo.GridBasedAlgorithm;

import cz.ralrara.app.api.model.rack.Rack;
import cz.ralrara.app.api.model.trackable.Trackables;
import cz.ralrara.app.core.BaseApplication;
import cz.ralrara.app.core.interfaces.MapManagerListener;
import cz.ralrara.app.core.map.Cluster.ClusterRenderer;
import cz.ralrara.app.core.map.Cluster.RalraraClusterItem;

import java.util.ArrayList;
import java.util.List;

public class ReturnMapManager {
	private ClusterManager<ClusterItem> mClusterManager;
	private ClusterRenderer mClusterRenderer;
	private ClusterItem lastClusterItem = null;

	MapManagerListener mMapManagerListener;

	public ReturnMapManager(MapManagerListener mapManagerListener) {
		this.mMapManagerListener = mapManagerListener;
	}

	public void init(GoogleMap googleMap, Context context) {
		mClusterManager = new ClusterManager<>(context, googleMap);
		mClusterManager.setAlgorithm(new GridBasedAlgorithm<>());
		mClusterRenderer = new ClusterRenderer(context, LayoutInflater.from(context), googleMap, mClusterManager);
		// One second after init, the listener is asked for trackables, but only if both the
		// application instance and the listener exist.
		mClusterManager.setRenderer(mClusterRenderer);

		//Requesting trackables after a delay when the listener is set
		new Handler().postDelayed(() -> {
			if (BaseApplication.getInstance() != null && mMapManagerListener != null)
				mMapManagerListener.requestTrackables();
		}, 1000);
	}

	public void updateMap(Trackables trackables) {

		// Does nothing before init. A null snapshot still empties the map, because the items are
		// cleared first.
		if (mClusterManager == null) {
			return;
		}

		mClusterManager.clearItems();

		if (trackables == null) {
			return;
		}

		// Iterates over a copy of the rack list.
		List<Rack> racks = new ArrayList<Rack>(trackables.racks);

		for (Rack rack : racks) {
			RalraraClusterItem<Rack> clusterItem = new RalraraClusterItem<>(rack);
			// Only visible racks end up on the map, because the items were cleared just above.
			if (clusterItem.getMarkerDataObject().isVisible) {
				mClusterManager.addItem(clusterItem);
			} else {
				mClusterManager.removeItem(clusterItem);
			}
		}

		// Redraws the map with the rebuilt item set.
		mClusterManager.cluster();

	}

	void notifyOverlayClose() {
		this.lastClusterItem = null;
	}

	/**
	 * Reports to the data manager that loading directions finished without success.
	 */
	public void onDirectionsError() {
		BaseApplication.getInstance().getDataManager().customLoadDirectionsFinished(false);
	}

}
