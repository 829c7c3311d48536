/*
 * Replacement for the one member of the old support library's ResourcesCompat that com.tooltip
 * calls (support-compat is served nowhere here); hands on to androidx.core.
 */
package android.support.v4.content.res;

import android.content.res.Resources;
import android.graphics.drawable.Drawable;

public final class ResourcesCompat {

    public static Drawable getDrawable(Resources res, int id, Resources.Theme theme) {
        return androidx.core.content.res.ResourcesCompat.getDrawable(res, id, theme);
    }
}
