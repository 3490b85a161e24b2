/*
 * Carries a server reply as status and message text plus a Gson JSON object for the payload, kept
 * whole through code shrinking by @Keep.
 */
package sk.talberel.videocall.api

import androidx.annotation.Keep
import com.google.gson.JsonObject
import com.google.gson.annotations.SerializedName

@Keep
data class ApiResponse(
    @SerializedName("status") val status: String = "",
    @SerializedName("message") val message: String = "",
    @SerializedName("data") val data: JsonObject = JsonObject(),
)
