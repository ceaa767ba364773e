package cz.ralrara.app.api.a_redesign.model.request;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class UpdateMessagesItem {

    @Expose
    @SerializedName("id")
    private int id;

    @Expose
    @SerializedName("readAt")
    private String readAt;

    public void setId(int id) {
        this.id = id;
    }

    public void setReadAt(String readAt) {
        this.readAt = readAt;
    }
}
