/*
 * Describes a banner as a type plus a BannerData payload of icon, click, title, message and URL
 * strings, read from JSON by Gson and parcelled between components. The type is written to JSON as
 * webview or native, but to a parcel as the enum constant name. Both nested types implement equals
 * and hashCode over all their fields, which lets Account compare banners by value.
 */
package cz.ralrara.app.api.model.user;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.Objects;

public class Banner implements Parcelable {

    /**
     * The serialized names map the JSON strings webview and native to these constants. Renaming a
     * constant changes the parcel form but not the JSON form.
     */
    public enum BannerType {

        @SerializedName("webview")
        WEBVIEW,

        @SerializedName("native")
        NATIVE,
    }

    @Expose
    @SerializedName("type")
    public BannerType type;

    @Expose
    @SerializedName("data")
    public BannerData data;

    /**
     * Reads the type as the enum name that writeToParcel wrote, then the BannerData, in the same
     * order as they were written.
     */
    protected Banner(Parcel in) {
        type = BannerType.valueOf(in.readString());
        data = in.readParcelable(BannerData.class.getClassLoader());
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Writes name(), for example WEBVIEW rather than webview, which valueOf in the constructor
        // maps back to the constant.
        dest.writeString(type.name());
        dest.writeParcelable(data, flags);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        Banner banner = (Banner) o;
        // Enum constants are singletons, so == is enough for type; data is compared through
        // BannerData.equals.
        return type == banner.type &&
                Objects.equals(data, banner.data);
    }

    @Override
    public int hashCode() {
        return Objects.hash(type, data);
    }

    /**
     * Text payload of a banner; each field is a string that may be null.
     */
    public static class BannerData implements Parcelable {

        @Expose
        @SerializedName("iconUrl")
        public String iconUrl;

        @Expose
        @SerializedName("clickUrl")
        public String clickUrl;


        @Expose
        @SerializedName("title")
        public String title;

        @Expose
        @SerializedName("message")
        public String message;

        @Expose
        @SerializedName("url")
        public String url;

        /**
         * Reads the five strings in the order writeToParcel writes them; swapping two reads would
         * exchange their values without any error.
         */
        protected BannerData(Parcel in) {
            iconUrl = in.readString();
            clickUrl = in.readString();
            title = in.readString();
            message = in.readString();
            url = in.readString();
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(iconUrl);
            dest.writeString(clickUrl);
            dest.writeString(title);
            dest.writeString(message);
            dest.writeString(url);
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public boolean equals(Object o) {
            if (this == o) return true;
            if (o == null || getClass() != o.getClass()) return false;
            BannerData that = (BannerData) o;
            return Objects.equals(iconUrl, that.iconUrl) &&
                    Objects.equals(clickUrl, that.clickUrl) &&
                    Objects.equals(title, that.title) &&
                    Objects.equals(message, that.message) &&
                    Objects.equals(url, that.url);
        }

        @Override
        public int hashCode() {
            return Objects.hash(iconUrl, clickUrl, title, message, url);
        }

        /**
         * readParcelable in Banner's constructor finds BannerData through this static field.
         */
        public static final Creator<BannerData> CREATOR = new Creator<BannerData>() {
            @Override
            public BannerData createFromParcel(Parcel in) {
                return new BannerData(in);
            }

            @Override
            public BannerData[] newArray(int size) {
                return new BannerData[size];
            }
        };
    }

    public static final Creator<Banner> CREATOR = new Creator<Banner>() {
        @Override
        public Banner createFromParcel(Parcel in) {
            return new Banner(in);
        }

        @Override
        public Banner[] newArray(int size) {
            return new Banner[size];
        }
    };
}
