/*
 * Holds configuration values that Gson maps from JSON through the serialized names: sensor and
 * refresh timing integers, a borrowed-vehicle limit, game settings and the language list.
 */
package cz.ralrara.app.api.model.constants;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import cz.ralrara.app.api.a_redesign.model.Language;

import java.util.ArrayList;
import java.util.List;

public class Constants {
    @Expose
    @SerializedName("sensorAccuracyTimeout")
    public int sensorAccuracyTimeout;
    @Expose
    @SerializedName("refreshTrackablesInterval")
    public int refreshTrackablesInterval;
    @Expose
    @SerializedName("maximumBorrowedVehicles")
    public int maximumBorrowedVehicles;
    @Expose
    @SerializedName("minSensorAccuracyFixed")
    public int minSensorAccuracyFixed;
    @Expose
    @SerializedName("games")
    public Games games;
    /**
     * Starts as an empty list, so readers get an empty list rather than null when the JSON omits
     * the key.
     */
    @Expose
    @SerializedName("languages")
    public List<Language> languages = new ArrayList<>();
}
