/*
 * Holds a zone's shape twice: a Position bounding box and nested lists of raw Double coordinates.
 */
package cz.ralrara.app.api.model.map

data class Zone(
    val id: Int,
    val boundingBox: List<Position>,
    val points: List<List<Double>>
)
