// Stand-in for the Bukkit API of Spigot 1.8.
package org.bukkit.configuration.file;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.nio.file.Files;
import java.util.Map;

import org.yaml.snakeyaml.DumperOptions;
import org.yaml.snakeyaml.Yaml;

public class YamlConfiguration extends FileConfiguration{

	@Override
	public String saveToString(){
		DumperOptions options = new DumperOptions();
		options.setDefaultFlowStyle(DumperOptions.FlowStyle.BLOCK);
		return new Yaml(options).dump(map);
	}

	public static YamlConfiguration loadConfiguration(File file){
		YamlConfiguration config = new YamlConfiguration();
		if(file.exists()){
			try(InputStream in = Files.newInputStream(file.toPath())){
				// Malformed YAML throws here; Bukkit's loadConfiguration logs it instead.
				Map<String, Object> values = new Yaml().load(in);
				if(values != null){
					config.map.putAll(values);
				}
			}catch(IOException e){
				e.printStackTrace();
			}
		}
		return config;
	}
}
