/*
 * Keeps one Retrofit instance per base URL. getClient reads the system property on every call, so
 * the tests can redirect it before any request, and client builds an instance only the first time
 * a URL is seen. All replies are converted by Gson and delivered on the main thread.
 */
package com.melletor.fruitarchery.WebServices;

import android.os.Handler;
import android.os.Looper;

import java.util.HashMap;
import java.util.Map;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Client of the app's own server (settings, packs, sign-in, orders). Its base URL is the setting
 * fruitarchery.main.url, a system property, on this machine unless set.
 */
public class WebMain {

    public static final String URL_SETTING = "fruitarchery.main.url";
    static final String DEFAULT_URL = "http://localhost:8080/";

    /**
     * Never cleared: each distinct URL keeps its client as long as the class is loaded.
     */
    private static final Map<String, Retrofit> clients = new HashMap<>();

    public static Retrofit getClient() {
        return client(System.getProperty(URL_SETTING, DEFAULT_URL));
    }

    /**
     * Callbacks run on the main looper, as Retrofit does on a phone.
     */
    static synchronized Retrofit client(String url) {
        // synchronized because HashMap is not safe for concurrent computeIfAbsent. Retrofit's
        // baseUrl requires the URL to end in "/", or it throws IllegalArgumentException, as the
        // default URL does.
        return clients.computeIfAbsent(url, key -> new Retrofit.Builder()
                .baseUrl(key)
                .addConverterFactory(GsonConverterFactory.create())
                .callbackExecutor(new Handler(Looper.getMainLooper())::post)
                .build());
    }
}
