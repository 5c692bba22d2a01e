// Stand-in for the Bukkit API of Spigot 1.8.
package org.bukkit.command;

public class PluginCommand extends Command{

	private CommandExecutor executor;

	public void setExecutor(CommandExecutor executor){
		this.executor = executor;
	}

	@Override
	public boolean execute(CommandSender sender, String commandLabel, String[] args){
		// Returns false without Bukkit's usage message.
		return executor.onCommand(sender, this, commandLabel, args);
	}
}
