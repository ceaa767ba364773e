/*
 * Request body whose only field is the email for password recovery.
 */
package cz.ralrara.app.api.requestmodel;

public class RecoverPassword {

	@SuppressWarnings("unused")
	public String email;

	public RecoverPassword(String email) {
		this.email = email;
	}

}
