// Stand-in for the Bukkit API of Spigot 1.8.
package org.bukkit.event.player;

import org.bukkit.entity.Player;

public class PlayerQuitEvent extends PlayerEvent{

	public PlayerQuitEvent(Player who){
		super(who);
	}
}
