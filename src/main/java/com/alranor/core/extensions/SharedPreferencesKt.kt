package com.alranor.core.extensions

import android.content.SharedPreferences
import com.google.gson.Gson

/**
 * Get an object from shared preferences.
 *
 * @param clazz A class of type to retrieve.
 * @param key The name of preference to retrieve.
 * @param fallback Value to return if this preference does not exist or object invalid.
 * @return The Object value of key.
 */
fun SharedPreferences.getObject(clazz: Class<*>, key: String?, fallback: Any?): Any? {
    // The fallback is returned when the key is absent or when reading or parsing throws.
    var `object` = fallback

    try {
        val gson = Gson()

        // Retrieve the object serialized into a string
        val json = this.getString(key, null)
        if (json != null) {
            `object` = gson.fromJson(json, clazz)
        }
    } catch (ignored: Exception) {
    }
    return `object`
}

/**
 * Store an object value in the preferences and commit it; a null value removes the key.
 *
 * @param value The Object value you want to associate with the key.
 * @param key The name of the preference to modify.
 */
fun SharedPreferences.putObject(value: Any?, key: String?) {
    val pref = edit()
    if (value != null) {
        // Serialize the object into a string using gson
        pref.putString(key, Gson().toJson(value))
    } else {
        pref.remove(key)
    }
    // commit() writes synchronously and blocks the calling thread; its boolean result is ignored.
    pref.commit()
}
