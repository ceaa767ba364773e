/*
 * Draws regions and zones as Google Map polygons, keeping each added polygon in its own list so
 * that clearRegions or clearZones can later remove that layer. The lists live in a singleton, so
 * drawing again without clearing first stacks duplicate polygons.
 */
package cz.ralrara.app.core.map

import android.content.Context
import android.graphics.Color

import androidx.core.graphics.ColorUtils

import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.Polygon
import com.google.android.gms.maps.model.PolygonOptions

import cz.ralrara.app.R
import cz.ralrara.app.api.model.map.Region
import cz.ralrara.app.api.model.map.Zone
import cz.ralrara.app.api.model.map.ZoneType

object ZonesManager {
    val TAG: String = ZonesManager::class.java.name

    /**
     * These are the only handles to the drawn shapes, and the clear methods rely on them to remove
     * the shapes from the map.
     */
    private val regionPolygons: MutableList<Polygon> = mutableListOf()
    private val zonePolygons: MutableList<Polygon> = mutableListOf()

    /////////////////////////
    /// REGIONS DRAWING
    /////////////////////////

    fun clearRegions() {
        regionPolygons.forEach {
            it.remove()
        }
        regionPolygons.clear()
    }

    fun drawRegion(context: Context, map: GoogleMap, region: Region) {
        val polygon = map.addPolygon(getRegionOptions(context, region))
        regionPolygons.add(polygon)
    }

    /**
     * Builds an axis-aligned rectangle from the first two bounding-box corners with no stroke; for
     * example, corners (50,14) and (51,15) yield (50,14), (50,15), (51,15), (51,14). The bounding
     * box needs at least two entries, and the fill stays at the PolygonOptions default.
     */
    private fun getRegionOptions(context: Context, region: Region): PolygonOptions {
        val options = PolygonOptions()
            .strokeWidth(0f)

        options.add(LatLng(region.boundingBox[0].lat, region.boundingBox[0].lng))
        options.add(LatLng(region.boundingBox[0].lat, region.boundingBox[1].lng))
        options.add(LatLng(region.boundingBox[1].lat, region.boundingBox[1].lng))
        options.add(LatLng(region.boundingBox[1].lat, region.boundingBox[0].lng))

        return options
    }

    /////////////////////////
    /// ZONES DRAWING
    /////////////////////////

    fun clearZones() {
        zonePolygons.forEach {
            it.remove()
        }
        zonePolygons.clear()
    }

    fun drawZoneType(context: Context, map: GoogleMap, zoneType: ZoneType) {
        zoneType.zones.forEach {
            drawZone(context, map, zoneType, it)
        }
    }

    fun drawZone(context: Context, map: GoogleMap, zoneType: ZoneType, zone: Zone) {
        val polygon = map.addPolygon(getZonePolygonOptions(context, zoneType, zone))
        zonePolygons.add(polygon)
    }

    private fun getZonePolygonOptions(context: Context, zoneType: ZoneType, zone: Zone): PolygonOptions {
        val parsedColor = Color.parseColor(zoneType.vehicleType.color)
        // Alpha 25 of 255 gives a faint fill and 204 a mostly opaque outline, both in the vehicle
        // type's hue.
        val fillColor = ColorUtils.setAlphaComponent(parsedColor, 25)
        val strokeColor = ColorUtils.setAlphaComponent(parsedColor, 204)

        val options = PolygonOptions()
            .strokeWidth(context.resources.getDimension(R.dimen.zone_stroke_width))
            .fillColor(fillColor)
            .strokeColor(strokeColor)
        // Each point is read as [lat, lng].
        options.addAll(zone.points.map { LatLng(it[0], it[1]) })

        return options
    }


}
