// Stand-in for the Bukkit API, written from the calls of MyHealPlus's Main (not from Bukkit's sources).
package org.bukkit.event;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Has no priority or ignoreCancelled, unlike Bukkit's EventHandler.
 */
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.METHOD)
public @interface EventHandler {
}
