/*
 * Holds latitude and longitude plus a float accuracy; @JvmField exposes the fields directly to
 * Java.
 */
package cz.ralrara.app.api.model.map

data class GpsPosition(
    @JvmField val lat: Double,
    @JvmField val lng: Double,
    @JvmField val accuracy: Float
)
