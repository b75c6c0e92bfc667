// TapTap SDK stand-in.
package com.taptap.sdk.login;

import android.app.Activity;

import com.taptap.sdk.core.TapTapSdk;
import com.taptap.sdk.kit.internal.callback.TapTapCallback;
import com.taptap.sdk.kit.internal.exception.TapTapException;

import java.util.UUID;

public class TapTapLogin {
    private static TapTapAccount current;

    /**
     * Returns a random UUID open ID at once, unlike the real interactive login.
     */
    public static void loginWithScopes(Activity activity, String[] scopes, TapTapCallback<TapTapAccount> callback) {
        if (!TapTapSdk.initialized) callback.onFail(new TapTapException("SDK not initialised"));
        else callback.onSuccess(current = UUID.randomUUID()::toString);
    }

    public static TapTapAccount getCurrentTapAccount() { return current; }
    public static void logout() { current = null; }
}
