/*
 * Builds one menu item from a JSON object whose keys are language codes, each mapping to a string
 * that itself holds the item's JSON. The outer object is read with org.json and the chosen inner
 * string is then parsed by Gson. Missing data or any parse failure yields null rather than an
 * exception.
 */
package sk.talberel.videocall.models

import org.json.JSONObject
import java.util.Locale
import com.google.gson.Gson
import com.google.gson.annotations.SerializedName

data class CustomMenuItem(
    @SerializedName(value = "text")
    val text: String?,
    @SerializedName(value = "text_id")
    val textResId: String?,
    @SerializedName(value = "url")
    val url: String,
    @SerializedName(value = "bg_color")
    val bgColor: String,
    @SerializedName(value = "text_color")
    val textColor: String,
) {
    companion object {
        // Picks the entry for the device language, else the one named by "fallback_language".
        fun getFromJson(json: String): CustomMenuItem? {
            try {
                if (json.isNotEmpty()) {
                    val jsonObject = JSONObject(json)
                    // getString throws when the key is absent, so a document without this key
                    // always ends in the catch and returns null.
                    val fallbackLanguage = jsonObject.getString("fallback_language")
                    val language = Locale.getDefault().language
                    val filtered = when {
                        // Example: with {"fallback_language":"en","en":"{...}"} on a device set to
                        // "de", this branch misses and the "en" string is used.
                        jsonObject.has(language) -> jsonObject.getString(language)
                        jsonObject.has(fallbackLanguage) -> jsonObject.getString(fallbackLanguage)
                        else -> ""
                    }
                    // Neither key present leaves the empty string, so null is returned.
                    if (filtered.isNotEmpty()) {
                        return Gson().fromJson(filtered, CustomMenuItem::class.java) as CustomMenuItem
                    }
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
            return null
        }
    }
}
