/*
 * Cancels normal chat delivery and resends each message from a separate thread, translated into
 * each recipient's stored language. Each message goes out as a JSON component whose hover shows
 * the original text and the sender's language. The chat prefix is rebuilt from the event format,
 * with the sender's name put in for "%1$s". Translations are cached per language for one message,
 * so each language is translated at most once. A message that starts with a backslash is delivered
 * normally, with that backslash removed.
 */
package me.taldavan.itranslate.listeners;

import java.util.HashMap;
import java.util.Map;
import java.util.Set;

import me.taldavan.dabcore.jsonformatter.JSONFormatter;
import me.taldavan.itranslate.console.Console;
import me.taldavan.itranslate.language.Language;
import me.taldavan.itranslate.players.PlayerManager;
import me.taldavan.itranslate.translate.Translate;

import org.bukkit.ChatColor;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.EventPriority;
import org.bukkit.event.Listener;
import org.bukkit.event.player.AsyncPlayerChatEvent;

public class PlayerChat implements Listener{
	
	
	
	/**
	 * HIGHEST priority runs after lower-priority listeners, so any cancellation or format change
	 * they make is seen here.
	 */
	@EventHandler(priority = EventPriority.HIGHEST)
	public void onPlayerChat(final AsyncPlayerChatEvent e){
		
		if(e.isCancelled()){
			return;
		}
		// A leading backslash opts out of translation; the else branch only strips it and lets
		// Bukkit deliver the message.
		if (!(e.getMessage().charAt(0) == '\\')){
					
			e.setCancelled(true);
			// Values are copied into finals so the anonymous Runnable can use them after the
			// handler returns.
			final String format = e.getFormat();
			final String message = e.getMessage();
			final Set<Player> recipients = e.getRecipients();
			final Player player = e.getPlayer();
			
			Runnable r = new Runnable() {
				
				@Override
				public void run() {
															
					// Drops the last four characters, which in the standard "<%1$s> %2$s" format
					// is the message placeholder, e.g. "<%1$s> %2$s" becomes "<%1$s> ".
					String prefixFormat = format.substring(0, format.length() - 4);
					String prefix = "";
						
						for (int i = 0; i < prefixFormat.length(); i++){
							char ch = prefixFormat.charAt(i);
							if (ch == '%' && prefixFormat.charAt(i + 1) == '1' && prefixFormat.charAt(i + 2) == '$' && prefixFormat.charAt(i + 3) == 's'){
								
								prefix += (player.getDisplayName() == null ? player.getName() : player.getDisplayName());
								// Together with the loop's own increment, this skips all four
								// characters of "%1$s".
								i += 3;
							} else if (ch == '\\' || ch == '"'){
								// quotes and backslashes are dropped
							} else{
								prefix += ch;
							}
						}


					String text = "";
					for (int i = 0; i < message.length(); i++){
						char ch = message.charAt(i);
						if (ch == '\\' || ch == '"'){
							// quotes and backslashes are dropped
						} else{
							text += ch;
						}
					}
					
					Map<Language, JSONFormatter> cache = new HashMap<Language, JSONFormatter>();
										
					Language playerlanguage = PlayerManager.getInstance().getPlayerLanguage(player.getUniqueId());
					
					// Colour codes are converted after quotes and backslashes are stripped, so
					// "&a" in the message becomes a real colour code.
					text = ChatColor.translateAlternateColorCodes('&', text);

					String hover = ChatColor.AQUA + "Original: " + ChatColor.RESET + text + "\n" + ChatColor.AQUA + "Original Language: " + ChatColor.RESET + playerlanguage.name();
					
					JSONFormatter original = new JSONFormatter().appendHover(prefix + text, hover);
					// Seeds the cache with the untranslated text, so recipients who share the
					// sender's language get the original without a translation call.
					cache.put(playerlanguage, original);
					
					for (Player playerrecipient : recipients){
						
						Language language = PlayerManager.getInstance().getPlayerLanguage(playerrecipient.getUniqueId());
						
						if(cache.containsKey(language)){
							cache.get(language).send(playerrecipient);
						}else{
							String translatedmessage = Translate.getTranslation(text, language.getLang());
							JSONFormatter formated = new JSONFormatter().appendHover(prefix + translatedmessage, hover);
							cache.put(language, formated);
							formated.send(playerrecipient);
						}
					}
					Console.sendMessage(playerlanguage, prefix, text);
				}
			};
			// Translation and sending run on their own thread, so the chat event returns without
			// waiting for any translation.
			new Thread(r).start();
		}else
			e.setMessage(e.getMessage().substring(1, e.getMessage().length()));
		
	}
	
}
