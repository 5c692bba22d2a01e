// Stand-in for the Bukkit API of Spigot 1.8.
package org.bukkit.command;

public abstract class Command{

	public abstract boolean execute(CommandSender sender, String commandLabel, String[] args);
}
