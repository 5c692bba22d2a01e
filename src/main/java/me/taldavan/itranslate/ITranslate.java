/*
 * Bootstraps the plugin on enable: it stores a static instance, writes and loads the config, then
 * resolves the default language, console language and save type from it, falling back to English
 * and flat file when a value is invalid. It then registers the command and chat listener. Other
 * classes reach this shared state through getInstance, which stays null until onEnable runs.
 */
package me.taldavan.itranslate;

import me.taldavan.itranslate.command.Translate;
import me.taldavan.itranslate.console.Console;
import me.taldavan.itranslate.language.Language;
import me.taldavan.itranslate.listeners.PlayerChat;
import me.taldavan.itranslate.players.PlayerManager;

import org.bukkit.Bukkit;
import org.bukkit.plugin.java.JavaPlugin;

public class ITranslate extends JavaPlugin{
	
	
	private static ITranslate main;
	
	private Language defaultlanguage;
	private SaveType savetype;
	
	public void onEnable(){
		
		// Set before anything else because Console.setLanguage below reads and saves the config
		// through getInstance.
		main = this;
		
		saveDefaultConfig();
		ITranslateConfiguration.setup(this);
				
		
		try{
			// valueOf is case-sensitive here, so the configured text must match a Language
			// constant name exactly.
			defaultlanguage = Language.valueOf(ITranslateConfiguration.DEFAULT_LANGUAGE.get());	
		}catch(Exception e){
			System.out.print("[IT] There is a problem with your Default_Language");
			System.out.print("[IT] Using Language.English");
			defaultlanguage = Language.English;
		}
		
		try{
			Console.setLanguage(Language.valueOf(ITranslateConfiguration.CONSOLE_LANGUAGE.get()));
		}catch(Exception e){
			System.out.print("[IT] There is a problem with your Console_Language");
			System.out.print("[IT] Using Language.English");
		}
		
		try{
			// Upper-cased first, so the default "FlatFile" becomes FLATFILE and matches.
			savetype = SaveType.valueOf(ITranslateConfiguration.SAVE_TYPE.get().toUpperCase());
		}catch(Exception e){
			System.out.print("[IT] There is a problem with your Save_Type");
			System.out.print("[IT] Using SaveType.FlatFile");
			savetype = SaveType.FLATFILE;
		}
		
		if(savetype == SaveType.MYSQL){
			PlayerManager.getInstance().createSQL();
		}
		
		registerCommands();
		registerEvents();
		
		PlayerManager.getInstance().addOnlinePlayers();
	}

	public static ITranslate getInstance() {
		return main;
	}

	public Language getDefaultLanguage() {
		return defaultlanguage;
	}

	public SaveType getSaveType() {
		return savetype;
	}
	
	/**
	 * Changes only the in-memory value; the config file is left as it is.
	 */
	public void setSaveType(SaveType savetype){
		this.savetype = savetype;
	}
	
	
	private void registerCommands(){
		getCommand("language").setExecutor(new Translate());
	}
	
	private void registerEvents(){
		Bukkit.getPluginManager().registerEvents(new PlayerChat(), this);
	}
	
}
