/*
 * Removes a player from the PlayerManager singleton by UUID when they quit or are kicked; both
 * handlers make the same call.
 */
package me.taldavan.itranslate.listeners;

import me.taldavan.itranslate.players.PlayerManager;

import org.bukkit.event.EventHandler;
import org.bukkit.event.EventPriority;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerKickEvent;
import org.bukkit.event.player.PlayerQuitEvent;

public class PlayerLeave implements Listener{
	
	/**
	 * HIGHEST priority runs this after lower-priority handlers, so they act before the player is
	 * removed.
	 */
	@EventHandler(priority = EventPriority.HIGHEST)
	public void onPlayerQuit(PlayerQuitEvent e){
		PlayerManager.getInstance().removePlayer(e.getPlayer().getUniqueId());
	}
	
	@EventHandler(priority = EventPriority.HIGHEST)
	public void onPlayerKick(PlayerKickEvent e){
		PlayerManager.getInstance().removePlayer(e.getPlayer().getUniqueId());
	}
	
}
