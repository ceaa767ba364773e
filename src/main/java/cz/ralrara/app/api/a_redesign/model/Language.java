/*
 * Gson-mapped pair of a title and a key, both read from same-named JSON fields.
 */
package cz.ralrara.app.api.a_redesign.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Language object with key and title.
 */

public class Language {
    @Expose
    @SerializedName("title")
    public String title;

    @Expose
    @SerializedName("key")
    public String key;
}
