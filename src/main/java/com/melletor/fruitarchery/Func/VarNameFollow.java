/*
 * Each key names one entry in PowerPreference's default file. Sign-in writes the user keys, token,
 * coin and login flag, and MainActivityFollow writes the last three from the settings reply.
 */
package com.melletor.fruitarchery.Func;

/**
 * Preference keys the screens share.
 */
public class VarNameFollow {

    public static final String KEY_IS_LOGIN = "is_login";
    public static final String KEY_USER_NAME = "user_name";
    public static final String KEY_FULL_NAME = "full_name";
    public static final String KEY_USER_ID = "user_id";
    /**
     * Stored with the same value as KEY_USER_ID at sign-in.
     */
    public static final String KEY_DS_USER_ID = "ds_user_id";
    public static final String KEY_USER_PIC = "user_pic";
    public static final String KEY_TOKEN = "token";
    public static final String KEY_COIN = "coin";
    public static final String PACK_APPID = "pack_appid";
    public static final String COIN_FOLLOW_ENABLE = "coin_follow_enable";
    public static final String COIN_LIKE_ENABLE = "coin_like_enable";
}
