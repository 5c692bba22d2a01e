/*
 * Holds one player's UUID and chosen Language; only the language can change after construction.
 */
package me.taldavan.itranslate.players;

import java.util.UUID;

import me.taldavan.itranslate.language.Language;

public class Players {

	private UUID uuid;
	private Language language;
	
	public Players(UUID uuid, Language language){
		this.uuid = uuid;
		this.language = language;
	}
	
	public String getUUIDString(){
		// Throws NullPointerException if the object was built with a null UUID.
		return uuid.toString();
	}
	
	public Language getLanguage(){
		return language;
	}
	
	public void setLanguage(Language language){
		this.language = language;
	}
	
}
