/*
 * Login response data beyond BaseLogin: profile, statistics and payment details. registrationDate
 * is a plain string here, and canChangePhone and isVerified are boxed, so they stay null until
 * set, unlike the primitive booleans, which start false.
 */
package cz.ralrara.app.api.model.user;

import cz.ralrara.app.api.model.user.base.BaseLogin;

import java.util.HashMap;
import java.util.Map;

public class FacebookLoginRes extends BaseLogin {

    public String registrationDate;
    public String membershipLabel;
    public Statistics statistics;
    private Map<String, Object> additionalProperties = new HashMap<String, Object>();
    public PaymentMethod paymentMethod;
    public Boolean canChangePhone;
    public String address;
    public String email;
    public String name;
    public boolean sendNewsletter;
    public boolean sendTechInfo;
    public String phone;
    public boolean isNewRegistration;
    public String verificationType;
    public Boolean isVerified;
}
