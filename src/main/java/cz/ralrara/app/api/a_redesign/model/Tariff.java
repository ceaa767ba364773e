package cz.ralrara.app.api.a_redesign.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Simple tariff pojo with id and title.
 */

public class Tariff {
    /**
     * Both fields map by their serialized names. The id is kept as a string.
     */
    @Expose
    @SerializedName("title")
    public String title;

    @Expose
    @SerializedName("id")
    public String id;
}
