/*
 * The same fields as ReturnRequest plus an optional lock device state. As a plain class, it has no
 * generated equals, copy or toString.
 */
package cz.ralrara.app.api.requestmodel

import cz.ralrara.app.api.model.map.GpsPosition
import cz.ralrara.app.api.model.map.Position

class ReturnRequestElock(
        val context: ReturnContext,
        val lockDeviceState: LockDeviceState?,
        val gpsPosition: GpsPosition,
        val manualPosition: Position?,
        val note: String?,
        val answerId: Int?
)
