// Replacement for DabCore's PluginConfiguration: settings kept as paths of a plug-in's config.yml, each with its default.
package me.taldavan.dabcore.configuration;

import java.util.function.BiFunction;

import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.plugin.Plugin;

public abstract class PluginConfiguration{

	protected Plugin plugin;

	public PluginConfiguration(Plugin plugin){
		this.plugin = plugin;
	}

	public static abstract class Path<T>{

		private final String path;
		private final BiFunction<FileConfiguration, String, T> reader;
		private T value;

		protected Path(String path, T value, BiFunction<FileConfiguration, String, T> reader){
			this.path = path;
			this.value = value;
			this.reader = reader;
		}

		public T get(){
			return value;
		}

		// reads the value, or writes the default and answers true so that the caller saves
		public boolean retrieve(FileConfiguration config){
			if(!config.isSet(path)){
				config.set(path, value);
				return true;
			}
			value = reader.apply(config, path);
			return false;
		}
	}

	public static class StringPath extends Path<String>{

		public StringPath(String path, String value){
			super(path, value, FileConfiguration::getString);
		}
	}

	public static class IntegerPath extends Path<Integer>{

		public IntegerPath(String path, Integer value){
			super(path, value, FileConfiguration::getInt);
		}
	}

	public static class BooleanPath extends Path<Boolean>{

		public BooleanPath(String path, Boolean value){
			super(path, value, FileConfiguration::getBoolean);
		}
	}
}
