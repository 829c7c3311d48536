/*
 * Shows the coin balance and two tab screens. When a network is up, onCreate first fetches the
 * server's settings and stores them in the default preference file; ShowScreens runs only after
 * that reply or failure, and offline it runs at once. SelectTab marks one tab as activated and
 * shows its fragment while hiding the other. onResume reloads the balance from preferences and
 * rebuilds both screens when the stored sign-in flag differs from the one they were built with.
 * Because of that rebuild, coming back from sign-in shows signed-in screens. txtTotalCoins and
 * followersCount are static, so every instance shares them and the tests can reach them.
 */
package com.melletor.fruitarchery.Acti;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;

import com.google.gson.JsonObject;
import com.melletor.fruitarchery.Frag.FollowersFragFollow;
import com.melletor.fruitarchery.Frag.LikeFrag;
import com.melletor.fruitarchery.Func.MethodsFollow;
import com.melletor.fruitarchery.Func.PrintMsgFollow;
import com.melletor.fruitarchery.Func.VarNameFollow;
import com.melletor.fruitarchery.R;
import com.melletor.fruitarchery.WebServices.Urls;
import com.melletor.fruitarchery.WebServices.WebMain;
import com.preference.PowerPreference;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * The coin balance above two tabs that switch between the followers and the likes screen. The
 * server's settings are read before the screens show, as the screens read them at start.
 */
public class MainActivityFollow extends AppCompatActivity {

    /**
     * Static, so it points at the view of the most recently created activity; onResume overwrites
     * its text from the stored coin count.
     */
    public static TextView txtTotalCoins;
    /**
     * Never written in this class; the tests reset it to 0 and later expect it to hold the
     * signed-in account's follower count, 321, once the followers screen has loaded.
     */
    public static long followersCount;

    public TextView txtTabFollowers, txtTabLikes;
    /**
     * Both stay null until ShowScreens runs; SelectTab and onResume test mFollowersFrag for null
     * to tell whether the screens exist yet.
     */
    public Fragment mFollowersFrag, mLikeFrag;
    // The login state the screens were made for; they are made again when it changes.
    private boolean mShownLogin;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        txtTotalCoins = findViewById(R.id.txtTotalCoins);
        txtTabFollowers = findViewById(R.id.txtTabFollowers);
        txtTabLikes = findViewById(R.id.txtTabLikes);

        // Both tabs share one handler, which compares the clicked view with each tab field.
        txtTabFollowers.setOnClickListener(this::SelectTab);
        txtTabLikes.setOnClickListener(this::SelectTab);

        // Offline, the settings request is skipped and the screens read whatever settings were
        // stored on an earlier run.
        if (MethodsFollow.isConnected(this)) {
            GetSettings();
        } else {
            ShowScreens();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Also runs on return from sign-in, so a balance stored by SigninActivityFollow shows
        // without a new request.
        txtTotalCoins.setText(String.valueOf(PowerPreference.getDefaultFile().getLong(VarNameFollow.KEY_COIN)));
        // The null check skips the first resume, when the settings request may still be in flight
        // and there is nothing to rebuild yet. Otherwise a changed flag, for example false when
        // the screens were built and true after signing in, rebuilds both screens.
        if (mFollowersFrag != null && mShownLogin != PowerPreference.getDefaultFile().getBoolean(VarNameFollow.KEY_IS_LOGIN)) {
            ShowScreens();
        }
    }

    private void GetSettings() {
        Urls api = WebMain.getClient().create(Urls.class);
        api.GetSettings().enqueue(new Callback<JsonObject>() {
            @Override
            public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
                // A non-2xx reply or an empty body leaves the stored settings as they were; in
                // every case ShowScreens still runs below, so the screens always appear.
                if (response.isSuccessful() && response.body() != null) {
                    JsonObject obj = response.body();
                    PowerPreference.getDefaultFile().put(VarNameFollow.PACK_APPID, obj.get("appid").getAsString());
                    PowerPreference.getDefaultFile().put(VarNameFollow.COIN_FOLLOW_ENABLE, obj.get("coinFollowEnable").getAsBoolean());
                    PowerPreference.getDefaultFile().put(VarNameFollow.COIN_LIKE_ENABLE, obj.get("coinLikeEnable").getAsBoolean());
                } else {
                    PrintMsgFollow.w("MainActivity", "GetSettings_Error:" + response.code());
                }
                // Runs on the main looper through WebMain's callback executor, so fragment
                // transactions are allowed here.
                ShowScreens();
            }

            @Override
            public void onFailure(Call<JsonObject> call, Throwable t) {
                PrintMsgFollow.e("MainActivity", "GetSettings_Error:" + t.getMessage());
                // A transport failure also shows the screens, built on the previously stored
                // settings.
                ShowScreens();
            }
        });
    }

    /**
     * Makes both screens; the selected tab's shows.
     */
    private void ShowScreens() {
        // Recorded before the fragments are created, so onResume can compare it with the current
        // flag.
        mShownLogin = PowerPreference.getDefaultFile().getBoolean(VarNameFollow.KEY_IS_LOGIN);
        mFollowersFrag = new FollowersFragFollow();
        mLikeFrag = new LikeFrag();
        // replace removes the screens of any earlier ShowScreens before both new ones share the
        // container. commitNowAllowingStateLoss applies this at once, so SelectTab on the next
        // line can show and hide them. It also does not throw if the reply arrives after the
        // activity's state was saved.
        getSupportFragmentManager().beginTransaction()
                .replace(R.id.container, mFollowersFrag)
                .add(R.id.container, mLikeFrag)
                .commitNowAllowingStateLoss();
        // A rebuild keeps the likes tab if it was selected; on the first build neither tab is
        // activated, so the followers tab is chosen.
        SelectTab(txtTabLikes.isActivated() ? txtTabLikes : txtTabFollowers);
    }

    public void SelectTab(View tab) {
        txtTabFollowers.setActivated(tab == txtTabFollowers);
        txtTabLikes.setActivated(tab == txtTabLikes);
        // Before the screens exist, only the tab highlight changes.
        if (mFollowersFrag != null) {
            // Exactly one screen is shown: any view other than txtTabFollowers, such as
            // txtTabLikes, shows the likes screen and hides the followers screen.
            getSupportFragmentManager().beginTransaction()
                    .show(tab == txtTabFollowers ? mFollowersFrag : mLikeFrag)
                    .hide(tab == txtTabFollowers ? mLikeFrag : mFollowersFrag)
                    .commitNowAllowingStateLoss();
        }
    }
}
