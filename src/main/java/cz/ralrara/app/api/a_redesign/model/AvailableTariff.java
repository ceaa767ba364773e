/*
 * Gson-mapped tariff offer that can also be parceled and shown as an expandable list item. JSON
 * fills the exposed fields. mResponseForRegion is set separately through setResponseForRegion and
 * is then combined with id in getUniqueId to key the item. writeToParcel and the Parcel
 * constructor must keep the same field order, including hideOnRenewal stored as one byte.
 */
package cz.ralrara.app.api.a_redesign.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import cz.ralrara.app.api.a_redesign.model.base.BaseModelObject;
import cz.ralrara.app.core.a_redesign.holder.base.BaseExpandableHolder;

/**
 * Simple tariff parcelable pojo holding tariff to buy.
 */

public class AvailableTariff extends BaseModelObject implements Parcelable, BaseExpandableHolder.BaseExpandableItem {
    public static final String TAG_DEFAULT = "default";
    public static final Creator<AvailableTariff> CREATOR = new Creator<AvailableTariff>() {
        @Override
        public AvailableTariff createFromParcel(Parcel in) {
            return new AvailableTariff(in);
        }

        @Override
        public AvailableTariff[] newArray(int size) {
            return new AvailableTariff[size];
        }
    };
    public static final String TAG_PROMO = "promo";
    @Expose
    @SerializedName("id")
    public String id = "";
    @Expose
    @SerializedName("label")
    public String label;
    @Expose
    @SerializedName("type")
    public String type;
    @Expose
    @SerializedName("price")
    public String price;
    @Expose
    @SerializedName("paymentInfo")
    public String paymentInfo;
    @Expose
    @SerializedName("groupDescription")
    public String groupDescription;
    /**
     * Stays -1 when the JSON carries no region.
     */
    @Expose
    @SerializedName("region")
    public int region = -1;
    @Expose
    @SerializedName("about")
    public String about;
    /**
     * Stays false when the JSON omits it.
     */
    @Expose
    @SerializedName("hideOnRenewal")
    public boolean hideOnRenewal = false;

    /**
     * In the shown code only setResponseForRegion sets this. It is parceled, so getUniqueId
     * returns the same value after a round trip.
     */
    private int mResponseForRegion = -1;

    public AvailableTariff() {

    }

    protected AvailableTariff(Parcel in) {
        id = in.readString();
        label = in.readString();
        type = in.readString();
        price = in.readString();
        paymentInfo = in.readString();
        groupDescription = in.readString();
        region = in.readInt();
        about = in.readString();
        // Any nonzero byte reads as true, matching the 1 or 0 written in writeToParcel.
        hideOnRenewal = in.readByte() != 0;
        mResponseForRegion = in.readInt();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeString(id);
        parcel.writeString(label);
        parcel.writeString(type);
        parcel.writeString(price);
        parcel.writeString(paymentInfo);
        parcel.writeString(groupDescription);
        parcel.writeInt(region);
        parcel.writeString(about);
        parcel.writeByte((byte) (hideOnRenewal ? 1 : 0));
        parcel.writeInt(mResponseForRegion);
    }

    public void setResponseForRegion(int region) {
        this.mResponseForRegion = region;
    }

    /**
     * Hashes the id followed by the region as text. Id "abc" with region 3 hashes "abc3", and
     * before setResponseForRegion is called it hashes "abc-1". The same id under different regions
     * therefore gets different keys.
     */
    @Override
    public int getUniqueId() {
        return (id + String.valueOf(mResponseForRegion)).hashCode();
    }
}
