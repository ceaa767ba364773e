/*
 * Holds a list of UpdateMessagesItem entries that Gson reads and writes under "notifications". The
 * getter and setter use a different name from the field but work directly on it, with no copying.
 */
package cz.ralrara.app.api.a_redesign.model.request;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import cz.ralrara.app.api.a_redesign.model.base.BaseModelObject;

import java.util.List;

public class UpdateMessages extends BaseModelObject {
    @Expose
    @SerializedName("notifications")
    public List<UpdateMessagesItem> notifications;

    public List<UpdateMessagesItem> getUpdateMessages() {
        return notifications;
    }

    public void setUpdateMessages(List<UpdateMessagesItem> data) {
        this.notifications = data;
    }

}
