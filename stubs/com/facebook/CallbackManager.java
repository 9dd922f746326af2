// Stand-in for com.facebook.CallbackManager (Facebook Android SDK, not served by any registry: plain stand-in): Facebook sign-in says no, so no activity result is ever Facebook's.
package com.facebook;

import android.content.Intent;

public interface CallbackManager {

    boolean onActivityResult(int requestCode, int resultCode, Intent data);

    /** CallbackManager.Factory. */
    class Factory {
        public static CallbackManager create() {
            // The SDK returns true for codes it registered.
            return (requestCode, resultCode, data) -> false;
        }
    }
}
