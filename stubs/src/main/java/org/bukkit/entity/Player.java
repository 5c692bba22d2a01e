// Stand-in for the Bukkit API of Spigot 1.8.
package org.bukkit.entity;

import java.util.UUID;

import org.bukkit.command.CommandSender;

import net.md_5.bungee.api.chat.BaseComponent;

public interface Player extends CommandSender{

	UUID getUniqueId();

	String getDisplayName();

	Spigot spigot();

	class Spigot{

		public void sendMessage(BaseComponent... components){
			// Always throws, unlike Spigot, which sends the components to the player.
			throw new UnsupportedOperationException("Not supported yet.");
		}
	}
}
