package cz.ralrara.app.api.a_redesign.model.request;

import cz.ralrara.app.R;
import cz.ralrara.app.annotation.BindEditText;

public class LoginReq {

	/**
	 * The email is sent as username and bound to the username view.
	 */
	@SuppressWarnings("unused")
	@BindEditText(R.id.username)
	public String username;

	@SuppressWarnings("unused")
	@BindEditText(R.id.password)
	public final String password;

	public LoginReq(String username, String password) {
		this.username = username;
		this.password = password;
	}

	public LoginReq trimEmail() {
		username = username.trim();
		return this;
	}

}
