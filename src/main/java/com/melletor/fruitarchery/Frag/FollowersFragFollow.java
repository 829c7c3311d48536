/*
 * Lists follower packs that can be bought with coins, on one screen with two tabs (regular and
 * golden) that share a single RecyclerView, plus a slider of coin packs. onCreateView binds the
 * views and sets the list layout. When a network connection exists, it loads the follower count
 * (logged-in users only), the slider packs and the regular packs. InitTab then activates the
 * regular tab whatever the connectivity, and that requests the regular packs again through
 * SelectMenu. Each loader enqueues an asynchronous Retrofit call whose callback refills a list
 * field and replaces the adapter on rvFollowerPack. Tapping a regular pack calls AddPack, which
 * posts the purchase and stores the coin balance the server returns.
 */
package com.melletor.fruitarchery.Frag;

import android.annotation.SuppressLint;
import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.res.ResourcesCompat;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.airbnb.lottie.LottieAnimationView;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.melletor.fruitarchery.Acti.MainActivityFollow;
import com.melletor.fruitarchery.Acti.SigninActivityFollow;
import com.melletor.fruitarchery.Acti.SuccessActivityFollow;
import com.melletor.fruitarchery.Adap.GoldFollowLikePackAdapFollow;
import com.melletor.fruitarchery.Adap.PackAdapFollow;
import com.melletor.fruitarchery.Adap.SldrFollowLikeCoinAdapFollow;
import com.melletor.fruitarchery.Data.GoldenFollowLikePackDataFollow;
import com.melletor.fruitarchery.Data.PurchasePackDataFollow;
import com.melletor.fruitarchery.Data.SliderFollowLikeCoinPackDataFollow;
import com.melletor.fruitarchery.Data.SuccessAdsDataFollow;
import com.melletor.fruitarchery.Func.MethodsFollow;
import com.melletor.fruitarchery.Func.PrintMsgFollow;
import com.melletor.fruitarchery.Func.VarNameFollow;
import com.melletor.fruitarchery.R;
import com.melletor.fruitarchery.WebServices.Urls;
import com.melletor.fruitarchery.WebServices.Web2;
import com.melletor.fruitarchery.WebServices.WebMain;
import com.preference.PowerPreference;
import com.smarteist.autoimageslider.SliderView;
import com.tooltip.Tooltip;

import java.io.IOException;
import java.util.ArrayList;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class FollowersFragFollow extends Fragment {

    /**
     * Built once in onCreateView and shown only by AddPack. It cannot be cancelled, so it stays
     * until one of AddPack's callbacks dismisses it.
     */
    public ProgressDialog pDialog;
    /**
     * Regular packs, cleared and rebuilt on each successful GetPackDetails response. The click
     * handler indexes it by adapter position, so it must match what the current adapter shows.
     */
    public ArrayList<PurchasePackDataFollow> mPackList = new ArrayList<>();
    public PackAdapFollow mPackAdapter;
    /**
     * Golden packs filled directly from the Gson-converted response in GetGoldenPackDetails.
     */
    public ArrayList<GoldenFollowLikePackDataFollow> mgoldenPack = new ArrayList<>();
    public GoldFollowLikePackAdapFollow mGoldenPackAdapter;
    /**
     * Coin packs for the slider, refilled by GetPurchasePack.
     */
    public ArrayList<SliderFollowLikeCoinPackDataFollow> mSliderPack = new ArrayList<>();
    public LottieAnimationView mLoading;
    public ImageView imgAccount, imgGolden;
    public RecyclerView rvFollowerPack;
    public TextView txtNoPacks;
    /**
     * layoutFollowerTab must hold txtFollower and layoutGoldenFollow as direct children.
     * SelectMenu finds them with indexOfChild, and getChildAt(-1) would return null.
     */
    public LinearLayout layFollowers, layoutFollowerTab, layoutGoldenFollow, layText;
    public TextView txtUserFollower, txtFollower;
    public TextView tvUserName;
    public SliderView sliderView;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        View rootView = inflater.inflate(R.layout.frag_followers_follow, container, false);

        mLoading = rootView.findViewById(R.id.mLoading);
        imgAccount = rootView.findViewById(R.id.imgAccount);
        rvFollowerPack = rootView.findViewById(R.id.rvFollowerPack);
        txtNoPacks = rootView.findViewById(R.id.txtNoPacks);
        layFollowers = rootView.findViewById(R.id.layFollowers);
        txtUserFollower = rootView.findViewById(R.id.txtUserFollower);
        layoutFollowerTab = rootView.findViewById(R.id.layoutFollowerTab);
        txtFollower = rootView.findViewById(R.id.txtFollower);
        layoutGoldenFollow = rootView.findViewById(R.id.layoutGoldenFollow);
        imgGolden = rootView.findViewById(R.id.imgGolden);
        sliderView = rootView.findViewById(R.id.followSlider);
        layText = rootView.findViewById(R.id.layText);

        // The golden icon shows a cancellable explanatory tooltip below itself, using the bundled
        // medium font.
        imgGolden.setOnClickListener(view -> {

            Typeface myCustomFont = ResourcesCompat.getFont(getActivity(), R.font.medium);

            new Tooltip.Builder(imgGolden, R.style.Tooltip)
                    .setCancelable(true)
                    .setTypeface(myCustomFont)
                    .setGravity(Gravity.BOTTOM)
                    .setText(getString(R.string.golden_popup_follow))
                    .show();

        });

        // Created here rather than in AddPack, so one dialog instance is reused for every
        // purchase.
        pDialog = new ProgressDialog(getActivity());
        pDialog.setMessage("Loading...");
        pDialog.setCanceledOnTouchOutside(false);
        pDialog.setCancelable(false);

        // Sets the layout manager before any callback attaches an adapter to rvFollowerPack.
        InitAdapter();

        // Without a connection, none of the loads in this block run, and the login or sign-in
        // views keep their layout defaults.
        if (MethodsFollow.isConnected(getActivity())) {

            // The login flag from the default preference file decides between showing the follower
            // count or a sign-in button.
            if (PowerPreference.getDefaultFile().getBoolean(VarNameFollow.KEY_IS_LOGIN)) {

                imgAccount.setVisibility(View.GONE);
                layFollowers.setVisibility(View.VISIBLE);

                // Fills txtUserFollower and MainActivityFollow.followersCount. AddPack later sends
                // followersCount, so a purchase made before this returns sends whatever value that
                // field already held.
                GetFollowers();

            } else {

                imgAccount.setVisibility(View.VISIBLE);
                layFollowers.setVisibility(View.GONE);

                // Opens sign-in without finishing this screen, so returning from it lands back
                // here with the views as they were.
                imgAccount.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {

                        Intent i = new Intent(getActivity(), SigninActivityFollow.class);
                        startActivity(i);

                    }
                });

            }

            // The slider and the regular packs load independently and can finish in either order.
            GetPurchasePack();
            GetPackDetails();

        }

        // Runs outside the connectivity check. Its SelectMenu call marks the regular tab
        // activated, and the guard in GetPackDetails' callback tests exactly that flag.
        InitTab();

        return rootView;

    }

    /**
     * Uses the separate Web2 client and the stored user name, unlike the other calls, which go
     * through WebMain.
     */
    private void GetFollowers() {

        Urls followerApi = Web2.getClient2().create(Urls.class);

        Call<JsonObject> responseBodyCall = followerApi.getFirstData(PowerPreference.getDefaultFile().getString(VarNameFollow.KEY_USER_NAME));

        responseBodyCall.enqueue(new Callback<JsonObject>() {
            @Override
            public void onFailure(Call<JsonObject> call, Throwable t) {
                PrintMsgFollow.e("LoginActivity", "GetVideoPost_Error:" + t.getMessage());
            }

            @Override
            public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
                try {
                    if (response.isSuccessful()) {

                        // A successful response with no body makes body() null. The
                        // NullPointerException is caught below, so nothing is shown.
                        String strMessage = response.body().toString();

                        PrintMsgFollow.w("Response", ">>" + strMessage);

                        // Reads data.user from the response. For example,
                        // {"data":{"user":{"full_name":"Ann","edge_followed_by":{"count":120}}}}
                        // stores "Ann" as the full name, sets followersCount to 120 and displays
                        // "120".
                        JSONObject obj = new JSONObject(strMessage);
                        obj = obj.getJSONObject("data");
                        obj = obj.getJSONObject("user");

                        // Stored before the count is read, so a response missing the follower
                        // object still saves the name before the JSONException ends the method.
                        PowerPreference.getDefaultFile().put(VarNameFollow.KEY_FULL_NAME, obj.getString("full_name"));

                        long mFollowers = obj.getJSONObject("edge_followed_by").getLong("count");

                        MainActivityFollow.followersCount = mFollowers;

                        txtUserFollower.setText(String.valueOf(mFollowers));

                    } else {

                        try {

                            // Error bodies are expected to be JSON with a "message" field. A
                            // non-JSON body throws JSONException, which only the outer catch
                            // handles, so no toast appears.
                            String error = response.errorBody().string();
                            Toast.makeText(getActivity(), new JSONObject(error).getString("message"), Toast.LENGTH_SHORT).show();
                            PrintMsgFollow.w("FollowerFragment", "GetFollower******_Error:" + error);

                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });

    }

    /**
     * Shows or hides the whole tab row from a stored feature flag. The tabs are wired either way.
     */
    private void InitTab() {


        if (PowerPreference.getDefaultFile().getBoolean(VarNameFollow.COIN_FOLLOW_ENABLE)) {
            layoutFollowerTab.setVisibility(View.VISIBLE);
        } else {
            layoutFollowerTab.setVisibility(View.GONE);
        }

        // Initial selection passes false, so no interstitial appears on first display.
        SelectMenu(txtFollower, false);

        // Only user taps pass true to SelectMenu, so every manual tab switch shows an interstitial
        // before the packs reload. layText is visible only on the golden tab.
        txtFollower.setOnClickListener(view -> {

            layText.setVisibility(View.GONE);

            SelectMenu(txtFollower, true);
        });
        layoutGoldenFollow.setOnClickListener(view -> {

            layText.setVisibility(View.VISIBLE);

            SelectMenu(layoutGoldenFollow, true);
        });

    }

    /**
     * Clears the activated state of both tabs, then activates the chosen one. Activation doubles
     * as the record of the current tab that the load callbacks check. Any view other than
     * txtFollower loads golden packs and tints imgGolden with the primary colour.
     */
    public void SelectMenu(View view, boolean showAd) {
        layoutFollowerTab.getChildAt(layoutFollowerTab.indexOfChild(txtFollower)).setActivated(false);
        layoutFollowerTab.getChildAt(layoutFollowerTab.indexOfChild(layoutGoldenFollow)).setActivated(false);

        layoutFollowerTab.getChildAt(layoutFollowerTab.indexOfChild(view)).setActivated(true);

        if (showAd) {
            // The ad call comes before the reload starts, so the ad and the pack request run at
            // the same time.
            MethodsFollow.ShowAdMobIntersAds(getActivity(), SuccessActivityFollow.class, new SuccessAdsDataFollow(), false);
        }

        if (view == txtFollower) {
            GetPackDetails();
            imgGolden.setColorFilter(getResources().getColor(R.color.colorDark));
        } else {
            GetGoldenPackDetails();
            imgGolden.setColorFilter(getResources().getColor(R.color.colorPrimary));

        }
    }

    /**
     * Shows the spinner and hides the list until the response arrives. onFailure only hides the
     * spinner, so a network error leaves the list hidden and txtNoPacks unchanged.
     */
    private void GetPackDetails() {

        mLoading.setVisibility(View.VISIBLE);
        rvFollowerPack.setVisibility(View.GONE);

        Urls followerApi = WebMain.getClient().create(Urls.class);

        Call<JsonArray> responseBodyCall = followerApi.GetFollowersPack();

        responseBodyCall.enqueue(new Callback<JsonArray>() {
            @Override
            public void onFailure(Call<JsonArray> call, Throwable t) {
                PrintMsgFollow.e("LoginActivity", "GetVideoPost_Error:" + t.getMessage());
                mLoading.setVisibility(View.GONE);
            }

            @Override
            public void onResponse(Call<JsonArray> call, Response<JsonArray> response) {
                // Drops the response if the user switched to the golden tab while it was in
                // flight, so it cannot overwrite the golden adapter in the shared RecyclerView.
                if (!txtFollower.isActivated()) return;
                try {
                    if (response.isSuccessful()) {

                        String strMessage = response.body().toString();

                        PrintMsgFollow.w("Response", ">>" + strMessage);

                        // The Gson array is turned back into text and reparsed with org.json, so
                        // the item fields are read by key.
                        JSONArray jsonArray = new JSONArray(strMessage);

                        if (jsonArray.length() > 0) {

                            mLoading.setVisibility(View.GONE);
                            rvFollowerPack.setVisibility(View.VISIBLE);
                            txtNoPacks.setVisibility(View.GONE);

                            // Clearing first keeps duplicates out when this runs twice, as it does
                            // at startup from onCreateView and again from InitTab.
                            mPackList.clear();

                            for (int i = 0; i < jsonArray.length(); i++) {

                                JSONObject object = jsonArray.getJSONObject(i);

                                PurchasePackDataFollow mDataFollower = new PurchasePackDataFollow();

                                mDataFollower.setId(object.getString("id"));
                                // getString returns numbers as text, so both "100" and 100 parse.
                                // For example, {"id":"7","totalFollow":"100","totalCoin":"500"}
                                // becomes pack 7 offering 100 followers for 500 coins. A
                                // non-numeric value throws NumberFormatException, caught at the
                                // outer catch, and the adapter is not rebuilt.
                                mDataFollower.setTotalLikeFollower(Long.valueOf(object.getString("totalFollow")));
                                mDataFollower.setTotalCoin(Long.valueOf(object.getString("totalCoin")));
                                mDataFollower.setLikes(false);

                                mPackList.add(mDataFollower);

                            }

                            // A new adapter on each response replaces whichever tab's adapter the
                            // shared RecyclerView held.
                            mPackAdapter = new PackAdapFollow(getActivity(), mPackList);

                            rvFollowerPack.setAdapter(mPackAdapter);

                            mPackAdapter.setOnItemClickListener((position, view) -> {

                                // Connectivity and login are checked again at tap time, since
                                // either may have changed after the list loaded. A logged-out tap
                                // opens sign-in instead of buying.
                                if (MethodsFollow.isConnected(getActivity())) {

                                    if (PowerPreference.getDefaultFile().getBoolean(VarNameFollow.KEY_IS_LOGIN)) {

                                        AddPack(mPackList.get(position).getId());

                                    } else {

                                        Intent i = new Intent(getActivity(), SigninActivityFollow.class);
                                        startActivity(i);

                                    }
                                }
                            });

                            mPackAdapter.notifyDataSetChanged();

                        } else {

                            mLoading.setVisibility(View.GONE);
                            rvFollowerPack.setVisibility(View.GONE);
                            txtNoPacks.setVisibility(View.VISIBLE);

                        }
                    } else {

                        // The spinner is hidden before the error body is parsed, so a parse
                        // failure still clears it.
                        mLoading.setVisibility(View.GONE);

                        try {

                            String error = response.errorBody().string();
                            Toast.makeText(getActivity(), new JSONObject(error).getString("message"), Toast.LENGTH_SHORT).show();
                            PrintMsgFollow.w("FollowerFragment", "GetPackDetails******_Error:" + error);

                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });

    }

    /**
     * Same display flow as GetPackDetails, but Retrofit's converter builds the items directly. No
     * item click listener is attached here, so golden items do not call AddPack from this
     * fragment.
     */
    private void GetGoldenPackDetails() {

        mLoading.setVisibility(View.VISIBLE);
        rvFollowerPack.setVisibility(View.GONE);

        PrintMsgFollow.w("sdsjdhsa", " --- ");
        PrintMsgFollow.w("sadhsakjdhsad", " ---- " + "Bearer ");

        Urls followerApi = WebMain.getClient().create(Urls.class);

        Call<ArrayList<GoldenFollowLikePackDataFollow>> responseBodyCall = followerApi.GetGoldenFollowersPack();

        responseBodyCall.enqueue(new Callback<ArrayList<GoldenFollowLikePackDataFollow>>() {
            @Override
            public void onFailure(Call<ArrayList<GoldenFollowLikePackDataFollow>> call, Throwable t) {
                PrintMsgFollow.e("LoginActivity", "GetVideoPost_Error:" + t.getMessage());
                mLoading.setVisibility(View.GONE);
            }

            @Override
            public void onResponse(Call<ArrayList<GoldenFollowLikePackDataFollow>> call, Response<ArrayList<GoldenFollowLikePackDataFollow>> response) {
                // Mirror of the regular tab's guard: a response arriving after a switch back to
                // the regular tab is ignored.
                if (!layoutGoldenFollow.isActivated()) return;
                try {
                    if (response.isSuccessful()) {

                        PrintMsgFollow.w("Response", "GetGoldenPackDetails>>" + response.body());

                        mgoldenPack.clear();

                        // A null body makes addAll throw after the list was cleared. The outer
                        // catch swallows it, and the spinner stays visible.
                        mgoldenPack.addAll(response.body());

                        if (mgoldenPack.size() > 0) {

                            mLoading.setVisibility(View.GONE);
                            rvFollowerPack.setVisibility(View.VISIBLE);
                            txtNoPacks.setVisibility(View.GONE);

                            // Both tabs share rvFollowerPack; a response for the tab no longer
                            // activated is dropped above.
                            mGoldenPackAdapter = new GoldFollowLikePackAdapFollow(getActivity(), mgoldenPack, 0);
                            rvFollowerPack.setAdapter(mGoldenPackAdapter);
                            mGoldenPackAdapter.notifyDataSetChanged();

                        } else {

                            mLoading.setVisibility(View.GONE);
                            rvFollowerPack.setVisibility(View.GONE);
                            txtNoPacks.setVisibility(View.VISIBLE);

                        }
                    } else {

                        mLoading.setVisibility(View.GONE);

                        try {

                            String error = response.errorBody().string();
                            Toast.makeText(getActivity(), new JSONObject(error).getString("message"), Toast.LENGTH_SHORT).show();
                            PrintMsgFollow.w("FollowerFragment", "GetPackDetails******_Error:" + error);

                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });

    }

    /**
     * Loads the coin-pack slider once per view creation. It does not depend on the selected tab
     * and shows no spinner.
     */
    private void GetPurchasePack() {

        Urls followerApi = WebMain.getClient().create(Urls.class);

        Call<ArrayList<SliderFollowLikeCoinPackDataFollow>> responseBodyCall = followerApi.GetPurchaseFollowerPack();

        responseBodyCall.enqueue(new Callback<ArrayList<SliderFollowLikeCoinPackDataFollow>>() {
            @Override
            public void onFailure(Call<ArrayList<SliderFollowLikeCoinPackDataFollow>> call, Throwable t) {
                PrintMsgFollow.e("FollowerFragment", "GetPurchaseDetails_Error:" + t.getMessage());
            }

            @Override
            public void onResponse(Call<ArrayList<SliderFollowLikeCoinPackDataFollow>> call, Response<ArrayList<SliderFollowLikeCoinPackDataFollow>> response) {
                try {
                    if (response.isSuccessful()) {

                        mSliderPack.clear();

                        mSliderPack.addAll(response.body());

                        // An empty list hides the slider entirely rather than showing an empty
                        // one.
                        if (mSliderPack.size() > 0) {

                            sliderView.setVisibility(View.VISIBLE);

                            sliderView.setSliderAdapter(new SldrFollowLikeCoinAdapFollow(getActivity(), mSliderPack, 0));

                        } else {
                            sliderView.setVisibility(View.GONE);
                        }

                    } else {

                        try {

                            String error = response.errorBody().string();
                            Toast.makeText(getActivity(), new JSONObject(error).getString("message"), Toast.LENGTH_SHORT).show();
                            PrintMsgFollow.w("FollowerFragment", "GetPurchaseDetails******_Error:" + error);

                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });

    }


    @SuppressLint("WrongConstant")
    private void InitAdapter() {

        // Vertical, not reversed. Nested scrolling is turned off, so the RecyclerView does not
        // take part in nested scrolling with its parent.
        rvFollowerPack.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false));
        rvFollowerPack.setNestedScrollingEnabled(false);

    }

    /**
     * Posts a FOLLOW purchase for packId and blocks the screen with pDialog until a callback runs.
     * The body combines stored preference values with the last follower count.
     */
    public void AddPack(String packId) {

        pDialog.show();

        Urls followerApi = WebMain.getClient().create(Urls.class);

        JSONObject object = new JSONObject();

        try {

            // For example, a pack id of "7" with followersCount 120 sends {"appid":…, "mediaId":…,
            // "mediaURL":…, "type":"FOLLOW", "packId":"7", "followerCount":120}. On JSONException
            // the partly filled object is still sent.
            object.put("appid", PowerPreference.getDefaultFile().getString(VarNameFollow.PACK_APPID));
            object.put("mediaId", PowerPreference.getDefaultFile().getString(VarNameFollow.KEY_USER_ID));
            object.put("mediaURL", PowerPreference.getDefaultFile().getString(VarNameFollow.KEY_USER_PIC));
            object.put("type", "FOLLOW");
            object.put("packId", packId);
            object.put("followerCount", MainActivityFollow.followersCount);

        } catch (JSONException e) {
            e.printStackTrace();
        }

        // The stored token is prefixed with "Bearer " as the first argument, and the JSON text is
        // sent as a UTF-8 application/json body.
        Call<JsonObject> responseBodyCall = followerApi.AddPack("Bearer " + PowerPreference.getDefaultFile().getString(VarNameFollow.KEY_TOKEN), RequestBody.create(MediaType.parse("application/json; charset=utf-8"), object.toString()));

        responseBodyCall.enqueue(new Callback<JsonObject>() {
            @Override
            public void onFailure(Call<JsonObject> call, Throwable t) {
                PrintMsgFollow.e("LoginActivity", "GetVideoPost_Error:" + t.getMessage());
                pDialog.dismiss();
            }

            @Override
            public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {

                // Dismissed before any parsing, so the dialog closes on success, on error
                // responses and on exceptions alike.
                pDialog.dismiss();

                try {

                    if (response.isSuccessful()) {

                        String strMessage = response.body().toString();

                        PrintMsgFollow.w("Response", ">>" + strMessage);

                        JSONObject obj = new JSONObject(strMessage);

                        // The response must carry a numeric "coin". For example, {"coin":450}
                        // stores 450 as the balance and sets the shared total-coins view in
                        // MainActivityFollow to "450". A missing field throws and is caught, so no
                        // balance is updated.
                        long coin = obj.getLong("coin");

                        PowerPreference.getDefaultFile().put(VarNameFollow.KEY_COIN, coin);
                        MainActivityFollow.txtTotalCoins.setText(String.valueOf(coin));

                        // The success dialog follows the balance update, so the new total is
                        // already shown when it opens.
                        MethodsFollow.showSuccessDialog(getActivity());

                    } else {

                        try {

                            String error = response.errorBody().string();
                            Toast.makeText(getActivity(), new JSONObject(error).getString("message"), Toast.LENGTH_SHORT).show();
                            PrintMsgFollow.w("FollowerFragment", "AddPack******_Error:" + error);

                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });

    }

}
