/*
 * Reads and writes int, string and boolean values in the private SharedPreferences file
 * "videoshare". The constructor only stores a Context in a static field, and every static method
 * reads that field, so an instance must be built once before any getter or setter runs. Setters
 * write with apply(), which updates the in-memory values at once and saves to disk in the
 * background.
 */
package com.obrivio.stickers.Util;

import android.content.Context;
import android.content.SharedPreferences;

public class DataProccessor{
    public static final String PREFS_NAME = "videoshare";
    /**
     * Shared by every instance, and each new DataProccessor replaces it.
     */
    private static Context context;

    public  DataProccessor(Context context) {
        this.context = context;
    }

    public static void setInt(String key, int value) {
        SharedPreferences settings = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = settings.edit();
        editor.putInt(key, value);
        editor.apply();
    }

    public static int getInt(String key){
        SharedPreferences settings = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
        return settings.getInt(key, 0);
    }


    public static void setStr(String key, String value) {
        SharedPreferences settings = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = settings.edit();
        editor.putString(key, value);
        editor.apply();
    }

    public static String getStr(String key){
        SharedPreferences settings = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
        // A missing key returns the literal "defValue", and callers compare against that text to
        // tell an unset value apart.
        return settings.getString(key, "defValue");
    }

    public static void setBool(String key, boolean value) {
        SharedPreferences settings = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = settings.edit();
        editor.putBoolean(key, value);
        editor.apply();
    }

    public static boolean getBool(String key){
        SharedPreferences settings = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
        return settings.getBoolean(key, false);
    }

    /**
     * Stores under the given key exactly as setStr does; only the getter's default differs.
     */
    public static void setBannerId(String key, String value) {
        SharedPreferences settings = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = settings.edit();
        editor.putString(key, value);
        editor.apply();
    }

    public static String getBannerId(String key){
        SharedPreferences settings = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
        // A missing key falls back to this fixed string rather than to "defValue".
        return settings.getString(key, "ca-app-pub-3940256099942544/6300978111");
    }

}
