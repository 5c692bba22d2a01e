/*
 * Declares each config key as a static path with its default value and loads them all by
 * reflection. setup builds the single instance and calls load, which rereads config.yml, lets each
 * Path-typed field retrieve its value, and saves the file once if any retrieve reported true.
 * setup must run before load or reload, since both read the plugin from that instance.
 */
package me.taldavan.itranslate;

import java.lang.reflect.Field;

import me.taldavan.dabcore.configuration.PluginConfiguration;

import org.bukkit.plugin.Plugin;

public class ITranslateConfiguration extends PluginConfiguration{

	private static ITranslateConfiguration configuration;

	public static StringPath SAVE_TYPE = new StringPath("Save_Type", "FlatFile");
	public static StringPath DEFAULT_LANGUAGE = new StringPath("Default_Language", "English");
	public static StringPath CONSOLE_LANGUAGE = new StringPath("Console_Language", "English");
	public static StringPath AUTH = new StringPath("Auth", "<Auth_Key>");
	public static StringPath TRANSLATE_URL = new StringPath("Translate_URL", "https://translate.yandex.net/api/v1.5/tr.json/translate");
	
	/**
	 * Dotted keys such as SQL.user nest under an SQL section in the YAML file.
	 */
	public static StringPath SQL_USER = new StringPath("SQL.user", "user");
	public static StringPath SQL_PASSWORD = new StringPath("SQL.password", "password");
	public static StringPath SQL_HOST = new StringPath("SQL.host", "localhost");
	public static StringPath SQL_DATABASE = new StringPath("SQL.database", "database");
	
	public static IntegerPath SQL_PORT = new IntegerPath("SQL.port", 3306);
	
	public static BooleanPath AUTO_LOCALE_LANGUAGE = new BooleanPath("Auto_Locale_Language", true);
	
	private ITranslateConfiguration(Plugin plugin){
		super(plugin);
	}

	public static void setup(Plugin plugin){
		configuration = new ITranslateConfiguration(plugin);
		load();
	}

	public static void load(){
		configuration.plugin.reloadConfig();
		try{
			boolean save = false;
			for(Field f : ITranslateConfiguration.class.getDeclaredFields()){
				if(Path.class.isAssignableFrom(f.getType())){
					// get(null) works because the path fields are static.
					Path p = (Path)f.get(null);
					// Once save is true, later paths are still retrieved in the else branch, so no
					// value is skipped.
					if(save == false){
						save = p.retrieve(configuration.plugin.getConfig());
					}else{
						p.retrieve(configuration.plugin.getConfig());
					}
				}
			}
			if(save) configuration.plugin.saveConfig();
		}catch(Exception e){
			e.printStackTrace();
		}
	}

	public static void reload(){
		load();
	}

}
