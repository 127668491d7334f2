/*
 * Static helpers that each store one typed value under a key in the app's shared preferences and
 * commit it at once; commit writes synchronously, and its boolean result is ignored.
 */
package com.ixnerex.droidauctions;

import android.content.SharedPreferences;

public class Settings
{
    public static void saveString(String key, String value)
    {
        SharedPreferences.Editor editor = App.getInstance().getPrefs().edit();
        editor.putString(key, value);
        editor.commit();
    }

    public static void saveBoolean(String key, boolean value)
    {
        SharedPreferences.Editor editor = App.getInstance().getPrefs().edit();
        editor.putBoolean(key, value);
        editor.commit();
    }

    public static void saveFloat(String key, float value)
    {
        SharedPreferences.Editor editor = App.getInstance().getPrefs().edit();
        editor.putFloat(key, value);
        editor.commit();
    }

    public static void saveInt(String key, int value)
    {
        SharedPreferences.Editor editor = App.getInstance().getPrefs().edit();
        editor.putInt(key, value);
        editor.commit();
    }
}
