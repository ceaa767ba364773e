/*
 * Return limits: whether the camera is forced, plus an optional manual-context alert.
 */
package cz.ralrara.app.api.model.error

data class ReturnRestrictions(
    @JvmField val forceCamera: Boolean,
    @JvmField val manualContextAlert: String?
)
