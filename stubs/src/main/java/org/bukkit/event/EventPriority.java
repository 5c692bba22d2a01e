// Stand-in for the Bukkit API of Spigot 1.8.
package org.bukkit.event;

public enum EventPriority{
	LOWEST, LOW, NORMAL, HIGH, HIGHEST, MONITOR
}
