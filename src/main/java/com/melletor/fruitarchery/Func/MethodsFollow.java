/*
 * Static helpers the screens share: a network check, a one-button "order placed" dialog, and an
 * interstitial ad call that can open a follow-up activity.
 */
package com.melletor.fruitarchery.Func;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.melletor.fruitarchery.Data.SuccessAdsDataFollow;
import com.melletor.fruitarchery.R;

import standin.ads.InterstitialAd;

public class MethodsFollow {

    /**
     * The intent extra key under which ShowAdMobIntersAds passes data to the activity it opens.
     */
    public static final String EXTRA_ADS_DATA = "ads_data";

    public static boolean isConnected(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = manager.getActiveNetworkInfo();
        // getActiveNetworkInfo returns null when there is no active network, which gives false;
        // the offline test sets up exactly this case.
        return info != null && info.isConnected();
    }

    public static void showSuccessDialog(Activity activity) {
        new AlertDialog.Builder(activity)
                .setMessage(R.string.order_placed)
                .setPositiveButton(R.string.ok, (dialog, which) -> dialog.dismiss())
                .show();
    }

    /**
     * Shows an interstitial ad; once none is showing, opens next with data when isOpen is set.
     */
    public static void ShowAdMobIntersAds(Activity activity, Class<?> next, SuccessAdsDataFollow data, boolean isOpen) {
        InterstitialAd.show(activity, () -> {
            // With isOpen false the callback does nothing, and the caller stays on its screen.
            if (isOpen) {
                Intent i = new Intent(activity, next);
                // Passed as a Serializable extra, which is why SuccessAdsDataFollow implements
                // Serializable.
                i.putExtra(EXTRA_ADS_DATA, data);
                activity.startActivity(i);
            }
        });
    }
}
