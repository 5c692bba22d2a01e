// Replacement for DabCore's NMSUtils: reflection into the running server's net.minecraft.server classes.
package me.taldavan.dabcore.utils;

import java.lang.reflect.Field;

import org.bukkit.Bukkit;
import org.bukkit.entity.Player;

public class NMSUtils{

	// the version is the last part of the server class's package, such as v1_8_R3
	public static Class<?> getNMSClass(String name){
		String server = Bukkit.getServer().getClass().getPackage().getName();
		try{
			return Class.forName("net.minecraft.server." + server.substring(server.lastIndexOf('.') + 1) + "." + name);
		}catch(ClassNotFoundException e){
			return null;
		}
	}

	public static Field getField(Class<?> type, String name){
		try{
			Field field = type.getDeclaredField(name);
			field.setAccessible(true);
			return field;
		}catch(Exception e){
			return null;
		}
	}

	public static Object getHandle(Player player) throws ReflectiveOperationException{
		return player.getClass().getMethod("getHandle").invoke(player);
	}
}
