// Stand-in for android-maps-utils (the real one needs the real map API): groups the items that fall into the same 100 dp cell of
// the Mercator world at the given zoom.
package com.google.maps.android.clustering.algo;

import com.google.android.gms.maps.model.LatLng;
import com.google.maps.android.clustering.Cluster;
import com.google.maps.android.clustering.ClusterItem;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class GridBasedAlgorithm<T extends ClusterItem> {
    private static final int GRID_SIZE = 100;

    private final Set<T> items = new HashSet<>();

    public synchronized boolean addItem(T item) {
        return items.add(item);
    }

    public synchronized boolean removeItem(T item) {
        return items.remove(item);
    }

    public synchronized void clearItems() {
        items.clear();
    }

    public synchronized Set<? extends Cluster<T>> getClusters(float zoom) {
        long cells = (long) Math.ceil(256 * Math.pow(2, zoom) / GRID_SIZE);
        Map<Long, GridCluster<T>> grid = new HashMap<>();
        for (T item : items) {
            LatLng p = item.getPosition();
            double sin = Math.sin(Math.toRadians(p.latitude));
            long x = (long) ((p.longitude + 180) / 360 * cells);
            long y = (long) ((0.5 - Math.log((1 + sin) / (1 - sin)) / (4 * Math.PI)) * cells);
            GridCluster<T> cluster = grid.get(x * cells + y);
            // The group takes the position of the first of its items met, while the library places
            // each group at the centre of its cell.
            if (cluster == null) grid.put(x * cells + y, cluster = new GridCluster<>(p));
            cluster.items.add(item);
        }
        return new HashSet<>(grid.values());
    }

    private static class GridCluster<T extends ClusterItem> implements Cluster<T> {
        private final LatLng position;
        private final List<T> items = new ArrayList<>();

        GridCluster(LatLng position) {
            this.position = position;
        }

        @Override
        public LatLng getPosition() {
            return position;
        }

        @Override
        public Collection<T> getItems() {
            return items;
        }

        @Override
        public int getSize() {
            return items.size();
        }
    }
}
