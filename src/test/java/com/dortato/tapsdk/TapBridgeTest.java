/*
 * Tests TapBridge through GodotHostExample.load, checking its getters and the signals the stub
 * engine records. started makes a new engine, stores it in godot so assertions read that engine's
 * signal list, and runs init_sdk with client id "game"; an empty token makes the stub SDK fail.
 * The stub SDK and login classes keep static state, so later calls in a test see state left by
 * earlier ones.
 */
package com.dortato.tapsdk;

import static com.dortato.tapsdk.GodotHostExample.load;
import static org.junit.Assert.assertEquals;

import android.app.Activity;

import java.util.List;

import org.godotengine.godot.Godot;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.*;

@RunWith(RobolectricTestRunner.class)
public class TapBridgeTest {
    private Godot godot;

    private TapBridge started(String clientToken) throws Exception {
        TapBridge tap = (TapBridge) load(godot = new Godot(Robolectric.setupActivity(Activity.class)), "TapBridge");
        tap.init_sdk("game", clientToken);
        return tap;
    }

    @Test
    public void init() throws Exception {
        TapBridge tap = started("token");
        assertEquals(List.of(1, ""), List.of(tap.init_state(), tap.init_error()));
        (tap = started("")).init_sdk("game", "token");
        assertEquals(List.of(2, "400 clientToken is missing"), List.of(tap.init_state(), tap.init_error()));
    }

    @Test
    public void login() throws Exception {
        TapBridge tap = started("token");
        tap.login();
        assertEquals(List.of("login_result [0, " + tap.current_open_id() + "]"), godot.signals);
        started("").login();
        assertEquals(List.of("login_result [2, SDK not initialised]"), godot.signals);
        ((TapBridge) load(godot = new Godot(null), "TapBridge")).login();
        assertEquals(List.of("login_result [2, no activity]"), godot.signals);
    }

    @Test
    public void compliance() throws Exception {
        TapBridge tap = started("token");
        tap.start_compliance("me");
        assertEquals(List.of(500, 1, 3600, List.of("compliance_result [500]")),
                List.of(tap.last_code(), tap.code_serial(), tap.remaining_time(), godot.signals));
        (tap = started("")).start_compliance("me");
        assertEquals(List.of(1200, 1, List.of()), List.of(tap.last_code(), tap.code_serial(), godot.signals));
    }

    @Test
    public void logout() throws Exception {
        TapBridge tap = started("token");
        tap.login();
        tap.start_compliance(tap.current_open_id());
        tap.logout();
        assertEquals(List.of("", -1), List.of(tap.current_open_id(), tap.remaining_time()));
    }
}
