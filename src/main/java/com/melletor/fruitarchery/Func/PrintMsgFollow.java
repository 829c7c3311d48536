/*
 * Thin wrappers over android.util.Log at warning and error level; the tag and message pass through
 * unchanged.
 */
package com.melletor.fruitarchery.Func;

import android.util.Log;

public class PrintMsgFollow {

    public static void w(String tag, String msg) {
        Log.w(tag, msg);
    }

    public static void e(String tag, String msg) {
        Log.e(tag, msg);
    }
}
