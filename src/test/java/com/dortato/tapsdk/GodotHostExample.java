/*
 * Acts as a Godot host under Robolectric: load builds each plugin class named under a v2 plugin
 * meta-data key with the stub engine and returns the one whose name matches, and call invokes an
 * annotated method by name, printing the call and its result. run initialises from the clientId
 * and clientToken system properties before login, passes the open id from current_open_id to
 * start_compliance, then prints the recorded signals.
 */
package com.dortato.tapsdk;

import android.app.Activity;
import android.content.pm.PackageManager;
import android.os.Bundle;

import java.lang.reflect.Method;

import org.godotengine.godot.Godot;
import org.godotengine.godot.plugin.*;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.*;

@RunWith(RobolectricTestRunner.class)
public class GodotHostExample {
    /**
     * Gives null if no entry matches; every prefixed entry is built before its name is checked, so
     * each listed class needs a public Godot constructor.
     */
    static GodotPlugin load(Godot godot, String name) throws Exception {
        Bundle metaData = RuntimeEnvironment.getApplication().getPackageManager()
                .getApplicationInfo("com.dortato.tapsdk", PackageManager.GET_META_DATA).metaData;
        for (String key : metaData.keySet()) {
            if (!key.startsWith("org.godotengine.plugin.v2.")) continue;
            GodotPlugin plugin = (GodotPlugin) Class.forName(metaData.getString(key)).getConstructor(Godot.class).newInstance(godot);
            if (plugin.getPluginName().equals(name)) return plugin;
        }
        return null;
    }

    // Like the engine, calls only @UsedByGodot methods.
    private static Object call(GodotPlugin plugin, String name, String... args) throws Exception {
        // The first match that getMethods yields is used, so overloads are not told apart by
        // argument count.
        for (Method method : plugin.getClass().getMethods()) {
            if (!method.getName().equals(name) || !method.isAnnotationPresent(UsedByGodot.class)) continue;
            Object result = method.invoke(plugin, (Object[]) args);
            System.out.println(name + "(" + String.join(", ", args) + ") -> " + result);
            return result;
        }
        throw new NoSuchMethodException(name);
    }

    @Test
    public void run() throws Exception {
        Godot godot = new Godot(Robolectric.setupActivity(Activity.class));
        GodotPlugin tap = load(godot, "TapBridge");
        call(tap, "init_sdk", System.getProperty("clientId"), System.getProperty("clientToken"));
        for (String name : "init_state init_error login".split(" ")) call(tap, name);
        call(tap, "start_compliance", (String) call(tap, "current_open_id"));
        for (String name : "last_code code_serial remaining_time logout current_open_id remaining_time".split(" ")) call(tap, name);
        godot.signals.forEach(signal -> System.out.println("signal " + signal));
    }
}
