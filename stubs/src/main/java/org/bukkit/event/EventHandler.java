package org.bukkit.event;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

// Stand-in for Bukkit's EventHandler: marks the listener methods that an event is handed to.
@Retention(RetentionPolicy.RUNTIME)
public @interface EventHandler {
}
