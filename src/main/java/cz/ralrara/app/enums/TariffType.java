/*
 * Four tariff kinds as plain constants; declaration order fixes each ordinal.
 */
package cz.ralrara.app.enums;

public enum TariffType {

    ONE_TIME_BORROW,
        DEFAULT,
    REGION_MONTHLY,
    REGION_PACK;
}
