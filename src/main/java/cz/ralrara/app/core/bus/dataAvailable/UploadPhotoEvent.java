/*
 * Carries one flag, and the only constructor always overwrites its default of true.
 */
package cz.ralrara.app.core.bus.dataAvailable;

public class UploadPhotoEvent {
    // Upload report photos.
    public boolean start = true;

    public UploadPhotoEvent(boolean start){
        this.start = start;
    }
}
