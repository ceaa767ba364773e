/*
 * Abstract base for login data: an API key and serviceman flag.
 */
package cz.ralrara.app.api.model.user.base;

public abstract class BaseLogin {

	public String apiKey;

	public Boolean isServiceman = false;

}
