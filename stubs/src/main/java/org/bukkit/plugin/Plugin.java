// Stand-in for the Bukkit API of Spigot 1.8.
package org.bukkit.plugin;

import java.io.File;

import org.bukkit.configuration.file.FileConfiguration;

public interface Plugin{

	File getDataFolder();

	FileConfiguration getConfig();

	void saveConfig();

	void reloadConfig();
}
