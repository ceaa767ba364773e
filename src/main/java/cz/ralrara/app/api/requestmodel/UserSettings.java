/*
 * Request body whose only field, the push token, the constructor sets.
 */
package cz.ralrara.app.api.requestmodel;

public class UserSettings {

	@SuppressWarnings("unused")
	public String pushToken;

	public UserSettings(String pushToken) {
		this.pushToken = pushToken;
	}

}
