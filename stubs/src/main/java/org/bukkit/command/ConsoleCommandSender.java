// Stand-in for the Bukkit API of Spigot 1.8.
package org.bukkit.command;

public interface ConsoleCommandSender extends CommandSender{
}
