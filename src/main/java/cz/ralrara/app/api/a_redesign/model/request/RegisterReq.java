/*
 * Registration form model whose username and password are bound to edit texts by @BindEditText,
 * and which can be passed between Android components as a Parcelable. The parcel layout is
 * username, password, agreedWithVOP as one byte, then partner. The Parcel constructor must read
 * these in the same order that writeToParcel writes them.
 */
package cz.ralrara.app.api.a_redesign.model.request;

import android.os.Parcel;
import android.os.Parcelable;

import cz.ralrara.app.R;
import cz.ralrara.app.annotation.BindEditText;
import cz.ralrara.app.interfaces.BaseEditTextObserver;

public class RegisterReq implements BaseEditTextObserver, Parcelable {

    public static final Creator<RegisterReq> CREATOR = new Creator<RegisterReq>() {
        @Override
        public RegisterReq createFromParcel(Parcel in) {
            return new RegisterReq(in);
        }

        @Override
        public RegisterReq[] newArray(int size) {
            return new RegisterReq[size];
        }
    };
    @BindEditText(R.id.username)
    public String username = "";
    @BindEditText(R.id.password)
    public final String password;
    /**
     * Defaults to TRUE for every constructor except the four-argument one, which takes whatever
     * value is passed in.
     */
    public Boolean agreedWithVOP = Boolean.TRUE;
    public String partner;

    public RegisterReq() {
        password = "";
    }

    protected RegisterReq(Parcel in) {
        username = in.readString();
        password = in.readString();
        // Any non-zero byte reads as true, which matches the 1 or 0 written by writeToParcel.
        agreedWithVOP = in.readByte() != 0;
        partner = in.readString();
    }

    /**
     * Copies only the credentials, so agreedWithVOP keeps its TRUE default and partner stays null.
     */
    public RegisterReq(LoginReq loginReq) {
        this.username = loginReq.username;
        this.password = loginReq.password;
    }

    public RegisterReq(String username, String password, Boolean agreedWithVOP, String partner) {
        this.username = username;
        this.password = password;
        this.agreedWithVOP = agreedWithVOP;
        this.partner = partner;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(username);
        dest.writeString(password);
        // Unboxing throws a NullPointerException if the four-argument constructor was given a null
        // agreedWithVOP.
        dest.writeByte((byte) (agreedWithVOP ? 1 : 0));
        dest.writeString(partner);
    }

    @Override
    public BaseEditTextObserver getClassInstance() {
        return this;
    }

    /**
     * Trims whitespace from username in place and returns this for chaining; throws a
     * NullPointerException if username is null.
     */
    public RegisterReq trimEmail() {
        username = username.trim();
        return this;
    }
}
