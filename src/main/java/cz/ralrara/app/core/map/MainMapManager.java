/*
 * Keeps bike and rack markers on the map in step with successive Trackables snapshots and tracks
 * which one marker is selected. init must run before updateMap or clear, because both use the
 * cluster manager that init creates. Snapshots are queued and diffed one at a time by an AsyncTask
 * against two id-keyed SparseArrays of live items, adding, replacing or removing markers. A click
 * toggles the selection, swaps pin icons through the renderer and tells the listener to show or
 * hide its overlay.
 */
package cz.ralrara.app.core.map;

import android.app.Activity;
import android.os.AsyncTask;
import android.util.SparseArray;

import com.google.android.gms.maps.GoogleMap;
import com.google.maps.android.clustering.Cluster;
import com.google.maps.android.clustering.ClusterItem;
import com.google.maps.android.clustering.ClusterManager;
import com.google.maps.android.clustering.algo.GridBasedAlgorithm;

import cz.ralrara.app.api.model.base.BaseMarkerDataObject;
import cz.ralrara.app.api.model.bike.Bike;
import cz.ralrara.app.api.model.rack.Rack;
import cz.ralrara.app.api.model.trackable.Trackables;
import cz.ralrara.app.core.interfaces.MapManagerListener;
import cz.ralrara.app.core.map.Cluster.ClusterRenderer;
import cz.ralrara.app.core.map.Cluster.RalraraClusterItem;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Set;

public class MainMapManager implements ClusterManager.OnClusterItemClickListener<ClusterItem>, ClusterManager.OnClusterClickListener<ClusterItem> {
	private static final String TAG = MainMapManager.class.getSimpleName();

	private ClusterManager<ClusterItem> mClusterManager;
	private ClusterRenderer mClusterRenderer;

	// Selected item on the map
	private RalraraClusterItem selectedClusterItem = null;

	private Activity mActivity;

	private MapManagerListener mMapManagerListener;

	private boolean mUpdateMapTaskRunning = false;

	/**
	 * Hold only visible items, keyed by data object id.
	 */
	private SparseArray<RalraraClusterItem<Rack>> rackMarkers = new SparseArray<>();
	private SparseArray<RalraraClusterItem<Bike>> bikeMarkers = new SparseArray<>();

	/**
	 * The head entry is the snapshot being processed; it is removed only when its task finishes.
	 */
	private ArrayList<Trackables> mapUpdateQueue = new ArrayList<>();

	public MainMapManager(Activity activity, MapManagerListener mapManagerListener) {
		mActivity = activity;
		this.mMapManagerListener = mapManagerListener;
	}

	public void init(GoogleMap googleMap) {
		mClusterManager = new ClusterManager<>(mActivity, googleMap);
		mClusterManager.setOnClusterItemClickListener(this);
		mClusterManager.setOnClusterClickListener(this);
		mClusterManager.setAlgorithm(new GridBasedAlgorithm<>());
		mClusterRenderer = new ClusterRenderer(mActivity, mActivity.getLayoutInflater(), googleMap, mClusterManager);
		mClusterManager.setRenderer(mClusterRenderer);
		googleMap.setOnMarkerClickListener(mClusterManager);
	}

	/**
	 * With A in flight and B arriving, the queue becomes [A, B] and no task starts; when A
	 * finishes, B is taken from the head.
	 */
	synchronized public void updateMap(Trackables trackables) {
		mapUpdateQueue.add(trackables);
		if (!mUpdateMapTaskRunning) {
			new UpdateMapTask().execute(mapUpdateQueue.get(0));
		}
	}

	/**
	 * Leaves the selection and any queued updates untouched.
	 */
	public void clear() {
		rackMarkers.clear();
		bikeMarkers.clear();
		if (mClusterManager != null) {
			mClusterManager.clearItems();
		}
	}

	// ---------- EVENT LISTENERS ----------
	@Override
	public boolean onClusterClick(Cluster<ClusterItem> cluster) {
		// Consumes the click; with shouldRenderAsCluster always false, clusters are not drawn
		// anyway.
		return true;
	}

	@Override
	public boolean onClusterItemClick(ClusterItem clusterItem) {
		if (clusterItem instanceof RalraraClusterItem) {
			RalraraClusterItem ralraraClusterItem = (RalraraClusterItem) clusterItem;

			// Compared by reference, so a second click on the same item deselects it. Returning
			// true stops the default marker handling.
			if (ralraraClusterItem == selectedClusterItem) {
				setSelectedItem(null);
			} else {
				setSelectedItem(ralraraClusterItem);
			}
		}
		return true;
	}


	private void setSelectedItem(RalraraClusterItem bike) {
		// The old selection is reset before the new one is set, so at most one pin shows the
		// selected look.
		if (selectedClusterItem != null) {
			mClusterRenderer.setIconSelectedState(selectedClusterItem, false);
		}

		if (bike != null) {
			mClusterRenderer.setIconSelectedState(bike, true);
			mMapManagerListener.showTopOverlay(bike.getMarkerDataObject());
		} else {
			mMapManagerListener.hideTopOverlay();
		}
		selectedClusterItem = bike;
	}

	public void unselectedLastItem() {
		setSelectedItem(null);
	}

	// Diffs the queued trackables against the current markers; queued updates are processed one at a time
	private class UpdateMapTask extends AsyncTask<Trackables, Void, Integer> {

	    /**
	     * Sets the flag when the task is created, before execute, so a later updateMap will not
	     * start a second task.
	     */
	    UpdateMapTask() {
	        mUpdateMapTaskRunning = true;
        }

		@Override
		protected Integer doInBackground(Trackables... trackables) {
			int changed = 0;
			Trackables newValue = trackables[0];

			// A null snapshot counts as no change, but the queue still advances in onPostExecute.
			if (newValue == null) {
				return 0;
			}

			// Ids of visible objects only; anything absent from these sets is removed afterwards.
			// For example, with bikes {1,2}: bike 1 unchanged, bike 2 now invisible and bike 3 new
			// gives updates false, true, true, the set {1,3}, nothing left to remove, and a result
			// of 2.
			Set<Integer> newBikeMarkers = new HashSet<>();
			Set<Integer> newRackMarkers = new HashSet<>();

			for (Bike bike : newValue.bikes) {
				if (updateMarker(bikeMarkers, bike)) changed++;
				if (bike.isVisible) {
					newBikeMarkers.add(bike.id);
				}
			}

			for (Rack rack : newValue.racks) {
				if (updateMarker(rackMarkers, rack)) changed++;
				if (rack.isVisible) {
					newRackMarkers.add(rack.id);
				}
			}

			changed += removeMissing(bikeMarkers, newBikeMarkers);
			changed += removeMissing(rackMarkers, newRackMarkers);

			return changed;
		}

		private<T extends BaseMarkerDataObject> boolean updateMarker(SparseArray<RalraraClusterItem<T>> map, T object) {
			RalraraClusterItem<T> clusterItem = map.get(object.id);
			if (clusterItem != null) {

				// Unchanged data needs no work. Changed data replaces the whole item, and the
				// selection moves to the new item so selectedClusterItem points at the live one.
				if (clusterItem.getMarkerDataObject().equals(object)) {
					return false;
				} else {
					mClusterManager.removeItem(clusterItem);
					if (object.isVisible) {
						RalraraClusterItem<T> newClusterItem = new RalraraClusterItem<>(object);
						newClusterItem.setIsSelected(selectedClusterItem == clusterItem);
						if (newClusterItem.isSelected()) selectedClusterItem = newClusterItem;
						map.put(object.id, newClusterItem);
						mClusterManager.addItem(newClusterItem);
					} else {
						map.remove(object.id);
					}
					return true;
				}

			} else {

				if (object.isVisible) {
					RalraraClusterItem<T> newClusterItem = new RalraraClusterItem<>(object);
					map.put(object.id, newClusterItem);
					mClusterManager.addItem(newClusterItem);
					return true;
				} else {
					return false;
				}

			}
		}

		private<T extends BaseMarkerDataObject> int removeMissing(SparseArray<RalraraClusterItem<T>> map, Set<Integer> newIds) {
			int removedCount = 0;

			// Walks backwards because removeAt shifts the entries that follow the removed index.
			for (int i = map.size() - 1; i >= 0; i--) {
				if (!newIds.contains(map.keyAt(i))) {
					mClusterManager.removeItem(map.valueAt(i));
					map.removeAt(i);
					removedCount++;
				}
			}

			return removedCount;
		}

		@Override
		protected void onPostExecute(Integer result) {
			super.onPostExecute(result);

			if (result > 0) {
				mClusterManager.cluster();
				// Re-rendered markers start with the placeholder icon, so the selected look is
				// applied again.
				if (selectedClusterItem != null) {
					mClusterRenderer.setIconSelectedState(selectedClusterItem, true);
				}
			}

			// The finished snapshot leaves the queue before the next one starts.
			mapUpdateQueue.remove(0);

			mUpdateMapTaskRunning = false;
			if (mapUpdateQueue.size() > 0) {
				new UpdateMapTask().execute(mapUpdateQueue.get(0));
			}
		}
	}

}
