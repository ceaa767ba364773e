/*
 * Six payment kinds as plain lowercase constants, without a parsing helper.
 */
package cz.ralrara.app.enums;

public enum PaymentType {
    verification,
    tariff,
    voucher,
    ride,
    ride_extended,
    penalty
}
