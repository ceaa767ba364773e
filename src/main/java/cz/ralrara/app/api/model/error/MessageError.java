/*
 * Error with a title and a message read from JSON; getMessage returns only the message. Its parcel
 * holds the title and then the message, and subclasses append their own fields after calling
 * super.
 */
package cz.ralrara.app.api.model.error;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class MessageError extends BaseError implements Parcelable {

    /**
     * Both fields default to empty strings, so they are null only if the JSON or the parcel
     * supplies null.
     */
    @Expose
    @SerializedName("title")
    public String messageTitle = "";

    @Expose
    @SerializedName("message")
    public String message = "";

    public MessageError() {
    }

    public MessageError(String message) {
        this.message = message;
    }

    protected MessageError(Parcel in) {
        messageTitle = in.readString();
        message = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(messageTitle);
        dest.writeString(message);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public String getMessage() {
        return message;
    }
}
