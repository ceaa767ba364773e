/*
 * Holds a Facebook token and an optional partner value for a request.
 */
package cz.ralrara.app.api.requestmodel

data class FacebookCredentials(val token: String, val partner: String?)
