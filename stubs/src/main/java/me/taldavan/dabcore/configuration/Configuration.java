// Replacement for DabCore's Configuration: one YAML file under a plug-in's data folder.
package me.taldavan.dabcore.configuration;

import java.io.File;
import java.io.IOException;

import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.plugin.Plugin;

public class Configuration{

	private final File file;
	private final FileConfiguration config;

	public Configuration(Plugin plugin, String file){
		this.file = new File(plugin.getDataFolder(), file);
		config = YamlConfiguration.loadConfiguration(this.file);
	}

	public FileConfiguration GetConfig(){
		return config;
	}

	public void SaveConfig(){
		try{
			config.save(file);
		}catch(IOException e){
			e.printStackTrace();
		}
	}
}
