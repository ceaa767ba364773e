/*
 * Three plain action constants with no fields, codes or methods of their own.
 */
package cz.ralrara.app.enums;

public enum BottomViewAction {

    SHOW_DETAIL,
    ADD_ISSUE,
    RETURN_BIKE
}
