package cz.ralrara.app.api.model.bike;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.Date;
import java.util.Objects;

/**
 * A running loan. The parcel carries every field in declaration order; currentPrice and
 * lockDevice are each preceded by a presence byte.
 */
public class Loan implements Parcelable {
    public int id;
    public String lockCode;
    public String vehicleCode;
    public Date borrowedAt;
    public Date paidUntil;
    public Price currentPrice;
    public LockDevice lockDevice;

    public static class Price {
        public double amount;
        public Currency currency;

        @Override
        public boolean equals(Object o) {
            return o instanceof Price && amount == ((Price) o).amount && Objects.equals(currency, ((Price) o).currency);
        }

        @Override
        public int hashCode() {
            return Objects.hash(amount, currency);
        }
    }

    public static class LockDevice {
        public String id;
        public String secret;

        @Override
        public boolean equals(Object o) {
            return o instanceof LockDevice && Objects.equals(id, ((LockDevice) o).id) && Objects.equals(secret, ((LockDevice) o).secret);
        }

        @Override
        public int hashCode() {
            return Objects.hash(id, secret);
        }
    }

    public Loan() {
    }

    protected Loan(Parcel in) {
        id = in.readInt();
        lockCode = in.readString();
        vehicleCode = in.readString();
        borrowedAt = (Date) in.readSerializable();
        paidUntil = (Date) in.readSerializable();
        if (in.readByte() != 0) {
            currentPrice = new Price();
            currentPrice.amount = in.readDouble();
            currentPrice.currency = Currency.createFromParcel(in);
        }
        if (in.readByte() != 0) {
            lockDevice = new LockDevice();
            lockDevice.id = in.readString();
            lockDevice.secret = in.readString();
        }
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(id);
        dest.writeString(lockCode);
        dest.writeString(vehicleCode);
        dest.writeSerializable(borrowedAt);
        dest.writeSerializable(paidUntil);
        dest.writeByte((byte) (currentPrice != null ? 1 : 0));
        if (currentPrice != null) {
            dest.writeDouble(currentPrice.amount);
            currentPrice.currency.writeToParcel(dest, 0);
        }
        dest.writeByte((byte) (lockDevice != null ? 1 : 0));
        if (lockDevice != null) {
            dest.writeString(lockDevice.id);
            dest.writeString(lockDevice.secret);
        }
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<Loan> CREATOR = new Creator<Loan>() {
        @Override
        public Loan createFromParcel(Parcel in) {
            return new Loan(in);
        }

        @Override
        public Loan[] newArray(int size) {
            return new Loan[size];
        }
    };

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        Loan loan = (Loan) o;
        return id == loan.id && Objects.equals(lockCode, loan.lockCode) && Objects.equals(vehicleCode, loan.vehicleCode)
                && Objects.equals(borrowedAt, loan.borrowedAt) && Objects.equals(paidUntil, loan.paidUntil)
                && Objects.equals(currentPrice, loan.currentPrice) && Objects.equals(lockDevice, loan.lockDevice);
    }

    @Override
    public int hashCode() {
        return Objects.hash(id, lockCode, vehicleCode, borrowedAt, paidUntil, currentPrice, lockDevice);
    }
}
