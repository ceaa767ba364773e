/*
 * Adds to Rack a detail with description and optional photo URL.
 */
package cz.ralrara.app.api.model.rack

data class RackWithDetail(
    @JvmField val detail: RackDetail
) : Rack() {
    data class RackDetail(
        @JvmField val description: String,
        @JvmField val photoUrl: String?
    )
}
