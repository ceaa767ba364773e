/*
 * Extends Login with verification, payment, free ride, account step, profile, notification,
 * statistics and affiliate details, and can be passed between Android components as a Parcelable.
 * writeToParcel and the Parcel constructor handle only the fields declared here, in one fixed
 * order: booleans as single bytes, strings directly, and model objects through writeValue and
 * readValue using each class's own class loader. Nothing inherited from Login is written or read
 * by these two methods.
 */
package cz.ralrara.app.api.a_redesign.model.response;

import android.os.Parcel;
import android.os.Parcelable;

import cz.ralrara.app.api.a_redesign.model.Affiliate;
import cz.ralrara.app.api.a_redesign.model.FreeRide;
import cz.ralrara.app.api.model.user.AccountStep;
import cz.ralrara.app.api.model.user.Login;
import cz.ralrara.app.api.model.user.PaymentMethod;
import cz.ralrara.app.api.model.user.Statistics;

public class LoginRes extends Login implements Parcelable {

    /**
     * Required by Parcelable; createFromParcel delegates to the protected Parcel constructor.
     */
    public static final Creator<LoginRes> CREATOR = new Creator<LoginRes>() {
        @Override
        public LoginRes createFromParcel(Parcel in) {
            return new LoginRes(in);
        }

        @Override
        public LoginRes[] newArray(int size) {
            return new LoginRes[size];
        }
    };
    public boolean isVerified;
    public String verificationType;
    public PaymentMethod paymentMethod;
    public FreeRide freeRide;
    public AccountStep accountStep;
    public String accountStepMessage;
    public String name;
    public String registrationDate;
    public String membershipLabel;
    public String email;
    public boolean canChangePhone;
    public String address;
    public boolean smsNotificationsActive;
    public boolean sendNewsletter;
    public boolean sendTechInfo;
    public Statistics statistics;
    public Affiliate affiliate;
    public boolean authTokenWasSentToEmail;

    /**
     * Reads fields in exactly the order that writeToParcel writes them. Adding or moving a field
     * means changing both methods together, otherwise every later field reads the wrong bytes.
     */
    protected LoginRes(Parcel in) {
        isVerified = in.readByte() != 0;
        verificationType = in.readString();
        // readValue needs a class loader that can find PaymentMethod; a null written by writeValue
        // comes back as null.
        paymentMethod = (PaymentMethod) in.readValue(PaymentMethod.class.getClassLoader());
        freeRide = (FreeRide) in.readValue(FreeRide.class.getClassLoader());
        accountStep = (AccountStep) in.readValue(AccountStep.class.getClassLoader());
        accountStepMessage = in.readString();
        name = in.readString();
        registrationDate = in.readString();
        membershipLabel = in.readString();
        email = in.readString();
        canChangePhone = in.readByte() != 0;
        address = in.readString();
        smsNotificationsActive = in.readByte() != 0;
        sendNewsletter = in.readByte() != 0;
        sendTechInfo = in.readByte() != 0;
        statistics = (Statistics) in.readValue(Statistics.class.getClassLoader());
        affiliate = (Affiliate) in.readValue(Affiliate.class.getClassLoader());
        authTokenWasSentToEmail = in.readByte() != 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Each boolean is written as one byte, 1 or 0, and the reader treats any non-zero byte as
        // true.
        dest.writeByte((byte) (isVerified ? 1 : 0));
        dest.writeString(verificationType);
        // writeValue accepts only types that Parcel knows, such as Parcelable or Serializable
        // objects, and throws a RuntimeException for anything else.
        dest.writeValue(paymentMethod);
        dest.writeValue(freeRide);
        dest.writeValue(accountStep);
        dest.writeString(accountStepMessage);
        dest.writeString(name);
        dest.writeString(registrationDate);
        dest.writeString(membershipLabel);
        dest.writeString(email);
        dest.writeByte((byte) (canChangePhone ? 1 : 0));
        dest.writeString(address);
        dest.writeByte((byte) (smsNotificationsActive ? 1 : 0));
        dest.writeByte((byte) (sendNewsletter ? 1 : 0));
        dest.writeByte((byte) (sendTechInfo ? 1 : 0));
        dest.writeValue(statistics);
        dest.writeValue(affiliate);
        dest.writeByte((byte) (authTokenWasSentToEmail ? 1 : 0));
    }

    /**
     * Returns 0, so no special contents such as file descriptors are reported.
     */
    @Override
    public int describeContents() {
        return 0;
    }
}
