/*
 * Shows the social sign-in screen and starts a Facebook login through FbLogin when its button is
 * tapped. The activity result that the Facebook login screen sends back is forwarded to the
 * CallbackManager that FbLogin was given.
 */
package com.zenrerio.activities;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.Button;

import com.zenrerio.R;
import com.zenrerio.utils.FbLogin;
import com.facebook.CallbackManager;

/**
 * Sign-in step after joining an event: the Facebook button hands over to FbLogin, which signs the
 * guest in and opens NavigationActivity.
 */
public class SocialLogin_Activity extends AppCompatActivity implements View.OnClickListener {

    CallbackManager callbackManager;
    FbLogin mFbLogin;
    Button btn_fb_login;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_social_login);

        // Created before FbLogin so that the same manager both goes into FbLogin and receives the
        // activity results in onActivityResult.
        callbackManager = CallbackManager.Factory.create();
        mFbLogin = new FbLogin(this, this, callbackManager);

        btn_fb_login = (Button) findViewById(R.id.btn_fb_login);
        btn_fb_login.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_fb_login:
                mFbLogin.fbLogin();
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Without this forwarding the Facebook SDK never sees the login result.
        callbackManager.onActivityResult(requestCode, resultCode, data);
    }
}
