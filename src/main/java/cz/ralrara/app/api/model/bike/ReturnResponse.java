package cz.ralrara.app.api.model.bike;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Reply to a return: the page that shows its result.
 */
public class ReturnResponse {

    @Expose
    @SerializedName("webview")
    public String webview;
}
