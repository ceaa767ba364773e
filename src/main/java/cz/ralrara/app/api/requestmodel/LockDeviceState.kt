package cz.ralrara.app.api.requestmodel

/**
 * Every field is nullable, so a partially known state can be sent.
 */
data class LockDeviceState(
        val state: String?,
        val secret: String?,
        val unlockCount: Int?,
        val versionHw: Int?,
        val versionFw: Int?)
