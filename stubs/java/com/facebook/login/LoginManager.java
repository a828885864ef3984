// Stand-in for the Facebook SDK's com.facebook.login.LoginManager: signs in, without a Facebook screen, the account
// in the class-path resource /facebook-account.properties (id, name, email, gender; from stubs/resources/facebook-account.properties).
package com.facebook.login;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import com.facebook.AccessToken;
import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;
import com.facebook.FacebookException;

import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.Collection;
import java.util.Properties;

public class LoginManager {
    private static final LoginManager instance = new LoginManager();

    private FacebookCallback<LoginResult> callback;

    public static LoginManager getInstance() {
        return instance;
    }

    /**
     * The callback manager is ignored, and the callback is called directly; the SDK routes the
     * result through CallbackManager.onActivityResult.
     */
    public void registerCallback(CallbackManager callbackManager, FacebookCallback<LoginResult> callback) {
        this.callback = callback;
    }

    // The result comes on the main thread afterwards, as it does after the real login screen.
    public void logInWithReadPermissions(Activity activity, Collection<String> permissions) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                AccessToken token;
                try (InputStream in = LoginManager.class.getResourceAsStream("/facebook-account.properties")) {
                    if (in == null) {
                        throw new FacebookException("no /facebook-account.properties on the class path");
                    }
                    Properties account = new Properties();
                    account.load(new InputStreamReader(in, StandardCharsets.UTF_8));
                    token = new AccessToken("stand-in-token-" + account.getProperty("id"), account);
                } catch (Exception e) {
                    if (callback != null) {
                        callback.onError(e instanceof FacebookException ? (FacebookException) e
                                : new FacebookException("facebook-account.properties", e));
                    }
                    return;
                }
                AccessToken.setCurrentAccessToken(token);
                if (callback != null) {
                    callback.onSuccess(new LoginResult(token));
                }
            }
        });
    }

    /**
     * Only clears the token; the SDK also clears the current Profile.
     */
    public void logOut() {
        AccessToken.setCurrentAccessToken(null);
    }
}
