/*
 * Models the signed-in user's account: profile strings, setting flags, nested Parcelable objects
 * such as membership, payment and banner, and a region. The Parcel constructor and writeToParcel
 * must handle the fields in the same order with the same encoding, because a Parcel stores no
 * field names. Nullable values that have no encoding of their own are preceded by a presence byte.
 * equals and hashCode cover every instance field, so two accounts match only when all their
 * profile data and nested objects do.
 */
package cz.ralrara.app.api.model.user;

import android.os.Parcel;
import android.os.Parcelable;

import cz.ralrara.app.api.a_redesign.model.PaymentCard;
import cz.ralrara.app.api.model.map.Region;
import cz.ralrara.app.utils.Utils;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Objects;

public class Account implements Parcelable {

    /**
     * Fully qualified class name, usable as a log tag.
     */
    public static final String TAG = Account.class.getName();

    /**
     * Parcelled as epoch milliseconds behind a presence byte, so a null value survives the round
     * trip.
     */
    public Date registrationDate;
    public boolean ownVehicleEnabled;
    public boolean forceUserGpsTracking;
    public boolean isVerified;
    public String verificationType;
    public boolean canChangePhone;
    public String address;
    public String fbName;
    public String fbId;
    public boolean hasNewNotifications;
    public boolean isServiceman;
    public String email;
    /**
     * Boxed so it can be null; a presence byte in the parcel tells the reader whether an int
     * follows.
     */
    public Integer mutumutuProfileId;
    public boolean sendTechInfo;
    public boolean sendNewsletter;
    public boolean userGpsTracking;
    public String phone;
    public String language;
    public String name;
    /**
     * Also compared in equals, so Region's own equals decides whether two accounts match on this
     * field.
     */
    public Region region;
    public Button discountCards;
    public Membership membership;
    public AccountStep accountStep;
    public Button ownVehicleBtn;
    public Button partnerBtn;
    public AppData appData;
    public Credits credits;

    /**
     * Must be non-null before the Parcel constructor runs, because readList adds items into this
     * list instead of creating one.
     */
    public List<MenuItem> menuItems = new ArrayList<>();

    public PaymentMethod paymentMethod;


    public PaymentCard paymentCard;

    /**
     * Reads in exactly the order writeToParcel writes. Booleans come back from bytes, where any
     * nonzero value means true, and each readParcelable returns null where null was written.
     */
    protected Account(Parcel in) {
        language = in.readString();
        name = in.readString();
        phone = in.readString();
        appData = in.readParcelable(AppData.class.getClassLoader());
        userGpsTracking = in.readByte() != 0;
        sendNewsletter = in.readByte() != 0;
        sendTechInfo = in.readByte() != 0;
        // Presence byte: 0 leaves the id null, and any other value means an int follows; for
        // example, bytes 1 then 42 give 42.
        if (in.readByte() == 0) {
            mutumutuProfileId = null;
        } else {
            mutumutuProfileId = in.readInt();
        }
        email = in.readString();
        isServiceman = in.readByte() != 0;
        fbId = in.readString();
        fbName = in.readString();
        address = in.readString();
        canChangePhone = in.readByte() != 0;
        forceUserGpsTracking = in.readByte() != 0;
        ownVehicleEnabled = in.readByte() != 0;
        isVerified = in.readByte() != 0;
        verificationType = in.readString();
        hasNewNotifications = in.readByte() != 0;
        discountCards = in.readParcelable(Button.class.getClassLoader());
        membership = in.readParcelable(Membership.class.getClassLoader());
        accountStep = in.readParcelable(AccountStep.class.getClassLoader());
        ownVehicleBtn = in.readParcelable(Button.class.getClassLoader());
        partnerBtn = in.readParcelable(Button.class.getClassLoader());
        // Appends to the menuItems list, which is still empty at this point.
        in.readList(menuItems, MenuItem.class.getClassLoader());
        paymentMethod = in.readParcelable(PaymentMethod.class.getClassLoader());
        paymentCard = in.readParcelable(PaymentCard.class.getClassLoader());

        // banner, credits, reservedVehicle, registrationDate and region come last; any new field
        // needs the same position here and in writeToParcel.
        banner = in.readParcelable(Banner.class.getClassLoader());
        credits = in.readParcelable(Credits.class.getClassLoader());
        reservedVehicle = in.readParcelable(UserReservation.class.getClassLoader());
        // Same presence byte as mutumutuProfileId; region is not Parcelable, so it travels as JSON.
        registrationDate = in.readByte() == 0 ? null : new Date(in.readLong());
        // Turns the JSON written by writeToParcel back into a Region through Utils.deserialize.
        region = (Region) Utils.deserialize(in.readString(), Region.class);
    }

    /**
     * Must stay in step with the Parcel constructor; flags is passed through to every nested
     * writeParcelable.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(language);
        dest.writeString(name);
        dest.writeString(phone);
        dest.writeParcelable(appData, flags);
        // Booleans are written as single bytes, 1 for true and 0 for false.
        dest.writeByte((byte) (userGpsTracking ? 1 : 0));
        dest.writeByte((byte) (sendNewsletter ? 1 : 0));
        dest.writeByte((byte) (sendTechInfo ? 1 : 0));
        // A null id writes only a 0 byte; an id of 42 writes 1 and then the int 42, which is what
        // the reader expects.
        if (mutumutuProfileId == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeInt(mutumutuProfileId);
        }
        dest.writeString(email);
        dest.writeByte((byte) (isServiceman ? 1 : 0));
        dest.writeString(fbId);
        dest.writeString(fbName);
        dest.writeString(address);
        dest.writeByte((byte) (canChangePhone ? 1 : 0));
        dest.writeByte((byte) (forceUserGpsTracking ? 1 : 0));
        dest.writeByte((byte) (ownVehicleEnabled ? 1 : 0));
        dest.writeByte((byte) (isVerified ? 1 : 0));
        dest.writeString(verificationType);
        dest.writeByte((byte) (hasNewNotifications ? 1 : 0));
        dest.writeParcelable(discountCards, flags);
        dest.writeParcelable(membership, flags);
        dest.writeParcelable(accountStep, flags);
        dest.writeParcelable(ownVehicleBtn, flags);
        dest.writeParcelable(partnerBtn, flags);
        dest.writeList(menuItems);
        dest.writeParcelable(paymentMethod, flags);
        dest.writeParcelable(paymentCard, flags);

        dest.writeParcelable(banner, flags);
        dest.writeParcelable(credits, flags);
        dest.writeParcelable(reservedVehicle, flags);
        // The date uses the same presence scheme: a lone 0 byte for null, or 1 followed by
        // getTime() in milliseconds.
        if (registrationDate == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeLong(registrationDate.getTime());
        }
        dest.writeString(Utils.serialize(region));
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<Account> CREATOR = new Creator<Account>() {
        @Override
        public Account createFromParcel(Parcel in) {
            return new Account(in);
        }

        @Override
        public Account[] newArray(int size) {
            return new Account[size];
        }
    };

    /**
     * The getClass comparison means a subclass instance never equals an Account. Primitive flags
     * are compared with ==; everything else uses Objects.equals, which treats two nulls as equal
     * and otherwise defers to the nested type's equals.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        Account account = (Account) o;
        return userGpsTracking == account.userGpsTracking &&
                sendNewsletter == account.sendNewsletter &&
                sendTechInfo == account.sendTechInfo &&
                isServiceman == account.isServiceman &&
                canChangePhone == account.canChangePhone &&
                forceUserGpsTracking == account.forceUserGpsTracking &&
                ownVehicleEnabled == account.ownVehicleEnabled &&
                isVerified == account.isVerified &&
                hasNewNotifications == account.hasNewNotifications &&
                Objects.equals(language, account.language) &&
                Objects.equals(name, account.name) &&
                Objects.equals(phone, account.phone) &&
                Objects.equals(appData, account.appData) &&
                Objects.equals(mutumutuProfileId, account.mutumutuProfileId) &&
                Objects.equals(email, account.email) &&
                Objects.equals(fbId, account.fbId) &&
                Objects.equals(fbName, account.fbName) &&
                Objects.equals(registrationDate, account.registrationDate) &&
                Objects.equals(address, account.address) &&
                Objects.equals(verificationType, account.verificationType) &&
                Objects.equals(region, account.region) &&
                Objects.equals(discountCards, account.discountCards) &&
                Objects.equals(membership, account.membership) &&
                Objects.equals(accountStep, account.accountStep) &&
                Objects.equals(ownVehicleBtn, account.ownVehicleBtn) &&
                Objects.equals(partnerBtn, account.partnerBtn) &&
                Objects.equals(menuItems, account.menuItems) &&
                Objects.equals(paymentMethod, account.paymentMethod) &&
                Objects.equals(paymentCard, account.paymentCard) &&

                Objects.equals(banner, account.banner) &&
                Objects.equals(credits, account.credits) &&
                Objects.equals(reservedVehicle, account.reservedVehicle);
    }

    @Override
    public int hashCode() {
        // Hashes the same 32 fields that equals compares, so equal accounts get equal hashes.
        // Every field is public and mutable, so changing one after the account is stored in a
        // hash-based collection changes its hash.
        return Objects.hash(language, name, phone, appData, userGpsTracking, sendNewsletter,
                sendTechInfo, mutumutuProfileId, email, isServiceman, fbId, fbName,
                registrationDate, address, canChangePhone, forceUserGpsTracking,
                ownVehicleEnabled, isVerified, verificationType, hasNewNotifications,
                region, discountCards, membership, accountStep, ownVehicleBtn, partnerBtn, menuItems,
                paymentMethod, paymentCard, banner, credits, reservedVehicle);
    }

    /**
     * Declared after the methods but handled like the other fields: it is parcelled after
     * paymentCard and included in equals and hashCode.
     */
    public Banner banner;

    /**
     * Parcelled between credits and registrationDate, and part of equals and hashCode.
     */
    public UserReservation reservedVehicle;
}
