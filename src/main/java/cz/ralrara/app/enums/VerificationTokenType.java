/*
 * Two token types whose mixed-case names must match raw strings exactly.
 */
package cz.ralrara.app.enums;

public enum  VerificationTokenType {

    SMS,
    email;

    /**
     * True only for "SMS" or "email"; "sms" or null give false.
     */
    public static boolean contain(String value){
        for (VerificationTokenType type : VerificationTokenType.values()) {
            if(type.name().equals(value)){
                return true;
            }
        }
        return false;
    }
}
