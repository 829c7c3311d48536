/*
 * Replacement for the PowerPreference library, which no registry here serves: only the calls the
 * app makes, kept in Android's SharedPreferences so values last. init runs at the app's start.
 */
package com.preference;

import android.content.Context;
import android.content.SharedPreferences;

public class PowerPreference {

    private static Preference defaultFile;

    public static void init(Context context) {
        defaultFile = new Preference(context.getSharedPreferences("default", Context.MODE_PRIVATE));
    }

    public static Preference getDefaultFile() {
        return defaultFile;
    }

    public static class Preference {

        private final SharedPreferences prefs;

        Preference(SharedPreferences prefs) {
            this.prefs = prefs;
        }

        public boolean getBoolean(String key) {
            return prefs.getBoolean(key, false);
        }

        public String getString(String key) {
            return prefs.getString(key, "");
        }

        public long getLong(String key) {
            return prefs.getLong(key, 0);
        }

        public void put(String key, String value) {
            prefs.edit().putString(key, value).apply();
        }

        public void put(String key, boolean value) {
            prefs.edit().putBoolean(key, value).apply();
        }

        public void put(String key, long value) {
            prefs.edit().putLong(key, value).apply();
        }
    }
}
