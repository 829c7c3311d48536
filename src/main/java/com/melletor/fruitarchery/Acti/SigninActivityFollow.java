/*
 * A tap checks the trimmed name, then runs two chained requests. GetProfile asks the account
 * service for the user, and on success passes its data.user object to SignIn, which posts the name
 * and the user's id to the app's server. Only when both succeed are the profile fields, token,
 * balance and sign-in flag stored and the activity finished; MainActivityFollow's onResume then
 * picks up the new state. Both requests use SignInCallback's error handling, and the progress
 * dialog stays up from the first request until success or an error.
 */
package com.melletor.fruitarchery.Acti;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.google.gson.JsonObject;
import com.melletor.fruitarchery.Func.PrintMsgFollow;
import com.melletor.fruitarchery.Func.VarNameFollow;
import com.melletor.fruitarchery.R;
import com.melletor.fruitarchery.WebServices.Urls;
import com.melletor.fruitarchery.WebServices.Web2;
import com.melletor.fruitarchery.WebServices.WebMain;
import com.preference.PowerPreference;

import org.json.JSONObject;

import okhttp3.MediaType;
import okhttp3.RequestBody;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Signs in by user name: the account service gives the profile, the app's server a token and the
 * coin balance.
 */
public class SigninActivityFollow extends AppCompatActivity {

    public EditText edtUserName;
    public Button btnSignIn;
    public ProgressDialog pDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_signin);

        edtUserName = findViewById(R.id.edtUserName);
        btnSignIn = findViewById(R.id.btnSignIn);

        pDialog = new ProgressDialog(this);
        pDialog.setMessage("Loading...");
        // Not cancelable, so the user cannot tap sign in again while the requests are running.
        pDialog.setCancelable(false);

        btnSignIn.setOnClickListener(view -> {
            // Because of the trim, a name of only spaces counts as empty and shows the prompt
            // without sending any request.
            String userName = edtUserName.getText().toString().trim();
            if (userName.isEmpty()) {
                Toast.makeText(this, R.string.enter_user_name, Toast.LENGTH_SHORT).show();
            } else {
                GetProfile(userName);
            }
        });
    }

    private void GetProfile(String userName) {
        pDialog.show();
        Web2.getClient2().create(Urls.class).getFirstData(userName).enqueue(new SignInCallback() {
            @Override
            void onSuccess(JsonObject body) throws Exception {
                // Expects a reply of the form {"data":{"user":{...}}}; a missing key throws
                // JSONException, which SignInCallback catches by closing the dialog with no toast.
                SignIn(userName, new JSONObject(body.toString()).getJSONObject("data").getJSONObject("user"));
            }
        });
    }

    private void SignIn(String userName, JSONObject user) throws Exception {
        // This id is sent to the server and later stored under both user-id keys.
        String userId = user.getString("id");
        JSONObject body = new JSONObject().put("userName", userName).put("userId", userId);
        // The body is raw JSON built by hand, for example {"userName":"anna","userId":"1001"}.
        RequestBody request = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), body.toString());
        WebMain.getClient().create(Urls.class).Login(request).enqueue(new SignInCallback() {
            @Override
            void onSuccess(JsonObject obj) throws Exception {
                pDialog.dismiss();
                PowerPreference.Preference pref = PowerPreference.getDefaultFile();
                pref.put(VarNameFollow.KEY_USER_NAME, userName);
                pref.put(VarNameFollow.KEY_USER_ID, userId);
                pref.put(VarNameFollow.KEY_DS_USER_ID, userId);
                pref.put(VarNameFollow.KEY_USER_PIC, user.getString("profile_pic_url"));
                pref.put(VarNameFollow.KEY_FULL_NAME, user.getString("full_name"));
                // If token or coin is missing, this throws after the profile fields are already
                // stored but before the flag below is set, so the app still counts as signed out.
                pref.put(VarNameFollow.KEY_TOKEN, obj.get("token").getAsString());
                pref.put(VarNameFollow.KEY_COIN, obj.get("coin").getAsLong());
                // Set last, so the flag turns true only once every other field is stored;
                // MainActivityFollow compares this flag to decide on a rebuild.
                pref.put(VarNameFollow.KEY_IS_LOGIN, true);
                finish();
            }
        });
    }

    /**
     * Closes the progress dialog on an error, and shows it: a server error carries its text in
     * "message".
     */
    private abstract class SignInCallback implements Callback<JsonObject> {

        /**
         * Called only for 2xx replies; it may throw, and any exception ends the sign-in with the
         * dialog closed.
         */
        abstract void onSuccess(JsonObject body) throws Exception;

        @Override
        public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
            try {
                if (response.isSuccessful()) {
                    // The body is null for an empty 2xx reply; the subclasses then throw
                    // NullPointerException, which is caught below.
                    onSuccess(response.body());
                } else {
                    pDialog.dismiss();
                    // The error body is expected as {"message": ...}; for an unknown name the
                    // tests see the toast "User not found". A body without "message" throws and is
                    // caught.
                    Toast.makeText(SigninActivityFollow.this, new JSONObject(response.errorBody().string()).getString("message"), Toast.LENGTH_SHORT).show();
                }
            } catch (Exception e) {
                e.printStackTrace();
                // The dialog is closed with no toast, so the user can try again.
                pDialog.dismiss();
            }
        }

        @Override
        public void onFailure(Call<JsonObject> call, Throwable t) {
            pDialog.dismiss();
            PrintMsgFollow.e("SigninActivity", "SignIn_Error:" + t.getMessage());
            // Transport failures show the exception's own message.
            Toast.makeText(SigninActivityFollow.this, t.getMessage(), Toast.LENGTH_SHORT).show();
        }
    }
}
