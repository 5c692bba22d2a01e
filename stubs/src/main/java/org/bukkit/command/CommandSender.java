// Stand-in for the Bukkit API of Spigot 1.8.
package org.bukkit.command;

public interface CommandSender{

	void sendMessage(String message);

	String getName();
}
