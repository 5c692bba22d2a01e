package me.taldavan.itranslate.command;

import me.taldavan.itranslate.console.Console;
import me.taldavan.itranslate.language.Language;
import me.taldavan.itranslate.players.PlayerManager;

import org.bukkit.ChatColor;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public class Translate implements CommandExecutor{

	int max = (int) Math.ceil((Language.values().length/8.0));
	
	@Override
	public boolean onCommand(CommandSender s, Command cmd, String Label, String[] args) {
		
		if(args.length == 0){
		
			s.sendMessage(ChatColor.GREEN + "==== iTranslate Commands ====");
			s.sendMessage(ChatColor.AQUA + "/language <language>");
			s.sendMessage(ChatColor.AQUA + "/language page <number>");
			
			return true;
			
		}else if(args[0].toLowerCase().equals("page")){
			
			int i = 1;
			
			if(args.length>1){
				try{
					i = Integer.parseInt(args[1]);
				}catch(Exception e){
					if(s instanceof Player){
						PlayerManager.getInstance().sendMessage((Player)s, Language.English, ChatColor.RED+"", "Unknown Page Number");
					}else{
						Console.sendMessage(Language.English, ChatColor.RED+"", "Unknown Page Number");
					}
					return false;
				}
			}
			
			if(i == 0 || i > max){
				if(s instanceof Player){
					PlayerManager.getInstance().sendMessage((Player)s, Language.English, ChatColor.RED+"", "Unknown Page Number");
				}else{
					Console.sendMessage(Language.English, ChatColor.RED+"", "Unknown Page Number");
				}
				return false;
			}
			
			s.sendMessage(ChatColor.AQUA + "=-=-=-=-=-=-Languages-=-=-=-=-=-=-=");
			s.sendMessage(ChatColor.AQUA + "=-=-=-=-=-=-=Page"+i+"/"+max+"-=-=-=-=-=-=-=");
			
			int ii = (i * 8)-8;
			
			for(int iii = 0 ; iii < 8 && ii+iii< Language.values().length ; iii++){
				Language language = Language.values()[ii+iii];
				s.sendMessage(ChatColor.GREEN+"/language " + language.name());
			}
			
			if(i == max){
				s.sendMessage(ChatColor.AQUA + "=-=-=-=-=-=-=-=-=-=-=-=-=-=-=-=-=-=");
			}else{
				s.sendMessage(ChatColor.AQUA + "=-=-=-=-/language page " + (i + 1) + "=-=-=-=-=-=");
			}
			
			return false;
			
		}
		
		try{
			Language language = Language.getLanguage(args[0]);
			
			if(s instanceof Player){
				PlayerManager.getInstance().setLanguage((Player)s, language);
				PlayerManager.getInstance().sendMessage((Player)s, Language.English, ChatColor.GREEN+"", "Language changed successfully");
			}else{
				Console.setLanguage(language);
			}
			
			return false;
		}catch(Exception e){
			if(s instanceof Player){
				PlayerManager.getInstance().sendMessage(((Player)s), Language.English, ChatColor.RED+"", "Unknown Language");
			}else{
				Console.sendMessage(Language.English, ChatColor.RED+"", "Unknown Language");
			}
		}
		
		return false;
		
	}
	
}
