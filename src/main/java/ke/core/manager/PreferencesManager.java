/*
 * Static getters and setters for strings and booleans, all stored in one private SharedPreferences
 * file; the default is returned when a key is absent.
 */
package ke.core.manager;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * 本地配置存取，所有键值保存在同一个SharedPreferences文件中
 */
public class PreferencesManager {

    private static final String FILE_NAME = "ke_core_preferences";

    private static SharedPreferences getPreferences(Context context) {
        return context.getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE);
    }

    public static String getString(Context context, String key, String defValue) {
        return getPreferences(context).getString(key, defValue);
    }

    public static void putString(Context context, String key, String value) {
        // apply() updates the in-memory values at once and writes the file in the background, so a
        // following get call sees the new value.
        getPreferences(context).edit().putString(key, value).apply();
    }

    public static boolean getBoolean(Context context, String key, boolean defValue) {
        return getPreferences(context).getBoolean(key, defValue);
    }

    public static void putBoolean(Context context, String key, boolean value) {
        getPreferences(context).edit().putBoolean(key, value).apply();
    }
}
