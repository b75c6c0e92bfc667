// TapTap SDK stand-in.
package com.taptap.sdk.login;

public interface TapTapAccount {
    String getOpenId();
}
