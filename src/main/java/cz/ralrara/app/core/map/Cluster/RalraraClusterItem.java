/*
 * Map item that wraps one marker data object, takes its position from the object's location, and
 * carries a selected flag plus the last Glide target used for its icon. Equality needs the same
 * concrete class, an equal position and an equal data object. The selected flag and the target
 * play no part in equality, so a reselected item still matches its earlier copy.
 */
package cz.ralrara.app.core.map.Cluster;

import com.google.android.gms.maps.model.LatLng;
import com.google.maps.android.clustering.ClusterItem;

import cz.ralrara.app.api.model.base.BaseMarkerDataObject;

public class RalraraClusterItem<T extends BaseMarkerDataObject> implements ClusterItem {
	private static final String TAG = RalraraClusterItem.class.getSimpleName();

	private MarkerGlideTarget mMarkerGlideTarget;
	private boolean isSelected = false;
	private T inner;

	public RalraraClusterItem(T markerDataObject) {
		inner = markerDataObject;
	}

	public void setGlideMarker(MarkerGlideTarget markerTarget) {
		mMarkerGlideTarget = markerTarget;
	}

	public boolean isSelected() {
		return isSelected;
	}

	public void setIsSelected(boolean isSelected) {
		this.isSelected = isSelected;
	}

	@Override
	public boolean equals(Object o) {
		if (this == o) return true;
		if (o == null || getClass() != o.getClass()) return false;

		RalraraClusterItem item = (RalraraClusterItem) o;
		if (getPosition() != null ? !getPosition().equals(item.getPosition()) : item.getPosition() != null) return false;
		if (!getMarkerDataObject().equals(item.getMarkerDataObject())) return false;

		return true;
	}

	@Override
	public int hashCode() {
		int result = getPosition() != null ? getPosition().hashCode() : 0;
		// Mixes the same two fields that equals compares, so equal items always hash alike.
		result = 31 * result + getMarkerDataObject().hashCode();
		return result;
	}

	public int getId() { return getMarkerDataObject().id; }

    public T getMarkerDataObject() {
        return inner;
    }

    @Override
    public LatLng getPosition() {
        // Builds a new LatLng on each call from the current lat and lng of the wrapped object.
        return new LatLng(inner.location.lat, inner.location.lng);
    }

    @Override
    public String getTitle() { return null; }

    @Override
    public String getSnippet() { return null; }
}
