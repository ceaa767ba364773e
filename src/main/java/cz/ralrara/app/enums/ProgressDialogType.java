/*
 * Two progress dialog styles as plain constants without fields or methods.
 */
package cz.ralrara.app.enums;

public enum  ProgressDialogType {

    FULLSCREEN, COMMON
}
