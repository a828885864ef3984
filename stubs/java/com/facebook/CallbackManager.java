// Stand-in for the Facebook SDK's com.facebook.CallbackManager (the stand-in LoginManager delivers its result itself).
package com.facebook;

import android.content.Intent;

public interface CallbackManager {
    boolean onActivityResult(int requestCode, int resultCode, Intent data);

    class Factory {
        public static CallbackManager create() {
            return new CallbackManager() {
                @Override
                public boolean onActivityResult(int requestCode, int resultCode, Intent data) {
                    // the stand-in login opens no activity, so no result is ever for it
                    return false;
                }
            };
        }
    }
}
