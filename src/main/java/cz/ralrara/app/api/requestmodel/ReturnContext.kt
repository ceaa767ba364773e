/*
 * Kind of return; Gson writes each constant as its lowercase name.
 */
package cz.ralrara.app.api.requestmodel

import com.google.gson.annotations.SerializedName

enum class ReturnContext {
    @SerializedName("map") MAP,
    @SerializedName("camera") CAMERA,
    @SerializedName("manual") MANUAL
}
