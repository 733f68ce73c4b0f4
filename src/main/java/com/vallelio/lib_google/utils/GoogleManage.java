/*
 * Runs Google sign-in. googleLogin gives an Intent for the caller to launch, and the Intent that
 * comes back is passed to getLoginResult, which turns the signed-in account into JSON.
 */
package com.vallelio.lib_google.utils;

import android.app.Activity;
import android.content.Intent;
import android.util.Log;

import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.auth.api.signin.GoogleSignInClient;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.tasks.Task;

import org.json.JSONObject;

public class GoogleManage {
    Activity mActivity;
    public GoogleManage(Activity activity)
    {
        mActivity = activity;
    }
    public Intent googleLogin() {
        // Configure Google Sign In
        GoogleSignInOptions gso = new GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN)
                .requestEmail()
                .build();
        // The options ask for the default sign-in plus email access, and the client built from
        // them supplies the sign-in Intent.
        GoogleSignInClient mGoogleSignInClient = GoogleSignIn.getClient(mActivity, gso);
        return mGoogleSignInClient.getSignInIntent();
    }
    public JSONObject getLoginResult(Intent data){
        JSONObject result = new JSONObject();
        Task<GoogleSignInAccount> task =
                GoogleSignIn.getSignedInAccountFromIntent(data);
        try {
            // getResult throws when sign-in failed or was cancelled, and the catch then returns
            // the object still empty. On success only displayName and openId, the account id, are
            // written.
            GoogleSignInAccount account = task.getResult(ApiException.class);
            String authCode = account.getServerAuthCode();
            String mail = account.getEmail();
            String headUrlGoogle = account.getGivenName();
            String nameGoogle = account.getDisplayName();
            String openIdGoogle = account.getId();
            result.put("displayName",nameGoogle);
            result.put("openId",openIdGoogle);

        } catch (Exception e) {
            Log.i("Log","ApiException = "+e);
        }
        return result;
    }
}
