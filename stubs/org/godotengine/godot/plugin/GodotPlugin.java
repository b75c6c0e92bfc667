// Godot engine stand-in.
package org.godotengine.godot.plugin;

import android.app.Activity;

import java.util.*;

import org.godotengine.godot.Godot;

public abstract class GodotPlugin {
    private final Godot godot;

    public GodotPlugin(Godot godot) { this.godot = godot; }
    protected Activity getActivity() { return godot.getActivity(); }
    public abstract String getPluginName();
    public Set<SignalInfo> getPluginSignals() { return Set.of(); }

    /**
     * Records into godot.signals rather than emitting to the engine as the real plugin does.
     */
    protected void emitSignal(String signalName, Object... signalArgs) {
        for (SignalInfo info : getPluginSignals()) {
            boolean match = info.name.equals(signalName) && info.paramTypes.length == signalArgs.length;
            for (int i = 0; match && i < signalArgs.length; i++) match = info.paramTypes[i].isInstance(signalArgs[i]);
            if (match) { godot.signals.add(signalName + " " + Arrays.toString(signalArgs)); return; }
        }
        throw new IllegalArgumentException(signalName);
    }
}
