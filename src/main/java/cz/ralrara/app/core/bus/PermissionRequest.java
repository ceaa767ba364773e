/*
 * Holds the permissions to ask for, together with the request code that identifies their result.
 */
package cz.ralrara.app.core.bus;

public class PermissionRequest {
    public PermissionRequest(String[] permissions, int code){
        this.code = code;
        this.permissions = permissions;
    }

    public int code;
    public String[] permissions;
}
