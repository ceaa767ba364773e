/*
 * Holds the optional fields of an account update request, with phone and name tied to edit-text
 * ids by annotation. The secondary constructors build requests that carry only a push token or
 * only the GPS-tracking flag. withSendNewsletter derives a new request from an existing one.
 */
package cz.ralrara.app.api.a_redesign.model.request

import com.google.gson.annotations.SerializedName

import cz.ralrara.app.R
import cz.ralrara.app.annotation.BindEditText
import cz.ralrara.app.api.model.user.AppData
import cz.ralrara.app.interfaces.BaseEditTextObserver

data class UpdateAccountReq (

	@BindEditText(R.id.phone)
	@JvmField
	var phone: String? = null,

	@BindEditText(R.id.name_and_surname)
	@JvmField
	var name: String? = null,

	@JvmField
	var language: String? = null,

	@SerializedName("mutumutuProfileId")
	@JvmField
	var integrationMutuMutuProfileId: Int = 0,
	val pushEndpoint: PushEndpoint? = null,
	val userGpsTracking: Boolean? = null,
	var sendTechInfo: Boolean? = null,
	var sendNewsletter: Boolean? = null,
	var appData: AppData? = null
) : BaseEditTextObserver {

	/**
	 * All other fields keep their defaults: null, or 0 for the profile id.
	 */
	constructor(pushToken: String): this(pushEndpoint = PushEndpoint(pushToken))
	/**
	 * Passing phone = null by name separates this constructor's signature from the push-token one.
	 */
	constructor(userGpsTracking: Boolean): this(phone = null, userGpsTracking = userGpsTracking)

	override fun getClassInstance(): BaseEditTextObserver = this

	data class PushEndpoint(val token: String) {
		/**
		 * Declared in the body, so it is left out of equals and toString, but Gson still writes it
		 * as a field.
		 */
		val device = "android"
	}

	/**
	 * Builds a new instance with only sendNewsletter replaced and leaves this one unchanged.
	 * Arguments are positional, so they must follow the primary constructor's order when fields
	 * are added.
	 */
	fun withSendNewsletter(sendNewsletter: Boolean) = UpdateAccountReq(
		phone,
		name,
		language,
		integrationMutuMutuProfileId,
		pushEndpoint,
		userGpsTracking,
		sendTechInfo,
		sendNewsletter,
		appData
	)
}
