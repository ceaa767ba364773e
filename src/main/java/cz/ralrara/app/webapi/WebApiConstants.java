/*
 * Defines two shared string constants, log_out and dismiss_view.
 */
package cz.ralrara.app.webapi;

public class WebApiConstants {

    public static final String PARAM_LOGOUT = "log_out";
    public static final String PARAM_DISMISS = "dismiss_view";
}
