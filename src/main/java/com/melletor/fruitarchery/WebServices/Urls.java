/*
 * One Retrofit interface serves both servers. The calls above the account-service comment are
 * created on WebMain's client and the last two on Web2's, and each path resolves against that
 * client's base URL. Replies are either raw Gson trees, read key by key, or lists that Gson fills
 * into the pack classes.
 */
package com.melletor.fruitarchery.WebServices;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.melletor.fruitarchery.Data.GoldenFollowLikePackDataFollow;
import com.melletor.fruitarchery.Data.SliderFollowLikeCoinPackDataFollow;

import java.util.ArrayList;

import okhttp3.RequestBody;
import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.POST;
import retrofit2.http.Path;
import retrofit2.http.Query;

public interface Urls {

    // The app's server (WebMain).

    @GET("settings")
    Call<JsonObject> GetSettings();

    /**
     * The caller builds the body as raw JSON; SigninActivityFollow sends userName and userId.
     */
    @POST("login")
    Call<JsonObject> Login(@Body RequestBody body);

    @GET("packs/follow")
    Call<JsonArray> GetFollowersPack();

    @GET("packs/like")
    Call<JsonArray> GetLikePack();

    @GET("packs/goldenFollow")
    Call<ArrayList<GoldenFollowLikePackDataFollow>> GetGoldenFollowersPack();

    @GET("packs/goldenLike")
    Call<ArrayList<GoldenFollowLikePackDataFollow>> GetGoldenLikePack();

    @GET("packs/purchaseFollow")
    Call<ArrayList<SliderFollowLikeCoinPackDataFollow>> GetPurchaseFollowerPack();

    @GET("packs/purchaseLike")
    Call<ArrayList<SliderFollowLikeCoinPackDataFollow>> GetPurchaseLikePack();

    /**
     * The Authorization value is sent exactly as passed; no scheme prefix is added here.
     */
    @POST("order")
    Call<JsonObject> AddPack(@Header("Authorization") String authorization, @Body RequestBody body);

    // The account service (Web2).

    @GET("users/{userName}")
    Call<JsonObject> getFirstData(@Path("userName") String userName);

    /**
     * Both values are sent as the strings given, and Retrofit URL-encodes query parameters.
     */
    @GET("graphql/query")
    Call<JsonObject> getPosts(@Query("query_hash") String queryHash, @Query("variables") String variables);
}
