/*
 * A lat/lng point with a seconds timestamp; Android locations convert milliseconds by integer
 * division, so 1999 ms becomes 1.
 */
package cz.ralrara.app.api.model.location

data class Location(
    @JvmField val lat: Double,
    @JvmField val lng: Double,
    @JvmField val timestamp: Long
) {
    // Timestamp is stored in seconds
    constructor(location: android.location.Location) : this(
        location.latitude,
        location.longitude,
        location.time / 1000
    )
}
