/*
 * Handles the /language command. With no arguments it prints usage, "page" lists language names
 * eight per page, and any other first argument is looked up as a language and applied to the
 * player or the console. Error texts are passed as English source text to the player or console
 * sender, which may translate them.
 */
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

	/**
	 * Page count, computed once per executor; with 20 languages it would be ceil(2.5) = 3.
	 */
	int max = (int) Math.ceil((Language.values().length/8.0));
	
	@Override
	public boolean onCommand(CommandSender s, Command cmd, String Label, String[] args) {
		
		if(args.length == 0){
		
			s.sendMessage(ChatColor.GREEN + "==== iTranslate Commands ====");
			s.sendMessage(ChatColor.AQUA + "/language <language>");
			s.sendMessage(ChatColor.AQUA + "/language page <number>");
			
			return true;
			
		}else if(args[0].toLowerCase().equals("page")){
			
			// Defaults to page 1 when no number is given.
			int page = 1;
			
			if(args.length>1){
				try{
					page = Integer.parseInt(args[1]);
				}catch(Exception e){
					if(s instanceof Player){
						PlayerManager.getInstance().sendMessage((Player)s, Language.English, ChatColor.RED+"", "Unknown Page Number");
					}else{
						Console.sendMessage(Language.English, ChatColor.RED+"", "Unknown Page Number");
					}
					return false;
				}
			}
			
			// Page 0 or any page above max is refused.
			if(page == 0 || page > max){
				if(s instanceof Player){
					PlayerManager.getInstance().sendMessage((Player)s, Language.English, ChatColor.RED+"", "Unknown Page Number");
				}else{
					Console.sendMessage(Language.English, ChatColor.RED+"", "Unknown Page Number");
				}
				return false;
			}
			
			s.sendMessage(ChatColor.AQUA + "=-=-=-=-=-=-Languages-=-=-=-=-=-=-=");
			s.sendMessage(ChatColor.AQUA + "=-=-=-=-=-=-=Page"+page+"/"+max+"-=-=-=-=-=-=-=");
			
			// Page 2 gives first = 8, so the loop shows indices 8 to 15, stopping early on the
			// last page.
			int first = (page * 8)-8;
			
			for(int offset = 0 ; offset < 8 && first+offset< Language.values().length ; offset++){
				Language language = Language.values()[first+offset];
				s.sendMessage(ChatColor.GREEN+"/language " + language.name());
			}
			
			// The last page gets a plain footer; the others point to the next page.
			if(page == max){
				s.sendMessage(ChatColor.AQUA + "=-=-=-=-=-=-=-=-=-=-=-=-=-=-=-=-=-=");
			}else{
				s.sendMessage(ChatColor.AQUA + "=-=-=-=-/language page " + (page + 1) + "=-=-=-=-=-=");
			}
			
			return false;
			
		}
		
		try{
			// Any exception from the lookup lands in the catch below and is reported as an unknown
			// language.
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
