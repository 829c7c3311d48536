/*
 * Plain stand-in for the interstitial ad service, which is not rebuilt here and has no SDK in this
 * build: it never has an ad to show, so it reports at once that none is showing.
 */
package standin.ads;

import android.app.Activity;

public final class InterstitialAd {

    public static void show(Activity activity, Runnable onNoAdShowing) {
        onNoAdShowing.run();
    }
}
