/*
 * Two plain lowercase constants, ok and needChange, with no lookup helper.
 */
package cz.ralrara.app.enums;

public enum PromoCodePaymentMethod {

    ok,
    needChange
}
