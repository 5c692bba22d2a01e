// Stand-in for the Bukkit API of Spigot 1.8.
package org.bukkit.event.player;

import java.util.Set;

import org.bukkit.entity.Player;

public class AsyncPlayerChatEvent extends PlayerEvent{

	private boolean cancel;
	private String message;
	private String format = "<%1$s> %2$s";
	private final Set<Player> recipients;

	/**
	 * The async flag is ignored here, while Bukkit passes it on to Event.
	 */
	public AsyncPlayerChatEvent(boolean async, Player who, String message, Set<Player> players){
		super(who);
		this.message = message;
		recipients = players;
	}

	public String getMessage(){
		return message;
	}

	public void setMessage(String message){
		this.message = message;
	}

	public String getFormat(){
		return format;
	}

	public Set<Player> getRecipients(){
		return recipients;
	}

	public boolean isCancelled(){
		return cancel;
	}

	public void setCancelled(boolean cancel){
		this.cancel = cancel;
	}
}
