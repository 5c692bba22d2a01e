// Stand-in for the server's player: prints and keeps every message it receives.
package org.bukkit.craftbukkit.v1_8_R3.entity;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.UUID;

import org.bukkit.entity.Player;

import net.md_5.bungee.api.chat.BaseComponent;
import net.md_5.bungee.chat.ComponentSerializer;
import net.minecraft.server.v1_8_R3.EntityPlayer;

public class CraftPlayer implements Player{

	public final List<String> messages = Collections.synchronizedList(new ArrayList<String>());
	private final String name;
	private final UUID uuid;
	private final EntityPlayer handle = new EntityPlayer();

	public CraftPlayer(String name, String locale){
		this.name = name;
		// offline mode: the same name always gets the same UUID
		uuid = UUID.nameUUIDFromBytes(("OfflinePlayer:" + name).getBytes(StandardCharsets.UTF_8));
		handle.locale = locale;
	}

	public EntityPlayer getHandle(){
		return handle;
	}

	public UUID getUniqueId(){
		return uuid;
	}

	public String getName(){
		return name;
	}

	public String getDisplayName(){
		return name;
	}

	public void sendMessage(String message){
		// Keeps and prints the text instead of sending it to a client.
		messages.add(message);
		System.out.println("[" + name + "] " + message);
	}

	public Spigot spigot(){
		return new Spigot(){
			@Override
			public void sendMessage(BaseComponent... components){
				// Components are kept as their JSON text.
				CraftPlayer.this.sendMessage(ComponentSerializer.toString(components));
			}
		};
	}
}
