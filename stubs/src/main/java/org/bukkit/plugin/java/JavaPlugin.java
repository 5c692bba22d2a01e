// Stand-in for the Bukkit API of Spigot 1.8.
package org.bukkit.plugin.java;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.nio.file.Files;

import org.bukkit.Bukkit;
import org.bukkit.command.PluginCommand;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.plugin.Plugin;

public abstract class JavaPlugin implements Plugin{

	private File dataFolder;
	private File configFile;
	private FileConfiguration config;

	// called by the server stand-in once it has made the plug-in, as the plug-in loader does
	public void init(File dataFolder){
		this.dataFolder = dataFolder;
		configFile = new File(dataFolder, "config.yml");
	}

	public void onEnable(){
	}

	public File getDataFolder(){
		return dataFolder;
	}

	public PluginCommand getCommand(String name){
		return Bukkit.getServer().getPluginCommand(name);
	}

	public void saveDefaultConfig(){
		if(configFile.exists()){
			return;
		}
		try(InputStream in = getClass().getClassLoader().getResourceAsStream("config.yml")){
			dataFolder.mkdirs();
			Files.copy(in, configFile.toPath());
		}catch(IOException e){
			e.printStackTrace();
		}
	}

	public FileConfiguration getConfig(){
		if(config == null){
			reloadConfig();
		}
		return config;
	}

	public void reloadConfig(){
		// Unlike Bukkit, the jar's config.yml is not set as defaults here, so keys missing from
		// the file read as absent.
		config = YamlConfiguration.loadConfiguration(configFile);
	}

	public void saveConfig(){
		try{
			getConfig().save(configFile);
		}catch(IOException e){
			e.printStackTrace();
		}
	}
}
