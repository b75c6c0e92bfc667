// TapTap SDK stand-in.
package com.taptap.sdk.compliance.option;

public class TapTapComplianceOptions {
    public TapTapComplianceOptions(boolean first, boolean second) {}
}
