/*
 * Replacement for the one member of the old support library's TextViewCompat that com.tooltip
 * calls (support-compat is served nowhere here); hands on to androidx.core.
 */
package android.support.v4.widget;

import android.widget.TextView;

public final class TextViewCompat {

    public static void setTextAppearance(TextView textView, int resId) {
        androidx.core.widget.TextViewCompat.setTextAppearance(textView, resId);
    }
}
