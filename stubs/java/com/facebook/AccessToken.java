// Stand-in for the Facebook SDK's com.facebook.AccessToken: the token of the signed-in account
// (the account read from facebook-account.properties by the stand-in LoginManager).
package com.facebook;

import java.util.Properties;

public final class AccessToken {
    private static AccessToken currentAccessToken;

    private final String token;
    final Properties account;

    public AccessToken(String token, Properties account) {
        this.token = token;
        this.account = account;
    }

    public static AccessToken getCurrentAccessToken() {
        return currentAccessToken;
    }

    public static void setCurrentAccessToken(AccessToken accessToken) {
        currentAccessToken = accessToken;
    }

    public String getToken() {
        return token;
    }
}
