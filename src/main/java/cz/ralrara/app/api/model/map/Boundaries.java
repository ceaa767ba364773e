/*
 * Holds a map's zones and regions and looks up regions by id.
 */
package cz.ralrara.app.api.model.map;

import cz.ralrara.app.api.a_redesign.model.base.BaseModelObject;
import cz.ralrara.app.core.a_redesign.holder.base.BaseExpandableHolder;

import java.util.List;

public class Boundaries extends BaseModelObject implements BaseExpandableHolder.BaseExpandableItem {

    /**
     * True if either list is null or empty, so it returns false only when both lists have an
     * entry.
     */
    public boolean isEmpty() {
        return zones == null || regions == null ||
                zones.size() == 0 || regions.size() == 0;
    }

    public List<Zone> zones;
    public List<Region> regions;

    @Override
    public int getUniqueId() {
        return -1;
    }

    /**
     * Scans regions in order and returns the first one whose getId matches; returns null when
     * regions is null or nothing matches.
     */
    public Region getRegionById(int regionId) {
        if (regions != null) {
            for (Region region : regions) {
                if (region.getId() == regionId) return region;
            }
        }
        return null;
    }
}
