/*
 * Keeps a username and password as strings under two keys in one private SharedPreferences file,
 * opened from the application context on every call. Writes use apply(), which updates the
 * in-memory values at once and saves to disk in the background. clear() stores empty strings.
 * setNull() stores null, which SharedPreferences treats as removing the key, so afterwards the
 * Nullable getters return null while the plain getters return empty strings.
 */
package nl.syrorix.tab.manager;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import nl.syrorix.App;

public class CredentialsManager {

    private static final String PREFERENCES_KEY = "PREFERENCES_KEY";
    private static final String PREFERENCES_USERNAME_KEY = "PREFERENCES_USERNAME_KEY";
    private static final String PREFERENCES_PASSWORD_KEY = "PREFERENCES_PASSWORD_KEY";

    private static SharedPreferences getPreferences() {
        return App.Companion.getAppContext().getSharedPreferences(PREFERENCES_KEY, Context.MODE_PRIVATE);
    }

    public static boolean isCredentialsAvailable() {
        String username = getUsername();
        String password = getPassword();
        // Both values must be non-empty. Because the plain getters default to empty strings, a
        // missing key counts as unavailable, just like cleared credentials.
        return (!TextUtils.isEmpty(username) && !TextUtils.isEmpty(password));
    }

    public static void setUsername(String username) {
        SharedPreferences prefs = getPreferences();
        SharedPreferences.Editor editor = prefs.edit();
        editor.putString(PREFERENCES_USERNAME_KEY, username);
        editor.apply();
    }

    public static String getUsername() {
        SharedPreferences prefs = getPreferences();
        // A missing key yields an empty string, so callers never get null here.
        return prefs.getString(PREFERENCES_USERNAME_KEY, "");
    }

    public static String getUsernameNullable() {
        SharedPreferences prefs = getPreferences();
        // Unlike getUsername, this distinguishes a never-set or removed key (null) from a cleared
        // one (empty).
        return prefs.getString(PREFERENCES_USERNAME_KEY, null);
    }

    public static void setPassword(String password) {
        SharedPreferences prefs = getPreferences();
        SharedPreferences.Editor editor = prefs.edit();
        editor.putString(PREFERENCES_PASSWORD_KEY, password);
        editor.apply();
    }

    public static String getPassword() {
        SharedPreferences prefs = getPreferences();
        return prefs.getString(PREFERENCES_PASSWORD_KEY, "");
    }

    public static String getPasswordNullable() {
        SharedPreferences prefs = getPreferences();
        return prefs.getString(PREFERENCES_PASSWORD_KEY, null);
    }

    public static void clear() {
        setUsername("");
        setPassword("");
    }

    public static void setNull() {
        setUsername(null);
        setPassword(null);
    }
}
