package cz.ralrara.app.api.model.map

/**
 * Generated equality compares every field, including the whole boundingBox list.
 */
data class Region(
    val id: Int,
    val name: String,
    val center: Position,
    val boundingBox: List<Position>
) {
    /** The region pickers show the name. */
    override fun toString() = name
}
