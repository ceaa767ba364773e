/*
 * Holds racks and bikes as a full snapshot, or as a diff when isDiff is true. Filtering narrows
 * both lists to one vehicle type, and updateWith folds a diff into a snapshot by id.
 */
package cz.ralrara.app.api.model.trackable

import com.google.gson.annotations.SerializedName

import cz.ralrara.app.api.model.bike.Bike
import cz.ralrara.app.api.model.map.VehicleType
import cz.ralrara.app.api.model.rack.Rack

data class Trackables(
    @JvmField val isDiff: Boolean,
    @JvmField val racks: List<Rack>,
    @JvmField @SerializedName("vehicles") val bikes: List<Bike>
) {
    val isEmpty get() = racks.isEmpty() && bikes.isEmpty()

    /**
     * Builds fresh Rack copies rather than changing the originals, and drops racks left without
     * any matching bike.
     */
    fun filterByVehicleType(vehicleType: VehicleType): Trackables {
        return Trackables(
            isDiff,
            racks.map { rack ->
                Rack().apply {
                    id = rack.id
                    isVisible = rack.isVisible
                    name = rack.name
                    location = rack.location
                    pin = rack.pin
                    bikes = rack.bikes.filter { it.type == vehicleType.type }
                }
            }.filter { it.bikes.count() > 0 },
            bikes.filter { it.type == vehicleType.type }
        )
    }

    fun updateWith(update: Trackables): Trackables {
        // Only a full snapshot may absorb a diff; any other pairing throws
        // IllegalArgumentException.
        require(!isDiff && update.isDiff)
        val updateRackIds = update.racks.map { it.id }.toSet()
        val updateBikeIds = update.bikes.map { it.id }.toSet()
        // For example, ids 1,2 updated with 2,3 give 1 from here, then 2,3 from the update.
        val racks = this.racks.filter { !updateRackIds.contains(it.id) } + update.racks
        val bikes = this.bikes.filter { !updateBikeIds.contains(it.id) } + update.bikes
        return Trackables(false, racks, bikes)
    }

}
