package unnamed

import android.content.Context
import android.content.SharedPreferences
import com.garrilix.common.app.AppContext

/**
 * Key-value store over one SharedPreferences file of the app. Every write is applied at once
 * (apply), so a read right after a write sees the new value. put and get pick the typed call from
 * the value's type; encode, putValue and decodeInt are the same calls under the names some callers use.
 */
object SpUtils {

    private const val FILE_NAME = "sp_utils"

    private val sp: SharedPreferences
        get() = AppContext.context.getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE)

    @JvmStatic
    fun putInt(key: String, value: Int) = sp.edit().putInt(key, value).apply()

    @JvmStatic
    @JvmOverloads
    fun getInt(key: String, defValue: Int = 0): Int = sp.getInt(key, defValue)

    @JvmStatic
    fun putBoolean(key: String, value: Boolean) = sp.edit().putBoolean(key, value).apply()

    @JvmStatic
    @JvmOverloads
    fun getBoolean(key: String, defValue: Boolean = false): Boolean = sp.getBoolean(key, defValue)

    @JvmStatic
    fun putString(key: String, value: String?) = sp.edit().putString(key, value).apply()

    @JvmStatic
    @JvmOverloads
    fun getString(key: String, defValue: String = ""): String = sp.getString(key, defValue) ?: defValue

    @JvmStatic
    fun putLong(key: String, value: Long) = sp.edit().putLong(key, value).apply()

    @JvmStatic
    @JvmOverloads
    fun getLong(key: String, defValue: Long = 0L): Long = sp.getLong(key, defValue)

    /** SharedPreferences has no double: the value is kept as its text. */
    @JvmStatic
    fun putDouble(key: String, value: Double) = putString(key, value.toString())

    @JvmStatic
    fun put(key: String, value: Any?) {
        when (value) {
            is Int -> putInt(key, value)
            is Boolean -> putBoolean(key, value)
            is Long -> putLong(key, value)
            is Float -> sp.edit().putFloat(key, value).apply()
            is Double -> putDouble(key, value)
            else -> putString(key, value?.toString())
        }
    }

    @JvmStatic
    fun putValue(key: String, value: Any?) = put(key, value)

    @JvmStatic
    fun encode(key: String, value: Any?) = put(key, value)

    @JvmStatic
    fun decodeInt(key: String, defValue: Int): Int = getInt(key, defValue)

    @Suppress("UNCHECKED_CAST")
    @JvmStatic
    fun <T> get(key: String, defValue: T): T = when (defValue) {
        is Int -> getInt(key, defValue)
        is Boolean -> getBoolean(key, defValue)
        is Long -> getLong(key, defValue)
        is Float -> sp.getFloat(key, defValue)
        is Double -> sp.getString(key, null)?.toDoubleOrNull() ?: defValue
        else -> sp.getString(key, defValue as String?)
    } as T
}
