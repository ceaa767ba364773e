/*
 * Plain latitude and longitude pair, used for region centers and bounding boxes.
 */
package cz.ralrara.app.api.model.map

data class Position(
    @JvmField val lat: Double,
    @JvmField val lng: Double
)
