/*
 * Each test gets a fresh StubServer with both base URLs pointed at it and followersCount reset,
 * then drives real activities under Robolectric. Replies arrive on OkHttp threads and their
 * callbacks are posted to the paused main looper. waitFor therefore keeps idling that looper and
 * sleeping until a condition holds, and answered tells when no call is still running. launch,
 * followers, likes and signIn bring a screen to a known state. The tests then tap views and check
 * text, preferences and the orders the stub recorded.
 */
package com.melletor.fruitarchery;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.melletor.fruitarchery.Acti.MainActivityFollow;
import com.melletor.fruitarchery.Acti.SigninActivityFollow;
import com.melletor.fruitarchery.Adap.GoldFollowLikePackAdapFollow;
import com.melletor.fruitarchery.Frag.FollowersFragFollow;
import com.melletor.fruitarchery.Frag.LikeFrag;
import com.melletor.fruitarchery.Func.VarNameFollow;
import com.melletor.fruitarchery.WebServices.Web2;
import com.melletor.fruitarchery.WebServices.WebMain;
import com.preference.PowerPreference;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.function.BooleanSupplier;

import okhttp3.OkHttpClient;

import stubserver.StubServer;

/**
 * What a user does, through MainActivityFollow and its two screens, against the stubs
 * server on loopback.
 */
@RunWith(RobolectricTestRunner.class)
public class AppTest {

    StubServer server;

    @Before
    public void setUp() throws Exception {
        // A new server for each test, so data edits and recorded orders do not carry over between
        // tests.
        server = new StubServer();
        System.setProperty(WebMain.URL_SETTING, server.url());
        System.setProperty(Web2.URL_SETTING, server.url());
        // The field is static, so it is reset here to keep a count from an earlier test from
        // satisfying a later wait.
        MainActivityFollow.followersCount = 0;
    }

    @After
    public void tearDown() throws Exception {
        server.stop();
    }

    /** Runs the main looper, and its clock, until the condition holds or 10 s have passed. */
    public static void waitFor(BooleanSupplier condition) throws InterruptedException {
        // Each round advances the paused looper's clock by 20 ms, running posted callbacks and
        // delayed tasks. It also sleeps 20 ms of real time so OkHttp threads can deliver replies;
        // 500 rounds give the limit.
        for (int i = 0; i < 500 && !condition.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            Thread.sleep(20);
        }
        // Checked once more, so a condition that never held fails the test here.
        assertTrue(condition.getAsBoolean());
    }

    /** Every request sent so far is answered, its callback queued on the main looper. */
    static boolean answered() {
        // The cast holds because the Retrofit builder was given no client, so it made an
        // OkHttpClient; the tests use one URL for both services, so this also covers Web2's calls.
        return ((OkHttpClient) WebMain.getClient().callFactory()).dispatcher().runningCallsCount() == 0;
    }

    static String text(View view) {
        return ((TextView) view).getText().toString();
    }

    static String row(RecyclerView list, int position) {
        // findViewHolderForAdapterPosition returns null for rows not laid out, so callers wait for
        // the row before reading it.
        return text(list.findViewHolderForAdapterPosition(position).itemView.findViewById(R.id.txtCount));
    }

    MainActivityFollow launch() throws InterruptedException {
        MainActivityFollow main = Robolectric.buildActivity(MainActivityFollow.class).setup().get();
        // The followers view exists only after the settings reply has run ShowScreens and the
        // fragment has created its view.
        waitFor(() -> main.mFollowersFrag != null && main.mFollowersFrag.getView() != null);
        return main;
    }

    FollowersFragFollow followers(MainActivityFollow main) throws InterruptedException {
        FollowersFragFollow frag = (FollowersFragFollow) main.mFollowersFrag;
        // With no call running and row 2 bound, at least three pack rows have been bound from the
        // stub's reply.
        waitFor(() -> answered() && frag.rvFollowerPack.findViewHolderForAdapterPosition(2) != null);
        return frag;
    }

    LikeFrag likes(MainActivityFollow main) throws InterruptedException {
        // The tap runs SelectTab, which shows the likes screen so its list can lay out.
        main.txtTabLikes.performClick();
        LikeFrag frag = (LikeFrag) main.mLikeFrag;
        waitFor(() -> answered() && frag.rvLikePack.findViewHolderForAdapterPosition(2) != null);
        return frag;
    }

    /** Types the user name on the sign-in screen and taps sign in. */
    SigninActivityFollow signIn(String userName) throws InterruptedException {
        SigninActivityFollow signin = Robolectric.buildActivity(SigninActivityFollow.class).setup().get();
        signin.edtUserName.setText(userName);
        // Returns right away with both requests still running, so callers wait for finishing or
        // for a toast.
        signin.btnSignIn.performClick();
        return signin;
    }

    void signInAsAnna() throws InterruptedException {
        SigninActivityFollow signin = signIn("anna");
        // isFinishing turns true only after both sign-in requests succeed and everything is
        // stored.
        waitFor(signin::isFinishing);
    }

    @Test
    public void startShowsBalanceAndSettingsAndSwitchesScreens() throws Exception {
        // Stored before the launch so onResume shows it; the settings values checked below come
        // from the stub.
        PowerPreference.getDefaultFile().put(VarNameFollow.KEY_COIN, 250L);
        MainActivityFollow main = launch();

        assertEquals("250", text(MainActivityFollow.txtTotalCoins));
        assertEquals("fruitarchery", PowerPreference.getDefaultFile().getString(VarNameFollow.PACK_APPID));
        assertTrue(PowerPreference.getDefaultFile().getBoolean(VarNameFollow.COIN_LIKE_ENABLE));
        assertTrue(main.mFollowersFrag.isVisible());
        assertFalse(main.mLikeFrag.isVisible());

        // The tab tap commits its show and hide immediately, so visibility can be checked with no
        // wait.
        main.txtTabLikes.performClick();
        assertTrue(main.mLikeFrag.isVisible());
        assertFalse(main.mFollowersFrag.isVisible());
        assertTrue(main.txtTabLikes.isActivated());
    }

    @Test
    public void startOfflineShowsScreensWithoutSettings() throws Exception {
        // With the server stopped and no active network, isConnected is false and ShowScreens runs
        // inside onCreate, so the screens exist without any wait.
        server.stop();
        ConnectivityManager manager = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(manager).setActiveNetworkInfo(null);
        MainActivityFollow main = Robolectric.buildActivity(MainActivityFollow.class).setup().get();

        assertTrue(main.mFollowersFrag.isVisible());
        assertEquals("", PowerPreference.getDefaultFile().getString(VarNameFollow.PACK_APPID));

        // The pack requests fail; the loading animation goes on either tab.
        FollowersFragFollow frag = (FollowersFragFollow) main.mFollowersFrag;
        waitFor(() -> answered() && frag.mLoading.getVisibility() == View.GONE);
        // The golden tab starts another request that also fails; the loading view shows at once
        // and hides when the failure arrives.
        frag.layoutGoldenFollow.performClick();
        assertEquals(View.VISIBLE, frag.mLoading.getVisibility());
        waitFor(() -> answered() && frag.mLoading.getVisibility() == View.GONE);
    }

    @Test
    public void signInFromEitherScreenComesBackSignedIn() throws Exception {
        // The controller is kept so the test can pause and resume this same activity later.
        ActivityController<MainActivityFollow> controller = Robolectric.buildActivity(MainActivityFollow.class).setup();
        MainActivityFollow main = controller.get();
        waitFor(() -> main.mLikeFrag != null && main.mLikeFrag.getView() != null);
        LikeFrag likes = (LikeFrag) main.mLikeFrag;
        // While signed out, the likes screen shows the sign-in picture. Robolectric only records
        // the activity its tap starts, so signInAsAnna builds its own sign-in activity.
        assertEquals(View.VISIBLE, likes.imgAccount.getVisibility());

        likes.imgAccount.performClick();
        Intent intent = shadowOf(main).getNextStartedActivity();
        assertEquals(SigninActivityFollow.class.getName(), intent.getComponent().getClassName());

        signInAsAnna();
        assertEquals("1001", PowerPreference.getDefaultFile().getString(VarNameFollow.KEY_DS_USER_ID));
        assertFalse(PowerPreference.getDefaultFile().getString(VarNameFollow.KEY_TOKEN).isEmpty());

        // Resuming runs onResume: the balance shows the 500 coins the stub gives anna, and the
        // changed flag makes ShowScreens build new fragments, so mFollowersFrag is read only after
        // this.
        controller.pause().stop().restart().start().resume();
        assertEquals("500", text(MainActivityFollow.txtTotalCoins));
        FollowersFragFollow followers = (FollowersFragFollow) main.mFollowersFrag;
        waitFor(() -> followers.getView() != null);
        // The rebuilt followers screen, made while signed in, hides the sign-in picture.
        assertEquals(View.GONE, followers.imgAccount.getVisibility());
    }

    @Test
    public void signInRefusesEmptyAndUnknownNames() throws Exception {
        // Trimmed to empty, so the prompt shows at once and no request is sent.
        SigninActivityFollow signin = signIn("  ");
        assertEquals("Please enter your user name", ShadowToast.getTextOfLatestToast());

        signin.edtUserName.setText("nobody");
        signin.btnSignIn.performClick();
        // The stub answers the unknown name with an error body; its message becomes the toast, the
        // activity stays open and the flag stays false.
        waitFor(() -> "User not found".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(signin.isFinishing());
        assertFalse(PowerPreference.getDefaultFile().getBoolean(VarNameFollow.KEY_IS_LOGIN));
    }

    @Test
    public void followerCountShowsWhenSignedIn() throws Exception {
        signInAsAnna();
        FollowersFragFollow frag = (FollowersFragFollow) launch().mFollowersFrag;

        // The follower count comes from the stub for the signed-in account and is also copied into
        // the static followersCount.
        waitFor(() -> "321".equals(text(frag.txtUserFollower)));
        assertEquals(View.VISIBLE, frag.layFollowers.getVisibility());
        assertEquals(321, MainActivityFollow.followersCount);
    }

    @Test
    public void coinPacksListOrNoPacks() throws Exception {
        FollowersFragFollow frag = followers(launch());
        assertEquals(3, frag.rvFollowerPack.getAdapter().getItemCount());
        assertEquals("100 Followers", row(frag.rvFollowerPack, 1));

        // Emptying the stub's follow array changes the next reply; a new launch fetches it again
        // and shows the no-packs text instead of the list.
        server.data.getAsJsonObject("packs").add("follow", new JsonArray());
        FollowersFragFollow empty = (FollowersFragFollow) launch().mFollowersFrag;
        waitFor(() -> empty.txtNoPacks.getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, empty.rvFollowerPack.getVisibility());
    }

    @Test
    public void goldenTabListsGoldenPacksAndExplainsThem() throws Exception {
        FollowersFragFollow frag = followers(launch());
        frag.layoutGoldenFollow.performClick();
        // The golden tap swaps the list's adapter, so the wait checks the adapter type before the
        // row.
        waitFor(() -> frag.rvFollowerPack.getAdapter() instanceof GoldFollowLikePackAdapFollow
                && frag.rvFollowerPack.findViewHolderForAdapterPosition(1) != null);
        assertEquals("5000 Followers", row(frag.rvFollowerPack, 1));
        assertTrue(frag.layoutGoldenFollow.isActivated());
        assertFalse(frag.txtFollower.isActivated());
        assertEquals(View.VISIBLE, frag.layText.getVisibility());

        frag.imgGolden.performClick();
        // Idling runs the posted popup show before the latest popup window is checked.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().isShowing());
    }

    @Test
    public void tabRowHiddenWhenServerDisablesIt() throws Exception {
        // The settings reply now turns the follow row off; launch waits for ShowScreens, so the
        // screen is built after the false value is stored.
        server.data.getAsJsonObject("settings").addProperty("coinFollowEnable", false);
        FollowersFragFollow frag = (FollowersFragFollow) launch().mFollowersFrag;
        assertEquals(View.GONE, frag.layoutFollowerTab.getVisibility());
    }

    @Test
    public void sliderShowsPurchasePacks() throws Exception {
        FollowersFragFollow frag = (FollowersFragFollow) launch().mFollowersFrag;
        waitFor(() -> frag.sliderView.getVisibility() == View.VISIBLE);
        // The first slider page shows the first purchase follow pack.
        assertEquals("2000 Followers", text(frag.sliderView.findViewById(R.id.txtCount)));
    }

    @Test
    public void buyingFollowersOrdersThePackAndShowsTheNewBalance() throws Exception {
        signInAsAnna();
        FollowersFragFollow frag = followers(launch());
        // Waits for the follower count so the order carries 321 rather than 0.
        waitFor(() -> MainActivityFollow.followersCount == 321);

        // Row 1 is the 100-follower pack; the balance changing to 320, the value the server
        // returned, marks the order as done.
        frag.rvFollowerPack.findViewHolderForAdapterPosition(1).itemView.performClick();
        waitFor(() -> "320".equals(text(MainActivityFollow.txtTotalCoins)));

        // The recorded order holds the pack id, the type, the account id as mediaId for a follow
        // order, the follower count at order time and the appid from the settings.
        JsonObject order = server.orders.get(0);
        assertEquals("f100", order.get("packId").getAsString());
        assertEquals("FOLLOW", order.get("type").getAsString());
        assertEquals("1001", order.get("mediaId").getAsString());
        assertEquals(321, order.get("followerCount").getAsLong());
        assertEquals("fruitarchery", order.get("appid").getAsString());
        assertEquals(320, PowerPreference.getDefaultFile().getLong(VarNameFollow.KEY_COIN));
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(dialog.isShowing());
    }

    @Test
    public void refusedOrderShowsTheServerMessage() throws Exception {
        signInAsAnna();
        // The coins are lowered on the stub after sign-in, so the stored balance is still 500
        // while the server refuses the order.
        server.data.getAsJsonArray("accounts").get(0).getAsJsonObject().addProperty("coin", 90);
        FollowersFragFollow frag = followers(launch());

        frag.rvFollowerPack.findViewHolderForAdapterPosition(0).itemView.performClick();
        waitFor(() -> "Not enough coins".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("500", text(MainActivityFollow.txtTotalCoins));
        assertFalse(frag.pDialog.isShowing());
    }

    @Test
    public void packTapWhenSignedOutOpensSignIn() throws Exception {
        MainActivityFollow main = launch();
        FollowersFragFollow frag = followers(main);

        // Signed out, the tap opens sign-in and no order reaches the stub.
        frag.rvFollowerPack.findViewHolderForAdapterPosition(0).itemView.performClick();
        assertEquals(SigninActivityFollow.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        assertTrue(server.orders.isEmpty());
    }

    @Test
    public void bannerShowsPostsAndLoadsTheNextPageAtTheLast() throws Exception {
        signInAsAnna();
        LikeFrag frag = likes(launch());
        // Twelve posts is the first page the stub returns for anna.
        waitFor(() -> frag.mPostList.size() == 12);
        RecyclerView banner = (RecyclerView) LikeFrag.mBannerLayout.getChildAt(0);
        waitFor(() -> banner.getChildCount() > 0);
        int[] inserted = {0};
        // Counts inserted items, which shows the next page was appended with a range insert; a
        // full data-set change would leave the count at 0.
        banner.getAdapter().registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            @Override
            public void onItemRangeInserted(int positionStart, int itemCount) {
                inserted[0] += itemCount;
            }
        });

        // Post 11 is the last of 12, which fires BannerLayout's last-post listener; the next page
        // brings three posts with ids continuing from 1001_12.
        banner.scrollToPosition(11);
        waitFor(() -> banner.getAdapter().getItemCount() == 15);
        assertEquals(3, inserted[0]);
        assertEquals("1001_12", frag.mPostList.get(12).getMediaId());
        assertEquals("1001_14", frag.mPostList.get(14).getMediaId());

        // Opened again, the screen shows the first page once.
        LikeFrag again = likes(launch());
        // Idling once more after every call is answered runs any late callback, so a duplicate
        // append would push the size above 12.
        waitFor(() -> answered() && again.mPostList.size() >= 12);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(12, again.mPostList.size());
    }

    @Test
    public void likeScreenListsPacksGoldenPacksAndSlider() throws Exception {
        LikeFrag frag = likes(launch());
        assertEquals("50 Likes", row(frag.rvLikePack, 0));
        waitFor(() -> frag.sliderView.getVisibility() == View.VISIBLE);
        // The likes screen's slider words the same purchase totals as likes.
        assertEquals("2000 Likes", text(frag.sliderView.findViewById(R.id.txtCount)));

        frag.layoutGoldenLike.performClick();
        waitFor(() -> frag.rvLikePack.getAdapter() instanceof GoldFollowLikePackAdapFollow
                && frag.rvLikePack.findViewHolderForAdapterPosition(1) != null);
        assertEquals("5000 Likes", row(frag.rvLikePack, 1));
        assertTrue(frag.layoutGoldenLike.isActivated());
    }

    @Test
    public void orderingLikesIsForTheCentredPost() throws Exception {
        signInAsAnna();
        LikeFrag frag = likes(launch());
        waitFor(() -> frag.mPostList.size() == 12);
        RecyclerView banner = (RecyclerView) LikeFrag.mBannerLayout.getChildAt(0);
        // Centres post 3; the likes order must carry that post's id and image URL.
        banner.scrollToPosition(3);
        waitFor(() -> LikeFrag.mBannerLayout.getCurrentPosition() == 3);

        frag.rvLikePack.findViewHolderForAdapterPosition(1).itemView.performClick();
        // The balance changing from 500 to 390, the server's new value, marks the order as done.
        waitFor(() -> "390".equals(text(MainActivityFollow.txtTotalCoins)));

        JsonObject order = server.orders.get(0);
        assertEquals("1001_3", order.get("mediaId").getAsString());
        assertEquals("LIKE", order.get("type").getAsString());
        assertTrue(order.get("mediaURL").getAsString().endsWith("img/1001_3?w=640"));
        assertTrue(ShadowAlertDialog.getLatestAlertDialog().isShowing());
    }
}
