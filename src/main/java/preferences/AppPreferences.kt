package preferences

import android.content.Context
import android.content.SharedPreferences
import app.util.AppUtils
import org.json.JSONArray
import org.json.JSONException

/**
 * The app's preferences: one SharedPreferences file of the application. Lists (contacts, local
 * notifications, PIN attempts, verified numbers) are kept as JSON-array strings; a missing string
 * reads as "" and a missing flag as false.
 */
class AppPreferences private constructor(private val context: Context) {

    @JvmField
    val sharedPreferences: SharedPreferences =
        context.getSharedPreferences(context.packageName + "_preferences", Context.MODE_PRIVATE)

    /** One shared editor; callers put their values and commit. */
    @JvmField
    val editor: SharedPreferences.Editor = sharedPreferences.edit()

    fun getString(key: String): String = sharedPreferences.getString(key, "") ?: ""

    fun putString(key: String, value: String) {
        editor.putString(key, value)
        editor.commit()
    }

    fun getBoolean(key: String): Boolean = sharedPreferences.getBoolean(key, false)

    fun contains(key: String): Boolean = sharedPreferences.contains(key)

    /** The stored array, or an empty one when nothing is stored under the key. */
    @Throws(JSONException::class)
    fun getJSONArray(key: String): JSONArray {
        val json = getString(key)
        return if (json.isEmpty()) JSONArray() else JSONArray(json)
    }

    fun putJSONArray(array: JSONArray, key: String) {
        putString(key, array.toString())
    }

    companion object {
        private var shared: AppPreferences? = null

        /** The preferences of the running application, made on first use. */
        @JvmStatic
        @Synchronized
        fun getInstance(): AppPreferences {
            val application = AppUtils.getAppContext()
            return shared?.takeIf { it.context === application }
                ?: AppPreferences(application).also { shared = it }
        }

        /** A bought subscription, stored when the purchase goes through. */
        @JvmStatic
        fun isPremium(): Boolean = getInstance().getBoolean("subscription_active")

        /** Global calling unlocked on the guide screen ("global"). */
        @JvmStatic
        fun isUnlocked(): Boolean = getInstance().getBoolean("global")

        /** Whether unlocking global calling needs a verified phone number instead of an ad. */
        @JvmStatic
        fun requiresPhoneVerification(): Boolean = getInstance().getBoolean("requires_phone_verification")

        /** The stored "verified" flag; callers then open the verification dialog, not the screen. */
        @JvmStatic
        val isVerified: Boolean
            get() = getInstance().getBoolean("verified")
    }
}
