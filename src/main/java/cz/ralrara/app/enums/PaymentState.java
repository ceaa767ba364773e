/*
 * Lowercase payment states whose names match raw string values exactly.
 */
package cz.ralrara.app.enums;

public enum PaymentState {
    created,
    cancelled,
    finished,
    undefined;


    /**
     * Case-sensitive match; "Created" or null give undefined rather than an exception from
     * valueOf.
     */
    public static PaymentState getPaymentState(String value){
        for (PaymentState state : values()) {
            if(state.name().equals(value)){
                return valueOf(value);
            }
        }
        return undefined;
    }
}
