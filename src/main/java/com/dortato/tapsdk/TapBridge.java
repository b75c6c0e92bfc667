/*
 * Connects Godot script calls to the TapTap SDK on Android: SDK initialization, login with the
 * basic_info scope, the compliance startup check, and logout. Calls into the SDK are posted to the
 * activity's UI thread, so results arrive later as signals or through fields that script polls. A
 * successful init registers the compliance callback, and start_compliance also registers it if
 * that has not happened yet. Each compliance result is stored in lastCode, counted in codeSerial
 * and emitted as compliance_result, so script can either listen or poll.
 */
package com.dortato.tapsdk;

import android.app.Activity;
import android.util.Log;

import com.taptap.sdk.compliance.TapTapCompliance;
import com.taptap.sdk.compliance.TapTapComplianceCallback;
import com.taptap.sdk.compliance.option.TapTapComplianceOptions;
import com.taptap.sdk.core.TapTapSdk;
import com.taptap.sdk.core.TapTapSdkOptions;
import com.taptap.sdk.initializer.api.TapInitCallback;
import com.taptap.sdk.kit.internal.callback.TapTapCallback;
import com.taptap.sdk.kit.internal.exception.TapTapException;
import com.taptap.sdk.login.TapTapAccount;
import com.taptap.sdk.login.TapTapLogin;

import java.util.HashSet;
import java.util.Map;
import java.util.Set;

import org.godotengine.godot.Godot;
import org.godotengine.godot.plugin.GodotPlugin;
import org.godotengine.godot.plugin.SignalInfo;
import org.godotengine.godot.plugin.UsedByGodot;

public class TapBridge extends GodotPlugin {
    private static final String TAG = "TapBridge";
    /**
     * Set only after TapTapSdk.init has been called on the UI thread; from then on init_sdk
     * returns at once.
     */
    private boolean inited = false;
    /**
     * -1 means no compliance result yet; start_compliance resets it to -1 before each run.
     */
    private volatile int lastCode = -1;
    /**
     * Counts compliance results, so a poller can see a new result even when its code equals the
     * previous one.
     */
    private volatile int codeSerial = 0;
    /**
     * 0 while init has not reported, 1 after success, 2 after failure, with initError then holding
     * "code message".
     */
    private volatile int initState = 0;
    private volatile String initError = "";
    private boolean callbackRegistered = false;

    public TapBridge(Godot godot) {
        super(godot);
    }

    @Override
    public String getPluginName() {
        return "TapBridge";
    }

    @Override
    public Set<SignalInfo> getPluginSignals() {
        Set<SignalInfo> signals = new HashSet<>();
        signals.add(new SignalInfo("login_result", Integer.class, String.class));
        signals.add(new SignalInfo("compliance_result", Integer.class));
        return signals;
    }

    /**
     * Being synchronized and checking the flag, this registers the callback at most once, whether
     * the call comes from init success or from start_compliance.
     */
    private synchronized void registerCallback() {
        if (callbackRegistered) return;
        callbackRegistered = true;
        Log.i(TAG, "register compliance callback");
        TapTapCompliance.registerComplianceCallback(new TapTapComplianceCallback() {
            @Override
            public void onComplianceResult(int code, Map<String, ?> extra) {
                Log.i(TAG, "compliance result " + code + " extra=" + extra);
                // Fields are updated before the emit, so polling still sees the result if emitting
                // throws.
                lastCode = code;
                codeSerial++;
                try {
                    emitSignal("compliance_result", code);
                } catch (Throwable t) {
                    Log.e(TAG, "emit compliance_result failed", t);
                }
            }
        });
    }

    @UsedByGodot
    public void init_sdk(final String clientId, final String clientToken) {
        final Activity activity = getActivity();
        // Returns without any signal; script sees initState stay 0.
        if (activity == null || inited) return;
        activity.runOnUiThread(() -> {
            TapTapSdkOptions options = new TapTapSdkOptions(clientId, clientToken, 0);
            options.setEnableLog(false);
            TapTapComplianceOptions complianceOptions = new TapTapComplianceOptions(false, false);
            TapTapSdk.addInitCallback(new TapInitCallback() {
                @Override
                public void onInitSuccess() {
                    Log.i(TAG, "sdk init success");
                    initState = 1;
                    registerCallback();
                }

                @Override
                public void onInitFail(int errorCode, String errorMessage) {
                    Log.e(TAG, "sdk init fail " + errorCode + " " + errorMessage);
                    initError = errorCode + " " + errorMessage;
                    initState = 2;
                }
            });
            // The init callback is added before init is called, so it is in place when init
            // reports its outcome.
            TapTapSdk.init(activity, options, complianceOptions);
            inited = true;
        });
    }

    @UsedByGodot
    public String current_open_id() {
        try {
            TapTapAccount account = TapTapLogin.getCurrentTapAccount();
            // An empty string stands for no account, and also for any exception raised by the SDK.
            return account != null ? account.getOpenId() : "";
        } catch (Throwable t) {
            return "";
        }
    }

    @UsedByGodot
    public void login() {
        final Activity activity = getActivity();
        if (activity == null) {
            // login_result codes are 0 for success with the open id, 1 for cancel with an empty
            // string, and 2 for failure with a message.
            emitSignal("login_result", 2, "no activity");
            return;
        }
        activity.runOnUiThread(() -> TapTapLogin.loginWithScopes(activity, new String[]{"basic_info"}, new TapTapCallback<TapTapAccount>() {
            @Override
            public void onSuccess(TapTapAccount account) {
                emitSignal("login_result", 0, account.getOpenId());
            }

            @Override
            public void onFail(TapTapException e) {
                // String.valueOf turns a null message into the text "null".
                emitSignal("login_result", 2, String.valueOf(e.getMessage()));
            }

            @Override
            public void onCancel() {
                emitSignal("login_result", 1, "");
            }
        }));
    }

    @UsedByGodot
    public void start_compliance(final String openId) {
        final Activity activity = getActivity();
        if (activity == null) return;
        // Reset before posting, so a poller does not read the previous run's code as this run's
        // result.
        lastCode = -1;
        Log.i(TAG, "startup compliance");
        activity.runOnUiThread(() -> {
            try {
                registerCallback();
                TapTapCompliance.startup(activity, openId);
            } catch (Throwable t) {
                Log.e(TAG, "startup failed", t);
                // A startup exception is reported only through the polled fields, as code 1200
                // with the serial advanced; no signal is emitted.
                lastCode = 1200;
                codeSerial++;
            }
        });
    }

    @UsedByGodot
    public int init_state() { return initState; }

    @UsedByGodot
    public String init_error() { return initError; }

    @UsedByGodot
    public int last_code() { return lastCode; }

    @UsedByGodot
    public int code_serial() { return codeSerial; }

    @UsedByGodot
    public void logout() {
        final Activity activity = getActivity();
        if (activity == null) return;
        activity.runOnUiThread(() -> {
            TapTapCompliance.exit();
            TapTapLogin.logout();
        });
    }

    @UsedByGodot
    public int remaining_time() {
        try {
            // Returns -1 when the SDK throws.
            return TapTapCompliance.getRemainingTime();
        } catch (Throwable t) {
            return -1;
        }
    }
}
