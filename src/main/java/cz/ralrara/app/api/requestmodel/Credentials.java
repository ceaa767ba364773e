package cz.ralrara.app.api.requestmodel;

import cz.ralrara.app.R;
import cz.ralrara.app.annotation.BindEditText;

public class Credentials {

	/**
	 * The email value is bound to the username view, not to a separate email field.
	 */
	@SuppressWarnings("unused")
	@BindEditText(R.id.username)
	public final String email;

	@SuppressWarnings("unused")
	@BindEditText(R.id.password)
	public final String password;

	public Credentials(String email, String password) {
		this.email = email;
		this.password = password;
	}

}
