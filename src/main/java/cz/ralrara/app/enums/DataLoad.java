/*
 * Nineteen plain constants with no fields or methods; any meaning comes from the code that passes
 * them or switches on them.
 */
package cz.ralrara.app.enums;

public enum DataLoad {

    LOGIN_FACEBOOK,
    LOGIN,
    PASSWORD_RECOVERY,
    BORROWED_BIKE,
    BIKES,
    BIKE_ISSUES,
    BORROW_BIKE,
    RETURN_BIKE,
    POIS,
    CUSTOM_LOAD_DIRECTIONS,
    ACCOUNT,
    TRACKABLES,
    BIKE_DETAIL,
    RACK_AROUND,
    UPLOAD_PHOTO,
    RACK_DETAIL,
    DEFAULT_VALUES,
    LOG_BEACONS,
    LOG_LOCATION
}
