// Replacement for DabCore's JSONFormatter: builds a chat component with hover texts and sends it to a player.
package me.taldavan.dabcore.jsonformatter;

import java.util.ArrayList;
import java.util.List;

import org.bukkit.entity.Player;

import net.md_5.bungee.api.chat.BaseComponent;
import net.md_5.bungee.api.chat.HoverEvent;
import net.md_5.bungee.api.chat.TextComponent;

public class JSONFormatter{

	private final List<BaseComponent> components = new ArrayList<BaseComponent>();

	public JSONFormatter appendHover(String text, String hover){
		HoverEvent event = new HoverEvent(HoverEvent.Action.SHOW_TEXT, TextComponent.fromLegacyText(hover));
		for(BaseComponent component : TextComponent.fromLegacyText(text)){
			component.setHoverEvent(event);
			components.add(component);
		}
		return this;
	}

	public void send(Player player){
		player.spigot().sendMessage(components.toArray(new BaseComponent[0]));
	}
}
