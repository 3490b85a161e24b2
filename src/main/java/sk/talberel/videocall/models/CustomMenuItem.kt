package sk.talberel.videocall.models

import org.json.JSONObject
import java.util.Locale
import td.c_2
import vb.b_2

data class CustomMenuItem(
    @b_2(value = "text")
    val text: String?,
    @b_2(value = "text_id")
    val textResId: String?,
    @b_2(value = "url")
    val url: String,
    @b_2(value = "bg_color")
    val bgColor: String,
    @b_2(value = "text_color")
    val textColor: String,
) {
    companion object {
        // Picks the entry for the device language, else the one named by "fallback_language".
        fun getFromJson(json: String): CustomMenuItem? {
            try {
                // Empty input returns null without parsing.
                if (json.isNotEmpty()) {
                    val jsonObject = JSONObject(json)
                    // Throws when "fallback_language" is missing, and the catch below then returns
                    // null.
                    val fallbackLanguage = jsonObject.getString("fallback_language")
                    val language = Locale.getDefault().language
                    val filtered = when {
                        jsonObject.has(language) -> jsonObject.getString(language)
                        jsonObject.has(fallbackLanguage) -> jsonObject.getString(fallbackLanguage)
                        else -> ""
                    }
                    if (filtered.isNotEmpty()) {
                        // The language entry is itself a JSON string that gets parsed again. A
                        // failed parse or cast also ends in null.
                        return c_2().d(filtered) as CustomMenuItem
                    }
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
            return null
        }
    }
}
