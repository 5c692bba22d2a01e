// Replacement for DabCore's PluginConfiguration: settings kept as paths of a plug-in's config.yml, each with its default.
package me.taldavan.dabcore.configuration;

import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.plugin.Plugin;

public abstract class PluginConfiguration{

	protected Plugin plugin;

	public PluginConfiguration(Plugin plugin){
		this.plugin = plugin;
	}

	public static abstract class Path<T>{

		private final String path;
		private T value;

		public Path(String path, T value){
			this.path = path;
			this.value = value;
		}

		public T get(){
			return value;
		}

		protected abstract T read(FileConfiguration config, String path);

		// reads the value, or writes the default and answers true so that the caller saves
		public boolean retrieve(FileConfiguration config){
			if(!config.isSet(path)){
				config.set(path, value);
				return true;
			}
			value = read(config, path);
			return false;
		}
	}

	public static class StringPath extends Path<String>{

		public StringPath(String path, String value){
			super(path, value);
		}

		protected String read(FileConfiguration config, String path){
			return config.getString(path);
		}
	}

	public static class IntegerPath extends Path<Integer>{

		public IntegerPath(String path, Integer value){
			super(path, value);
		}

		protected Integer read(FileConfiguration config, String path){
			return config.getInt(path);
		}
	}

	public static class BooleanPath extends Path<Boolean>{

		public BooleanPath(String path, Boolean value){
			super(path, value);
		}

		protected Boolean read(FileConfiguration config, String path){
			return config.getBoolean(path);
		}
	}
}
