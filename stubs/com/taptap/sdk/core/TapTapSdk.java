// TapTap SDK stand-in.
package com.taptap.sdk.core;

import android.content.Context;

import com.taptap.sdk.compliance.option.TapTapComplianceOptions;
import com.taptap.sdk.initializer.api.TapInitCallback;

import java.util.*;

public class TapTapSdk {
    public static boolean initialized;
    private static final List<TapInitCallback> callbacks = new ArrayList<>();

    public static void addInitCallback(TapInitCallback callback) { callbacks.add(callback); }

    public static void init(Context context, TapTapSdkOptions options, TapTapComplianceOptions complianceOptions) {
        initialized = options.missing == null;
        for (TapInitCallback callback : callbacks) {
            if (initialized) callback.onInitSuccess();
            else callback.onInitFail(400, options.missing + " is missing");
        }
    }
}
