/*
 * Response model holding a single type string that may be null.
 */
package cz.ralrara.app.api.a_redesign.model.response

data class VerificationRequestRes(
	val type: String? = null
)
