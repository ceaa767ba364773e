/*
 * Wraps the arguments of a permission request result, so subscribers can check which permissions
 * the request covered.
 */
package cz.ralrara.app.core.bus;

public class PermissionsResultEvent {
    public int requestCode;
    public String[] permissions;
    public int[] grantResults;


    public PermissionsResultEvent(int requestCode, String[] permissions, int[] grantResults){
        this.requestCode = requestCode;
        this.permissions = permissions;
        this.grantResults = grantResults;
    }
    /**
     * Scans the permissions array with equals and never consults grantResults, so a denied
     * permission still returns true.
     */
    public boolean containPermission(String permission){

        for(String p : permissions){
            if(p.equals(permission)){
                return true;
            }
        }
        return false;
    }

    public boolean containCameraPermission(){return containPermission(android.Manifest.permission.CAMERA);}
    public boolean containLocationPermission(){return containPermission(android.Manifest.permission.ACCESS_FINE_LOCATION);}
}
