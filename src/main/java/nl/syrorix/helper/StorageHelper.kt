/*
 * Wraps the app's shared preferences, reached through App.appContext.pref, behind static add,
 * remove and typed read methods. Writes build an editor and commit it with apply, while reads pass
 * a fallback default. When pref is null, every write does nothing and every read returns null.
 */
package nl.syrorix.helper

import com.google.gson.Gson
import nl.syrorix.App

class StorageHelper
{
    companion object
    {
        fun Add(key: String, value: Any?)
        {
            val pref = App.appContext.pref
            val editor = if (pref != null)
                pref.edit()
            else
                null

            // Only String, Boolean, Int and null are written; a value of any other type adds
            // nothing, though apply still runs.
            when (value)
            {
                is String  -> editor?.putString(key, value)
                is Boolean -> editor?.putBoolean(key, value)
                is Int     -> editor?.putInt(key, value)
                null       -> editor?.putString(key, null)
            }

            editor?.apply()
        }

        fun Remove(key: String)
        {
            val pref = App.appContext.pref
            val editor = if (pref != null)
                pref.edit()
            else
                null

            editor?.remove(key)
            editor?.apply()
        }

        fun getString(key: String): String?
        {
            return App.appContext.pref?.getString(key, null)
        }

        fun getString(key: String, defaultString: String): String?
        {
            return App.appContext.pref?.getString(key, defaultString)
        }

        fun getBoolean(key: String): Boolean?
        {
            return App.appContext.pref?.getBoolean(key, false)
        }

        // A missing key returns -1, so it cannot be told apart from a stored -1.
        fun getInt(key: String): Int?
        {
            return App.appContext.pref?.getInt(key, -1)
        }

        fun <T> getObject(key: String, returnClass: Class<T>): T?
        {
            val json = StorageHelper.getString(key)

            return when
            {
                json != null   -> Gson().fromJson<T>(json, returnClass)
                else           -> null
            }
        }
    }
}
