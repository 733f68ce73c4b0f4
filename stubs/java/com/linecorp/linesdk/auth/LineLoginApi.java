// Stand-in for the LINE SDK (com.linecorp.linesdk) (served by Maven Central, but a sign-in service, so a plain stand-in here): only the members this app calls.
package com.linecorp.linesdk.auth;

import android.content.Context;
import android.content.Intent;

import com.linecorp.linesdk.LineAccessToken;
import com.linecorp.linesdk.LineApiError;
import com.linecorp.linesdk.LineApiResponseCode;
import com.linecorp.linesdk.LineCredential;
import com.linecorp.linesdk.LineProfile;
import com.linecorp.linesdk.auth.internal.LineAuthenticationActivity;

/**
 * The login intent opens a screen that returns at once; its result is the user below signed in,
 * as the service would answer for a user who accepts. No result (the screen was left) is a cancel.
 */
public class LineLoginApi {

    static final String USER_ID = "U00000000000000000000000000000001";
    static final String USER_NAME = "LINE User";
    static final String ACCESS_TOKEN = "standin-line-access-token";

    public static Intent getLoginIntent(Context context, String channelId, LineAuthenticationParams params) {
        return new Intent(context, LineAuthenticationActivity.class);
    }

    public static LineLoginResult getLoginResultFromIntent(Intent intent) {
        if (intent == null) {
            return new LineLoginResult(LineApiResponseCode.CANCEL, null, null, new LineApiError("canceled"));
        }
        return new LineLoginResult(LineApiResponseCode.SUCCESS, new LineProfile(USER_ID, USER_NAME, null),
                new LineCredential(new LineAccessToken(ACCESS_TOKEN)), new LineApiError(""));
    }
}
