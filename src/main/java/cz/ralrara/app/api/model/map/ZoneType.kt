/*
 * Pairs one vehicle type with its zones and an overall bounding box.
 */
package cz.ralrara.app.api.model.map

data class ZoneType(
    val vehicleType: VehicleType,
    val boundingBox: List<Position>,
    val zones: List<Zone>
)
