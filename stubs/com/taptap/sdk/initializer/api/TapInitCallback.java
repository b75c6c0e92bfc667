// TapTap SDK stand-in.
package com.taptap.sdk.initializer.api;

public interface TapInitCallback {
    void onInitSuccess();
    void onInitFail(int errorCode, String errorMessage);
}
