// Godot engine stand-in.
package org.godotengine.godot;

import android.app.Activity;

import java.util.*;

public class Godot {
    private final Activity activity;
    public final List<String> signals = new ArrayList<>();

    public Godot(Activity activity) { this.activity = activity; }
    public Activity getActivity() { return activity; }
}
