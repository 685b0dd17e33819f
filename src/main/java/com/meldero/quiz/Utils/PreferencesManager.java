package com.meldero.quiz.Utils;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * All stored data of the app lives in one preferences file. A missing string reads as "".
 */
public class PreferencesManager {

    static SharedPreferences prefs(Context context) {
        return context.getSharedPreferences("quiz", Context.MODE_PRIVATE);
    }

    public static String getPrefData(Context context, String key) {
        return prefs(context).getString(key, "");
    }

    public static void savePrefData(Context context, String key, String value) {
        prefs(context).edit().putString(key, value).apply();
    }

    public static Boolean getBoolPrefData(Context context, String key, Boolean defValue) {
        return prefs(context).getBoolean(key, defValue);
    }

    public static void saveBoolPrefData(Context context, String key, Boolean value) {
        prefs(context).edit().putBoolean(key, value).apply();
    }

    /**
     * Logging out forgets everything stored, the apicode among it.
     */
    public static void exitAppData(Context context) {
        prefs(context).edit().clear().apply();
    }
}
