/*
 * Groups five string fields describing one vehicle type; icon and color are kept as raw strings.
 */
package cz.ralrara.app.api.model.map

data class VehicleType(
    val type: String,
    val name: String,
    val description: String,
    val icon: String,
    val color: String
)
