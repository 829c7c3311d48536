/*
 * Runs either as a program or as a JUnit test. main runs the one test through JUnitCore, prints
 * any failure traces and exits with 0 or 1. The test starts StubServer and points both base-URL
 * properties at it before any client is built. It then launches MainActivityFollow and waits until
 * the followers screen has pack rows and slider pages. Finally it prints the balance, the selected
 * tab, whether the sign-in picture shows, the first slider count and each pack row.
 */
package com.melletor.fruitarchery;

import android.widget.TextView;

import com.melletor.fruitarchery.Acti.MainActivityFollow;
import com.melletor.fruitarchery.Frag.FollowersFragFollow;
import com.melletor.fruitarchery.WebServices.Web2;
import com.melletor.fruitarchery.WebServices.WebMain;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import stubserver.StubServer;

/**
 * Starts the app as its host does here (README): the stubs server on a loopback port, the base
 * URL settings pointed at it, MainActivityFollow launched under Robolectric; then prints what the
 * screen shows once the replies are in.
 */
@RunWith(RobolectricTestRunner.class)
public class AppHost {

    public static void main(String[] args) {
        Result result = JUnitCore.runClasses(AppHost.class);
        result.getFailures().forEach(failure -> System.out.println(failure.getTrace()));
        System.exit(result.wasSuccessful() ? 0 : 1);
    }

    @Test
    public void start() throws Exception {
        StubServer server = new StubServer();
        // Set before the launch, because WebMain reads the property on each getClient and caches a
        // client per URL; one stub serves both services.
        System.setProperty(WebMain.URL_SETTING, server.url());
        System.setProperty(Web2.URL_SETTING, server.url());
        System.out.println("Servers (stubs/) at " + server.url());

        MainActivityFollow main = Robolectric.buildActivity(MainActivityFollow.class).setup().get();
        // waitFor drives the main looper, where the Retrofit callbacks are posted; the screens
        // exist only after the settings reply has run ShowScreens.
        AppTest.waitFor(() -> main.mFollowersFrag != null && main.mFollowersFrag.getView() != null);
        FollowersFragFollow frag = (FollowersFragFollow) main.mFollowersFrag;
        // Child views exist only once the pack and slider replies have been bound.
        AppTest.waitFor(() -> frag.rvFollowerPack.getChildCount() > 0 && frag.sliderView.getChildCount() > 0);

        System.out.println("Coins: " + MainActivityFollow.txtTotalCoins.getText());
        // Prints the activated tab's text, or the likes tab's if neither is activated.
        System.out.println("Tab shown: " + (main.txtTabFollowers.isActivated() ? main.txtTabFollowers : main.txtTabLikes).getText());
        System.out.println("Sign-in picture shown: " + frag.imgAccount.isShown());
        // findViewById returns the first txtCount in the slider's view tree, so this is one page's
        // count.
        System.out.println("Slider: " + AppTest.text(frag.sliderView.findViewById(R.id.txtCount)));
        for (int i = 0; i < frag.rvFollowerPack.getChildCount(); i++) {
            TextView count = frag.rvFollowerPack.getChildAt(i).findViewById(R.id.txtCount);
            TextView price = frag.rvFollowerPack.getChildAt(i).findViewById(R.id.txtPrice);
            System.out.println("Pack: " + count.getText() + " for " + price.getText());
        }
        server.stop();
    }
}
