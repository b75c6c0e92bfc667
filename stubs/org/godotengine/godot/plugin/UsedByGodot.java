// Godot engine stand-in.
package org.godotengine.godot.plugin;

import java.lang.annotation.*;

@Retention(RetentionPolicy.RUNTIME)
public @interface UsedByGodot {}
