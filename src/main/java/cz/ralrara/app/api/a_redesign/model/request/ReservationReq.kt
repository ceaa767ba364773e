/*
 * Request model pairing a minute count with an answer id that may be null.
 */
package cz.ralrara.app.api.a_redesign.model.request

data class ReservationReq(
	val minutes: Int,
	val answerId: Int?
)
