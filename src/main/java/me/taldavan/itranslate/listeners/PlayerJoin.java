/*
 * Loads each joining player's stored language from the PlayerManager singleton and passes it, with
 * the player's UUID, to a new Players object that is not kept here.
 */
package me.taldavan.itranslate.listeners;

import me.taldavan.itranslate.language.Language;
import me.taldavan.itranslate.players.PlayerManager;
import me.taldavan.itranslate.players.Players;

import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.EventPriority;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerJoinEvent;

public class PlayerJoin implements Listener{
		
	/**
	 * LOWEST priority makes this run before other join handlers, so the language lookup happens
	 * first.
	 */
	@EventHandler(priority = EventPriority.LOWEST)
	public void onPlayerJoin(PlayerJoinEvent e){
		Player player = e.getPlayer();
		Language language = PlayerManager.getInstance().getLanguageFromStorage(player);
		new Players(player.getUniqueId(), language);
	}
	
}
