/*
 * Shares WebMain's per-URL client cache, so when both properties name one URL, as in the tests, it
 * gets the very same Retrofit instance.
 */
package com.melletor.fruitarchery.WebServices;

import retrofit2.Retrofit;

/**
 * Client of the account service (profile, posts). Its base URL is the setting
 * fruitarchery.account.url, a system property, on this machine unless set.
 */
public class Web2 {

    public static final String URL_SETTING = "fruitarchery.account.url";

    public static Retrofit getClient2() {
        return WebMain.client(System.getProperty(URL_SETTING, WebMain.DEFAULT_URL));
    }
}
