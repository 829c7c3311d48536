/*
 * Shows the signed-in user's media posts in a paged banner, and lists like packs that can be spent
 * on whichever post the banner is showing. onCreateView binds the views and wires the banner to
 * mPostList through BaseBannerAdapter. When the device is online, it starts the media, slider-pack
 * and pack requests, and InitTab then activates the plain tab. Every network call is an
 * asynchronous Retrofit request whose callback updates the shared lists and views. The two tab
 * loaders drop their reply unless their tab view is still activated, so the selected tab decides
 * what the shared RecyclerView ends up showing. Tapping a pack calls AddPack, which places an
 * order and stores the coin balance the server returns.
 */
package com.melletor.fruitarchery.Frag;

import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.util.Log;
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
import com.melletor.fruitarchery.Data.UserMediaDataFollow;
import com.melletor.fruitarchery.Func.MethodsFollow;
import com.melletor.fruitarchery.Func.PrintMsgFollow;
import com.melletor.fruitarchery.Func.VarNameFollow;
import com.melletor.fruitarchery.R;
import com.melletor.fruitarchery.WebServices.Urls;
import com.melletor.fruitarchery.WebServices.Web2;
import com.melletor.fruitarchery.WebServices.WebMain;
import com.melletor.fruitarchery.slider.BannerLayout;
import com.melletor.fruitarchery.slider.BaseBannerAdapter;
import com.preference.PowerPreference;
import com.smarteist.autoimageslider.SliderView;
import com.tooltip.Tooltip;

import java.io.IOException;
import java.util.ArrayList;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.jetbrains.annotations.NotNull;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class LikeFrag extends Fragment {

    /**
     * loadingImagesAnimation is the spinner for a media page in flight. loadingAnimation covers
     * the pack list while either tab loads.
     */
    public LottieAnimationView loadingImagesAnimation, loadingAnimation;
    public static BannerLayout mBannerLayout;

    /**
     * Plain like packs built by GetPackDetails. The list is rebuilt on each non-empty reply, and
     * the pack click listener reads it by adapter position.
     */
    public ArrayList<PurchasePackDataFollow> mPackList = new ArrayList<>();
    /**
     * Golden packs from GetGoldenPackDetails, cleared and refilled on each successful reply.
     */
    public ArrayList<GoldenFollowLikePackDataFollow> mgoldenPack = new ArrayList<>();
    /**
     * Coin packs shown in sliderView, replaced wholesale by GetPurchasePack.
     */
    public ArrayList<SliderFollowLikeCoinPackDataFollow> mSliderPack = new ArrayList<>();

    public SliderView sliderView;
    /**
     * This screen's posts; GetMedia appends each page. Each fragment holds its own list, so a
     * recreated one starts empty.
     */
    public ArrayList<UserMediaDataFollow> mPostList = new ArrayList<>();

    public BaseBannerAdapter mAdapter;

    /**
     * Paging cursor, taken from end_cursor of each media reply and sent as "after" by the next
     * load-more request. It stays null until a page has arrived.
     */
    public String mAfter;

    /**
     * Number of posts already announced to the banner adapter, used as the insert start for
     * notifyItemRangeInserted. Only GetMedia advances it, so it has to stay equal to
     * mPostList.size().
     */
    public int mTotalData = 0;

    /**
     * One RecyclerView serves both tabs, and each loader swaps in its own adapter.
     */
    public RecyclerView rvLikePack;
    public PackAdapFollow mPackAdapter;
    public GoldFollowLikePackAdapFollow mGoldenPackAdapter;
    public TextView txtNoPacks, txtLike;
    /**
     * Non-cancelable dialog that blocks the screen for the whole AddPack request. Only the AddPack
     * callbacks dismiss it.
     */
    public ProgressDialog mDialog;
    public ImageView imgAccount, imgGolden;
    public LinearLayout layoutLikerTab, layoutGoldenLike;

    /**
     * Builds the screen and starts loading. InitAdapter must run before GetMedia so the banner
     * adapter exists when the first page is inserted. Logged-out users see imgAccount, which opens
     * sign-in, in place of the banner, and no media request is made for them. Offline, nothing is
     * requested here, but InitTab still selects the plain tab, which requests the plain packs by
     * itself.
     */
    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.frag_like, container, false);

        imgAccount = view.findViewById(R.id.imgAccount);
        mBannerLayout = view.findViewById(R.id.mBannerLayout);
        loadingImagesAnimation = view.findViewById(R.id.mLoadingImages);
        loadingAnimation = view.findViewById(R.id.mLoading);
        rvLikePack = view.findViewById(R.id.rvLikePack);
        txtNoPacks = view.findViewById(R.id.txtNoPacks);

        layoutLikerTab = view.findViewById(R.id.layoutLikerTab);
        txtLike = view.findViewById(R.id.txtLike);
        layoutGoldenLike = view.findViewById(R.id.layoutGoldenLike);
        imgGolden = view.findViewById(R.id.imgGolden);

        sliderView = view.findViewById(R.id.followSlider);

        // Created once per view and reused by every AddPack call.
        mDialog = new ProgressDialog(getActivity());
        mDialog.setMessage("Loading...");
        mDialog.setCanceledOnTouchOutside(false);
        mDialog.setCancelable(false);

        // Tapping the golden icon shows a dismissable tooltip below it, using the medium font and
        // the golden_popup_like text.
        imgGolden.setOnClickListener(v -> {

            Typeface font = ResourcesCompat.getFont(getActivity(), R.font.medium);

            Tooltip.Builder builder = new Tooltip.Builder(imgGolden, R.style.Tooltip)
                    .setCancelable(true)
                    .setTypeface(font)
                    .setGravity(Gravity.BOTTOM)
                    .setText(getString(R.string.golden_popup_like));

            builder.show();

        });

        InitAdapter();
        if (MethodsFollow.isConnected(getActivity())) {
            if (PowerPreference.getDefaultFile().getBoolean(VarNameFollow.KEY_IS_LOGIN)) {
                imgAccount.setVisibility(View.GONE);
                mBannerLayout.setVisibility(View.VISIBLE);
                GetMedia(false);
            } else {
                imgAccount.setVisibility(View.VISIBLE);
                mBannerLayout.setVisibility(View.GONE);
                loadingImagesAnimation.setVisibility(View.GONE);
                imgAccount.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        Intent intent = new Intent(getActivity(), SigninActivityFollow.class);
                        startActivity(intent);
                    }
                });
            }
            // The pack requests run for logged-in and logged-out users alike; only the media
            // request needs a login.
            GetPurchasePack();
            GetPackDetails();
        }
        // Runs before any callback fires, because Retrofit on Android delivers callbacks on the
        // main thread after this method returns. So txtLike is already activated when the
        // GetPackDetails reply checks it.
        InitTab();

        return view;
    }

    /**
     * Gives the banner mPostList itself, so GetMedia can append to it and notify without resetting
     * the adapter. Reaching the last post asks for the next page through GetMedia(true).
     */
    private void InitAdapter() {
        mAdapter = new BaseBannerAdapter(getActivity(), mPostList);
        mBannerLayout.setAdapter(mAdapter);
        mBannerLayout.setOnLastPostListener(() -> GetMedia(true));
        rvLikePack.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false));
        rvLikePack.setNestedScrollingEnabled(false);
    }

    /**
     * Shows the tab strip only when the COIN_LIKE_ENABLE preference is true. It then selects the
     * plain tab without an ad; later taps on either tab show an ad and reload that tab.
     */
    private void InitTab() {

        if (PowerPreference.getDefaultFile().getBoolean(VarNameFollow.COIN_LIKE_ENABLE)) {
            layoutLikerTab.setVisibility(View.VISIBLE);
        } else {
            layoutLikerTab.setVisibility(View.GONE);
        }

        SelectMenu(txtLike, false);
        txtLike.setOnClickListener(view -> SelectMenu(txtLike, true));
        layoutGoldenLike.setOnClickListener(view -> SelectMenu(layoutGoldenLike, true));

    }

    /**
     * Loads one page of the user's posts and appends it to mPostList. The first call (IsLoadMore
     * false) uses getFirstData with the stored user name and reads the user object under data.
     * Load-more calls send the fixed hash plus a JSON of user id, page size 12 and cursor mAfter.
     * They read the user under graphql and also store its full_name. Both branches parse
     * edge_owner_to_timeline_media the same way.
     */
    public void GetMedia(boolean IsLoadMore) {
        // Only load-more turns the spinner on. The success, error and failure paths below turn it
        // off.
        if (IsLoadMore) {
            loadingImagesAnimation.setVisibility(View.VISIBLE);
        }
        Urls mInterface = Web2.getClient2().create(Urls.class);
        Call<JsonObject> mReq;

        JSONObject mJson = new JSONObject();
        String mUrlHash = "a5164aed103f24b03e7b7747a2d94e3c";

        String mUserName = PowerPreference.getDefaultFile().getString(VarNameFollow.KEY_USER_NAME);

        // A JSONException here leaves the object partly filled, and the request is still sent.
        try {
            mJson.put("id", PowerPreference.getDefaultFile().getString(VarNameFollow.KEY_DS_USER_ID));
            mJson.put("first", 12);
            // Android's JSONObject removes the key when the value is null, so a null cursor is
            // left out of the body.
            mJson.put("after", mAfter);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        // Built for both branches but sent only by getPosts.
        String json = mJson.toString();

        if (IsLoadMore) {
            mReq = mInterface.getPosts(mUrlHash, json);
        } else {
            mReq = mInterface.getFirstData(mUserName);
        }

        Log.e("TAG", mReq.request().url().toString());

        mReq.enqueue(new Callback<JsonObject>() {
            @Override
            public void onResponse(@NotNull Call<JsonObject> call, @NotNull Response<JsonObject> response) {
                try {
                    if (response.isSuccessful()) {
                        String result = response.body().toString();

                        PrintMsgFollow.w("Response", ">>" + result);

                        JSONObject data = new JSONObject(result);

                        JSONObject user;

                        // The two endpoints wrap the same user object under different roots, data
                        // and graphql.
                        if (IsLoadMore) {
                            user = data.getJSONObject("graphql").getJSONObject("user");
                            PowerPreference.getDefaultFile().put(VarNameFollow.KEY_FULL_NAME, user.getString("full_name"));
                        } else {
                            user = data.getJSONObject("data").getJSONObject("user");
                        }

                        JSONObject timeline = user.getJSONObject("edge_owner_to_timeline_media");

                        JSONObject page_info = timeline.getJSONObject("page_info");
                        boolean hasNextPage = page_info.getBoolean("has_next_page");
                        // Saved so the next load-more request continues after this page.
                        mAfter = page_info.getString("end_cursor");

                        JSONArray edges = timeline.getJSONArray("edges");
                        for (int i = 0; i < edges.length(); i++) {
                            UserMediaDataFollow mUserMedia;
                            JSONObject object = edges.getJSONObject(i);
                            JSONObject node = object.getJSONObject("node");

                            String id = node.getString("id");
                            String comment = node.getJSONObject("edge_media_to_comment").getString("count");
                            String like = node.getJSONObject("edge_media_preview_like").getString("count");

                            JSONArray thumbnail_resources = node.getJSONArray("thumbnail_resources");

                            String thumbnail_src;

                            // Takes the fifth thumbnail when there are at least five, otherwise
                            // the last. With 3 entries the index is min(4, 2) = 2. With none it
                            // falls back to display_url.
                            if (thumbnail_resources.length() > 0) {
                                thumbnail_src = thumbnail_resources.getJSONObject(Math.min(4, thumbnail_resources.length() - 1)).getString("src");
                            } else {
                                thumbnail_src = node.getString("display_url");
                            }

                            PrintMsgFollow.w("GetMEdia()", like + " <> " + comment + " << Url : " + thumbnail_src);

                            mUserMedia = new UserMediaDataFollow(thumbnail_src);

                            mUserMedia.setMediaId(id);
                            // The counts arrive as strings. A non-numeric one throws
                            // NumberFormatException, which ends this callback in the outer catch
                            // before the notify and counter update below.
                            mUserMedia.setMediaCommentCount(Long.parseLong(comment));
                            mUserMedia.setMediaLikeCount(Long.parseLong(like));
                            mUserMedia.setTypeName(node.getString("__typename"));

                            mPostList.add(mUserMedia);
                        }

                        // Example: after a first page of 12, mTotalData is 12. A second page of 12
                        // is announced at positions 12 to 23, and the counter becomes 24.
                        mAdapter.notifyItemRangeInserted(mTotalData, edges.length());
                        mTotalData = mTotalData + edges.length();

                        PrintMsgFollow.e("GetMEdia()", "**********************************mTotalData : " + mTotalData);

                        loadingImagesAnimation.setVisibility(View.GONE);

                    } else {
                        // The error body is read as JSON with a message field. If it is not JSON,
                        // the JSONException reaches the outer catch and no toast is shown.
                        loadingImagesAnimation.setVisibility(View.GONE);
                        try {
                            String error = response.errorBody().string();
                            String message = new JSONObject(error).getString("message");
                            Toast.makeText(getActivity(), message, Toast.LENGTH_SHORT).show();

                            PrintMsgFollow.w("LikeFragFollow", "GetMedia******_Error:" + error);
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(@NotNull Call<JsonObject> call, @NotNull Throwable t) {
                PrintMsgFollow.e("LoginActivity", "GetVideoPost_Error:" + t.getMessage());
                loadingImagesAnimation.setVisibility(View.GONE);
            }
        });
    }

    /**
     * Fetches the coin packs for the top slider and hides the slider when the list is empty. A
     * null body makes addAll throw, and the outer catch logs it.
     */
    private void GetPurchasePack() {
        Urls mInterface = WebMain.getClient().create(Urls.class);
        Call<ArrayList<SliderFollowLikeCoinPackDataFollow>> mReq = mInterface.GetPurchaseLikePack();
        mReq.enqueue(new Callback<ArrayList<SliderFollowLikeCoinPackDataFollow>>() {
            @Override
            public void onResponse(@NotNull Call<ArrayList<SliderFollowLikeCoinPackDataFollow>> call, @NotNull Response<ArrayList<SliderFollowLikeCoinPackDataFollow>> response) {
                try {
                    if (response.isSuccessful()) {
                        // Cleared first, so a repeat call replaces the packs rather than appending
                        // to them.
                        mSliderPack.clear();
                        mSliderPack.addAll(response.body());
                        if (mSliderPack.size() > 0) {
                            sliderView.setVisibility(View.VISIBLE);
                            sliderView.setSliderAdapter(new SldrFollowLikeCoinAdapFollow(getActivity(), mSliderPack, 1));
                        } else {
                            sliderView.setVisibility(View.GONE);
                        }
                    } else {
                        try {
                            String error = response.errorBody().string();
                            String message = new JSONObject(error).getString("message");
                            Toast.makeText(getActivity(), message, Toast.LENGTH_SHORT).show();

                            PrintMsgFollow.w("FollowerFragment", "GetPurchaseDetails******_Error:" + error);
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(@NotNull Call<ArrayList<SliderFollowLikeCoinPackDataFollow>> call, @NotNull Throwable t) {
                PrintMsgFollow.e("FollowerFragment", "GetPurchaseDetails_Error:" + t.getMessage());
            }
        });
    }

    /**
     * Loads the plain like packs into rvLikePack, hiding the list behind loadingAnimation until
     * the reply. It starts from onCreateView and from every SelectMenu on txtLike, so several
     * replies can arrive. Each one is applied only while txtLike is activated.
     */
    private void GetPackDetails() {
        loadingAnimation.setVisibility(View.VISIBLE);
        rvLikePack.setVisibility(View.GONE);

        Urls mInterface = WebMain.getClient().create(Urls.class);
        Call<JsonArray> mReq = mInterface.GetLikePack();
        mReq.enqueue(new Callback<JsonArray>() {
            @Override
            public void onResponse(@NotNull Call<JsonArray> call, @NotNull Response<JsonArray> response) {
                // Drops a reply that arrives after the user switched to the golden tab, so it
                // cannot replace the golden adapter. In that case the golden request is left to
                // hide the loader.
                if (!txtLike.isActivated()) return;
                if (response != null) {
                    try {
                        if (response.isSuccessful()) {
                            JsonArray jsonArray = response.body();

                            String jsonOutput = jsonArray.toString();
                            PrintMsgFollow.w("Response", ">>" + jsonOutput);

                            JSONArray array = new JSONArray(jsonOutput);

                            if (array.length() > 0) {
                                mPackList.clear();

                                loadingAnimation.setVisibility(View.GONE);
                                rvLikePack.setVisibility(View.VISIBLE);
                                txtNoPacks.setVisibility(View.GONE);

                                for (int i = 0; i < array.length(); i++) {
                                    JSONObject object = array.getJSONObject(i);

                                    PurchasePackDataFollow mPack = new PurchasePackDataFollow();

                                    mPack.setId(object.getString("id"));
                                    // Counts come as strings and are parsed with Long.valueOf. A
                                    // bad value ends the loop in the catch below, leaving
                                    // mPackList partly rebuilt and the old adapter in place.
                                    mPack.setTotalLikeFollower(Long.valueOf(object.getString("totalLike")));
                                    mPack.setTotalCoin(Long.valueOf(object.getString("totalCoin")));

                                    mPack.setLikes(true);

                                    mPackList.add(mPack);
                                }

                                // A fresh adapter and click listener are installed on every
                                // applied reply, replacing whichever tab's adapter was there.
                                mPackAdapter = new PackAdapFollow(getActivity(), mPackList);
                                rvLikePack.setAdapter(mPackAdapter);
                                mPackAdapter.notifyDataSetChanged();

                                // Orders likes for the post the banner currently shows. This needs
                                // at least one loaded post and a connection: offline the tap does
                                // nothing, and a logged-out user is sent to sign-in.
                                mPackAdapter.setOnItemClickListener((position, v) -> {
                                    PrintMsgFollow.w("LikeFragFollow", "**************************************");

                                    if (mPostList.size() > 0) {
                                        // The banner position is used directly as an index into
                                        // mPostList, since the banner adapter was built over that
                                        // same list.
                                        UserMediaDataFollow mLikeData = mPostList.get(mBannerLayout.getCurrentPosition());

                                        if (MethodsFollow.isConnected(getActivity())) {
                                            if (PowerPreference.getDefaultFile().getBoolean(VarNameFollow.KEY_IS_LOGIN)) {
                                                AddPack(mPackList.get(position).getId(), mLikeData.getMediaUrl(), mLikeData.getMediaId());
                                            } else {
                                                Intent router = new Intent(getActivity(), SigninActivityFollow.class);
                                                startActivity(router);
                                            }
                                        }
                                    } else {
                                        Toast.makeText(getActivity(), "No UserMediaDataFollow found", Toast.LENGTH_SHORT).show();
                                    }
                                });
                            } else {
                                loadingAnimation.setVisibility(View.GONE);
                                rvLikePack.setVisibility(View.GONE);
                                txtNoPacks.setVisibility(View.VISIBLE);
                            }
                        } else {
                            // On an HTTP error only the loader is hidden; rvLikePack stays hidden,
                            // and so does txtNoPacks unless it was already showing.
                            loadingAnimation.setVisibility(View.GONE);
                            try {
                                String error = response.errorBody().string();
                                String message = new JSONObject(error).getString("message");
                                Toast.makeText(getActivity(), message, Toast.LENGTH_SHORT).show();

                                PrintMsgFollow.w("LikeFragFollow", "GetPackDetails******_Error:" + error);
                            } catch (IOException e) {
                                e.printStackTrace();
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }

            @Override
            public void onFailure(@NotNull Call<JsonArray> call, @NotNull Throwable t) {
                PrintMsgFollow.e("LoginActivity", "GetVideoPost_Error:" + t.getMessage());
                loadingAnimation.setVisibility(View.GONE);
            }
        });
    }

    /**
     * Golden counterpart of GetPackDetails, with the same loader and empty-list handling. Here
     * Retrofit already maps the body to GoldenFollowLikePackDataFollow, and the list is shown
     * through GoldFollowLikePackAdapFollow with mode 1. Replies are ignored unless
     * layoutGoldenLike is activated.
     */
    private void GetGoldenPackDetails() {
        loadingAnimation.setVisibility(View.VISIBLE);
        rvLikePack.setVisibility(View.GONE);

        Urls mInterface = WebMain.getClient().create(Urls.class);
        Call<ArrayList<GoldenFollowLikePackDataFollow>> mReq = mInterface.GetGoldenLikePack();
        mReq.enqueue(new Callback<ArrayList<GoldenFollowLikePackDataFollow>>() {
            @Override
            public void onResponse(@NotNull Call<ArrayList<GoldenFollowLikePackDataFollow>> call, @NotNull Response<ArrayList<GoldenFollowLikePackDataFollow>> response) {
                if (!layoutGoldenLike.isActivated()) return;
                try {
                    if (response != null) {
                        if (response.isSuccessful()) {
                            PrintMsgFollow.w("Response", "GetGoldenPackDetails>>" + response.body().toString());

                            // Replaced rather than appended, so repeated tab switches do not
                            // duplicate packs.
                            mgoldenPack.clear();
                            mgoldenPack.addAll(response.body());
                            if (mgoldenPack.size() > 0) {
                                loadingAnimation.setVisibility(View.GONE);
                                rvLikePack.setVisibility(View.VISIBLE);
                                txtNoPacks.setVisibility(View.GONE);

                                mGoldenPackAdapter = new GoldFollowLikePackAdapFollow(getActivity(), mgoldenPack, 1);
                                rvLikePack.setAdapter(mGoldenPackAdapter);
                                mGoldenPackAdapter.notifyDataSetChanged();
                            } else {
                                loadingAnimation.setVisibility(View.GONE);
                                rvLikePack.setVisibility(View.GONE);
                                txtNoPacks.setVisibility(View.VISIBLE);
                            }

                        } else {
                            loadingAnimation.setVisibility(View.GONE);
                            try {
                                String error = response.errorBody().string();
                                String message = new JSONObject(error).getString("message");
                                Toast.makeText(getActivity(), message, Toast.LENGTH_SHORT).show();

                                PrintMsgFollow.w("FollowerFragment", "GetPackDetails******_Error:" + error);
                            } catch (IOException e) {
                                e.printStackTrace();
                            }
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(@NotNull Call<ArrayList<GoldenFollowLikePackDataFollow>> call, @NotNull Throwable t) {
                PrintMsgFollow.e("LoginActivity", "GetVideoPost_Error:" + t.getMessage());
                loadingAnimation.setVisibility(View.GONE);
            }
        });
    }

    /**
     * Switches tabs. It deactivates both tab views, activates the chosen one, optionally shows an
     * interstitial ad, and then loads that tab's packs. The activated flags set here are what the
     * loaders' callbacks check. view must be txtLike or layoutGoldenLike as direct children of
     * layoutLikerTab. Any other view gives index -1, getChildAt returns null, and setActivated
     * throws.
     */
    public void SelectMenu(View view, boolean showAd) {
        layoutLikerTab.getChildAt(layoutLikerTab.indexOfChild(txtLike)).setActivated(false);
        layoutLikerTab.getChildAt(layoutLikerTab.indexOfChild(layoutGoldenLike)).setActivated(false);
        layoutLikerTab.getChildAt(layoutLikerTab.indexOfChild(view)).setActivated(true);

        if (showAd) {
            MethodsFollow.ShowAdMobIntersAds(getActivity(), SuccessActivityFollow.class, new SuccessAdsDataFollow(), false);
        }

        // imgGolden is tinted dark on the plain tab and in the primary colour on the golden tab.
        if (view == txtLike) {
            GetPackDetails();
            imgGolden.setColorFilter(getResources().getColor(R.color.colorDark));
        } else {
            GetGoldenPackDetails();
            imgGolden.setColorFilter(getResources().getColor(R.color.colorPrimary));
        }

    }

    /**
     * Places an order for pack id on one post. It posts appid, mediaId, mediaURL, type LIKE and
     * packId as a JSON body, with the stored token as a Bearer header. On success the coin balance
     * in the reply is saved to KEY_COIN, shown in MainActivityFollow's total and followed by a
     * success dialog. On an HTTP error the server message is toasted.
     */
    public void AddPack(String id, String thumbnail_src, String mediaId) {
        mDialog.show();

        Urls mInterface = WebMain.getClient().create(Urls.class);

        JSONObject mObject = new JSONObject();
        try {
            mObject.put("appid", PowerPreference.getDefaultFile().getString(VarNameFollow.PACK_APPID));
            mObject.put("mediaId", mediaId);
            mObject.put("mediaURL", thumbnail_src);
            mObject.put("type", "LIKE");
            mObject.put("packId", id);

        } catch (JSONException e) {
            e.printStackTrace();
        }

        String json = mObject.toString();

        Call<JsonObject> mReq = mInterface.AddPack("Bearer " + PowerPreference.getDefaultFile().getString(VarNameFollow.KEY_TOKEN), RequestBody.create(MediaType.parse("application/json; charset=utf-8"), json));
        mReq.enqueue(new Callback<JsonObject>() {
            @Override
            public void onResponse(@NotNull Call<JsonObject> call, @NotNull Response<JsonObject> response) {
                // Dismissed before parsing, so the dialog closes even if parsing throws.
                mDialog.dismiss();
                try {
                    if (response.isSuccessful()) {
                        JsonObject jsonObject = response.body();

                        String jsonOutput = jsonObject.toString();
                        PrintMsgFollow.w("Response", ">>" + jsonOutput);

                        JSONObject object = new JSONObject(jsonOutput);

                        // getLong throws if the reply has no coin field. The catch below then
                        // swallows it, so neither the balance nor the success dialog is updated.
                        long mCoin = object.getLong("coin");

                        PowerPreference.getDefaultFile().put(VarNameFollow.KEY_COIN, mCoin);

                        // txtTotalCoins is a static view on MainActivityFollow, so the balance
                        // shown there updates without holding the activity.
                        MainActivityFollow.txtTotalCoins.setText(String.valueOf(mCoin));

                        MethodsFollow.showSuccessDialog(getActivity());
                    } else {
                        try {
                            String error = response.errorBody().string();
                            String message = new JSONObject(error).getString("message");
                            Toast.makeText(getActivity(), message, Toast.LENGTH_SHORT).show();

                            PrintMsgFollow.w("LikeFragFollow", "AddPack******_Error:" + error);
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(@NotNull Call<JsonObject> call, @NotNull Throwable t) {
                // Failure only logs and closes the dialog; no message is shown to the user.
                PrintMsgFollow.e("LoginActivity", "GetVideoPost_Error:" + t.getMessage());
                mDialog.dismiss();
            }
        });
    }

}
