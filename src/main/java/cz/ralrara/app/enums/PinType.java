/*
 * Three plain constants; UNSPECIFIED comes first, so its ordinal is zero.
 */
package cz.ralrara.app.enums;

public enum PinType {

    UNSPECIFIED, BIKE, RACK
}
