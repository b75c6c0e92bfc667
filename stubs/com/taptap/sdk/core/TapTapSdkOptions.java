// TapTap SDK stand-in.
package com.taptap.sdk.core;

import android.text.TextUtils;

public class TapTapSdkOptions {
    final String missing;

    public TapTapSdkOptions(String clientId, String clientToken, int region) {
        missing = TextUtils.isEmpty(clientId) ? "clientId" : TextUtils.isEmpty(clientToken) ? "clientToken" : null;
    }

    /**
     * Empty; the real one enables logging.
     */
    public void setEnableLog(boolean enableLog) {}
}
