/*
 * Initialises PowerPreference once per process, before any activity reads or writes the default
 * preference file.
 */
package com.melletor.fruitarchery;

import android.app.Application;

import com.preference.PowerPreference;

public class AppFollow extends Application {

    @Override
    public void onCreate() {
        super.onCreate();
        PowerPreference.init(this);
    }
}
