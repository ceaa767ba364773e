/*
 * Return request body: context and GPS position are required, while manual position, note and
 * answer id may be null.
 */
package cz.ralrara.app.api.requestmodel

import cz.ralrara.app.api.model.map.GpsPosition
import cz.ralrara.app.api.model.map.Position

data class ReturnRequest(
        val context: ReturnContext,
        val gpsPosition: GpsPosition,
        val manualPosition: Position?,
        val note: String?,
        val answerId: Int?
)
