/*
 * Two plain constants for the camera and map steps, carrying no data.
 */
package cz.ralrara.app.enums;

public enum ReturnStep {

    CAMERA,
    MAP
}
