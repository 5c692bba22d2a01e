/*
 * Sends console messages translated into a chosen language and stores that choice in the config.
 */
package me.taldavan.itranslate.console;

import me.taldavan.itranslate.ITranslate;
import me.taldavan.itranslate.language.Language;
import me.taldavan.itranslate.translate.Translate;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;

public class Console {

	private static Language lang = Language.English;
	
	public static void sendMessage(Language orig, String format, String message){
		// Only translates when the console language differs from the source; the format prefix
		// stays untranslated and & colour codes are converted afterwards.
		if(lang != orig){
			message = Translate.getTranslation(message, lang.getLang());
		}
		Bukkit.getConsoleSender().sendMessage(format + ChatColor.translateAlternateColorCodes('&', message));
	}
	
	/*
	 * Set the console language, default: English
	 * 
	 * @param lang - Language to use
	 */
	public static void setLanguage(Language lang){
		Console.lang = lang;
		// Saved under Console_Language, which onEnable reads back on the next start.
		ITranslate.getInstance().getConfig().set("Console_Language", lang.name());
		ITranslate.getInstance().saveConfig();
	}
	
}
