// TapTap SDK stand-in.
package com.taptap.sdk.compliance;

import android.app.Activity;

import com.taptap.sdk.core.TapTapSdk;

import java.util.*;

public class TapTapCompliance {
    private static final List<TapTapComplianceCallback> callbacks = new ArrayList<>();
    private static Long sessionStart;

    public static void registerComplianceCallback(TapTapComplianceCallback callback) { callbacks.add(callback); }

    public static void startup(Activity activity, String userIdentifier) {
        if (!TapTapSdk.initialized) throw new IllegalStateException("SDK not initialised");
        sessionStart = System.currentTimeMillis();
        // Reports 500 at once for any user, where the real SDK first runs its age verification.
        for (TapTapComplianceCallback callback : callbacks) callback.onComplianceResult(500, Map.of()); // 500: may play
    }

    public static int getRemainingTime() {
        if (sessionStart == null) throw new IllegalStateException("no session");
        return (int) Math.max(0, 3600 - (System.currentTimeMillis() - sessionStart) / 1000); // an hour a session
    }

    public static void exit() { sessionStart = null; }
}
