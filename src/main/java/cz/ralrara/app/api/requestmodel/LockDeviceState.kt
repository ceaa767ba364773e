/*
 * Reported readings of a lock device, where any field may be null.
 */
package cz.ralrara.app.api.requestmodel

data class LockDeviceState(
        val state: String?,
        val secret: String?,
        val batteryLevel: Int?,
        val rssi: Int?,
        val batteryState: Int?)
